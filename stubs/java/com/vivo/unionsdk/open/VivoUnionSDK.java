// Stand-in for the vivo union SDK, a sign-in and billing service that is not rebuilt here. Sign-in
// signs a local account in and hands it to the registered account callback; the missed-order query
// finds no paid orders; the exit dialog asks nothing and confirms.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static VivoAccountCallback accountCallback;

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void onPrivacyAgreed(Context context) {
        Log.i(TAG, "privacy agreed: " + context.getPackageName());
    }

    public static void login(Activity activity) {
        String openId = UUID.nameUUIDFromBytes(activity.getPackageName().getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        String authToken = UUID.randomUUID().toString().replace("-", "");
        VivoAccountCallback callback = accountCallback;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onVivoAccountLogin("vivo_" + openId.substring(0, 8), openId, authToken));
    }

    public static void queryMissOrderResult(String openId, MissOrderEventHandler handler) {
        handler.process(Collections.emptyList());
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "role reported: " + roleInfo);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        callback.onExitConfirm();
    }
}
