/*
 * One shared instance reads string settings from the private "setting" preferences file, returning
 * the default when a key is missing. It goes through BaseApplication.context, which must be set
 * before the first read.
 */
package com.mx.zalreno.vivo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.model.common.base.basic.BaseApplication;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class SettingSp {
    private static final SettingSp INSTANCE = new SettingSp();

    public static SettingSp getInstance() {
        return INSTANCE;
    }

    public String getStringValue(String key, String defaultValue) {
        SharedPreferences preferences = BaseApplication.context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }
}
