/*
 * Tests the game page in MainActivity's web view and the bridge object the page calls, against the
 * local server. It covers loading game.html, skipping the load when the config has no game URL,
 * the back key inside the page, sign-in through the server and through a WeChat code, the toast
 * for a failed decryption, and the role report that later opens the store's review page. Answers
 * reach the page as javascript: URLs, which the tests read from the shadow web view.
 */
package com.mx.zalreno.vivo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;

import com.mx.zalreno.vivo.AppHarness;
import com.mx.zalreno.vivo.privacyview.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GamePageTest extends AppHarness {
    /**
     * The bridge object the activity registers on the inner system web view under the name
     * injectedObject.
     */
    private MyJavascriptInterface game() {
        return (MyJavascriptInterface) page().getJavascriptInterface("injectedObject");
    }

    /**
     * String.valueOf turns a missing URL into "null", so the wait keeps polling until the call
     * arrives. The whole URL, with its JSON argument, is returned.
     */
    private String pageCall(String function) {
        waitFor(() -> String.valueOf(page().getLastLoadedUrl()).startsWith("javascript:" + function));
        return page().getLastLoadedUrl();
    }

    @Test
    public void signedInLoadsTheGameWithItsInterface() {
        launchSignedIn();
        assertEquals(server.url() + "game.html", MainActivity.webView.getUrl());
        assertTrue(page().getJavascriptInterface("injectedObject") instanceof MyJavascriptInterface);
    }

    @Test
    public void configWithoutGameUrlLoadsNothing() {
        server.config = "{\"showBanner\": \"1\"}";
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_privacy", true);
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_version_code", 1L);
        launch();
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        // Without a game URL in the config, nothing has loaded after a one-second wait.
        assertNull(MainActivity.webView.getUrl());
    }

    @Test
    public void backKeyGoesBackInThePage() {
        MainActivity activity = launchSignedIn();
        // The web view needs focus for the key event to reach it. Two history entries make going
        // back possible, so the key goes back in the page and the activity stays.
        MainActivity.webView.setFocusable(true);
        MainActivity.webView.requestFocus();
        page().pushEntryToHistory(server.url() + "game.html");
        page().pushEntryToHistory(server.url() + "game.html#level2");
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, page().getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void serverSignInAnswersThePage() {
        launchSignedIn();
        game().mxglLogin();
        String answer = pageCall("mxGetglLoginResponse");
        // The server's answer carries code "1" and a token, unionid and openid with fixed
        // prefixes.
        assertTrue(answer, answer.contains("\"code\":\"1\"") && answer.contains("\"token\":\"mx")
                && answer.contains("\"unionid\":\"union") && answer.contains("\"openid\":\"open"));

        // With an empty token, the same call answers code "0".
        MainActivity.getInstance().token = "";
        game().mxglLogin();
        waitFor(() -> page().getLastLoadedUrl().contains("\"code\":\"0\""));
    }

    @Test
    public void weChatCodeSignInKeepsTheServerToken() {
        launchSignedIn();
        game().mxLogin("wx-code", "s1");
        // mxToken is read by reflection, and valueOf covers the null it holds before the answer
        // arrives.
        waitFor(() -> String.valueOf((Object) ReflectionHelpers.getField(MainActivity.getInstance(), "mxToken")).startsWith("mx"));
        // An empty WeChat code fails the sign-in with its toast.
        game().mxLogin("", "s1");
        waitFor(() -> "墨雪登录失败失败！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void decryptFailureShowsItsToast() {
        launchSignedIn();
        game().decryptOrderString("");
        waitFor(() -> "订单解密失败！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void firstRoleReportSchedulesTheReviewPrompt() {
        // Installs the store package at version 5020 so the review intent can target it.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.bbk.appstore";
        store.setLongVersionCode(5020);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        MainActivity activity = launchSignedIn();

        game().vivoReportUserInfo("{\"roleId\":\"r1\",\"roleName\":\"hero\",\"realmId\":\"s1\","
                + "\"realmName\":\"一区\",\"chapter\":\"3\",\"combatValue\":\"900\",\"roleLevel\":12}");
        waitFor(() -> ShadowLog.getLogsForTag("VivoUnionSDK").stream()
                .anyMatch(log -> log.msg.equals("role reported: r1/12/hero/s1/一区")));

        // The prompt is scheduled after the first role report, so the wait allows up to 70 s.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 70);
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bbk.appstore", review.getPackage());
        assertEquals("market://details?id=com.mx.zalreno.vivo&th_name=need_comment", review.getDataString());
    }
}
