package com.mx.zalreno.vivo.util;

import android.app.Activity;
import android.util.Log;

import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * The app's calls into the vivo union SDK.
 */
public class VivoUnionHelper {
    private static final String TAG = "VivoUnionHelper";

    public static void login(Activity activity) {
        VivoUnionSDK.login(activity);
    }

    /**
     * Asks for this account's paid orders whose goods were never delivered.
     */
    public static void queryMissOrderResult(String openId) {
        VivoUnionSDK.queryMissOrderResult(openId, orderNumbers ->
                Log.i(TAG, "missed orders of " + openId + ": " + orderNumbers));
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        VivoUnionSDK.reportRoleInfo(roleInfo);
    }
}
