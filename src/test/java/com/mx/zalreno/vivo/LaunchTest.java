/*
 * Tests MainActivity's privacy-consent flow on launch, against the local server from AppHarness.
 * It checks the consent dialog's text and links, exit, agreeing and signing in, the linked terms
 * pages, stored consent skipping the dialog, and the back key. Consent is stored under sp_privacy
 * together with sp_version_code. Only a stored true paired with the current version code, 1, skips
 * the dialog; any other pair shows it again.
 */
package com.mx.zalreno.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.mx.zalreno.vivo.activity.MainActivity;
import com.mx.zalreno.vivo.privacyview.PrivacyPolicyActivity;
import com.mx.zalreno.vivo.privacyview.SPUtil;
import com.mx.zalreno.vivo.privacyview.TermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppHarness {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the latest dialog only while it is showing, and null otherwise, so tests can assert
     * that no dialog is open.
     */
    private Dialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void firstLaunchShowsConsentAndExitClosesTheApp() {
        MainActivity activity = launch();
        Dialog dialog = privacyDialog();
        assertNotNull(dialog);
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        assertEquals(context.getString(R.string.privacy_tips), text.toString());
        // Each of the two linked phrases carries both a clickable span and a colour span.
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);
        assertEquals(2, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);

        dialog.findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
        // Reading with a default of true proves that false was actually written. The version code
        // is stored as well, even on exit.
        assertFalse((Boolean) SPUtil.get(context, "sp_privacy", true));
        assertEquals(1L, SPUtil.get(context, "sp_version_code", 0L));
    }

    @Test
    public void agreeStoresConsentSignsInAndLoadsTheGame() {
        launch();
        privacyDialog().findViewById(R.id.btn_enter).performClick();
        // Agreeing shows the confirmation toast and stores consent. Sign-in then loads game.html
        // from the server.
        assertEquals(context.getString(R.string.confirmed), ShadowToast.getTextOfLatestToast());
        assertTrue((Boolean) SPUtil.get(context, "sp_privacy", false));
        waitFor(() -> MainActivity.webView.getUrl() != null);
        assertEquals(server.url() + "game.html", MainActivity.webView.getUrl());
    }

    @Test
    public void linkedPhrasesOpenTheirPages() {
        MainActivity activity = launch();
        Spanned text = (Spanned) ((TextView) privacyDialog().findViewById(R.id.tv_privacy_tips)).getText();
        opensPage(activity, text, R.string.privacy_tips_key1, TermsActivity.class, R.string.terms_text);
        opensPage(activity, text, R.string.privacy_tips_key2, PrivacyPolicyActivity.class, R.string.privacy_text);
    }

    /**
     * Clicks the clickable span under the first character of the key phrase and checks which page
     * the started intent targets. It then launches that page with the same intent and checks that
     * its web view received the page text. The bound on page means PrivacyPolicyActivity is a
     * TermsActivity.
     */
    private void opensPage(MainActivity activity, Spanned text, int key, Class<? extends TermsActivity> page, int pageText) {
        int at = text.toString().indexOf(context.getString(key));
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        TermsActivity shown = Robolectric.buildActivity(page, started).setup().get();
        assertTrue(shadowOf((WebView) shown.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data
                .contains(context.getString(pageText)));
    }

    @Test
    public void laterLaunchSignsInWithoutAsking() {
        launchSignedIn();
        assertNull(privacyDialog());
        assertEquals(server.url() + "game.html", MainActivity.webView.getUrl());
    }

    /**
     * Consent stored for version 0 does not match the current version 1, so the dialog comes back.
     */
    @Test
    public void consentForAnOlderVersionAsksAgain() {
        SPUtil.put(context, "sp_privacy", true);
        SPUtil.put(context, "sp_version_code", 0L);
        launch();
        assertNotNull(privacyDialog());
    }

    @Test
    public void backKeyConfirmsExitAndCloses() {
        MainActivity activity = launchSignedIn();
        // Once signed in, back finishes the activity (the test name calls this confirming the
        // exit).
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
