package com.mx.zalreno.vivo.activity;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.mx.zalreno.vivo.bean.WeiXinPay;

/**
 * The web game's way into the app, added to the page as injectedObject. Each call runs the
 * MainActivity member of the same name on the UI thread; JSON arguments are parsed with Gson.
 */
public class MyJavascriptInterface {
    private final Gson gson = new Gson();

    private static void onUiThread(Runnable action) {
        MainActivity.mAdActivity.runOnUiThread(action);
    }

    /**
     * The instance that holds the app's state (context, tokens, the WeChat API).
     */
    private static MainActivity main() {
        return MainActivity.getInstance();
    }

    @JavascriptInterface
    public void showAndroidAd() {
        onUiThread(MainActivity::showAndroidAd);
    }

    /**
     * The game's own request for an interstitial, so the interval rule of the config applies.
     */
    @JavascriptInterface
    public void showInterAd() {
        onUiThread(() -> {
            main().mUserLoadInter = true;
            MainActivity.showInterAd();
        });
    }

    @JavascriptInterface
    public void showBanner() {
        onUiThread(MainActivity::showBanner);
    }

    @JavascriptInterface
    public void closeBanner() {
        onUiThread(MainActivity::closeBanner);
    }

    @JavascriptInterface
    public void showVivoNativeAd() {
        onUiThread(MainActivity::showVivoNativeAd);
    }

    @JavascriptInterface
    public void showKaiPingAd() {
        onUiThread(MainActivity::showKaiPingAd);
    }

    @JavascriptInterface
    public void vivoReportUserInfo(String json) {
        onUiThread(() -> MainActivity.vivoReportUserInfo(gson.fromJson(json, Object.class)));
    }

    @JavascriptInterface
    public void firstReportInfo() {
        onUiThread(MainActivity::firstReportInfo);
    }

    @JavascriptInterface
    public void mxglLogin() {
        onUiThread(() -> main().mxglLogin());
    }

    @JavascriptInterface
    public void mxLogin(String code, String serverId) {
        onUiThread(() -> main().mxLogin(code, serverId));
    }

    @JavascriptInterface
    public void decryptOrderString(String orderString) {
        onUiThread(() -> main().decryptOrderString(orderString));
    }

    @JavascriptInterface
    public void getPayment(String json) {
        onUiThread(() -> main().getPayment(gson.fromJson(json, Object.class)));
    }

    @JavascriptInterface
    public void wxPay(String json) {
        onUiThread(() -> main().wxPay(gson.fromJson(json, WeiXinPay.class)));
    }

    @JavascriptInterface
    public void login() {
        onUiThread(() -> main().login());
    }

    @JavascriptInterface
    public void jumpToMiniProgram() {
        onUiThread(() -> main().jumpToMiniProgram());
    }

    /**
     * Runs on the activity on screen, which the box's cancel closes.
     */
    @JavascriptInterface
    public void showJumpToMiniMsgBox() {
        onUiThread(() -> MainActivity.mAdActivity.showJumpToMiniMsgBox());
    }

    @JavascriptInterface
    public void openCustomerServiceChat() {
        onUiThread(() -> main().openCustomerServiceChat());
    }

    @JavascriptInterface
    public void showToast(String text) {
        onUiThread(() -> main().showToast(text));
    }
}
