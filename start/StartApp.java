// The start command (see README): runs the stand-in game server, points Constant's addresses at it,
// launches MainActivity under Robolectric as a first launch with clean app data, prints what the
// screen shows, taps Agree as a user would, and prints the screen again once the game page loads.
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mx.zalreno.vivo.R;
import com.mx.zalreno.vivo.activity.MainActivity;
import com.mx.zalreno.vivo.utils.Constant;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs as a JUnit test so that Robolectric supplies the Android classes MainActivity needs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        GameServer server = new GameServer();
        // Both addresses are set before the activity is built, so its first requests go to the
        // local server.
        Constant.GAME_CONFIG_URL = server.url();
        Constant.BASE_URL = server.url();
        System.out.println("Game server stand-in at " + server.url());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Captured before printing. If no dialog is showing, consent was already stored and no tap
        // is needed.
        Dialog privacy = ShadowDialog.getLatestDialog();
        printScreen(activity);
        if (privacy != null && privacy.isShowing()) {
            System.out.println(">>> tap 同意");
            privacy.findViewById(R.id.btn_enter).performClick();
        }
        // Pumps the looper up to 100 times at 50 ms each, about 5 s. If the page never loads, it
        // still prints, showing the web view URL as null.
        for (int i = 0; i < 100 && MainActivity.webView.getUrl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        printScreen(activity);
        server.stop();
    }

    /**
     * Idles the looper first so pending UI work is drawn, and prints the open dialogs before the
     * activity's own views.
     */
    private static void printScreen(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== screen ===");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                printTexts(dialog.getWindow().getDecorView());
            }
        }
        printTexts(activity.getWindow().getDecorView());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("web view: " + MainActivity.webView.getUrl());
    }

    /**
     * Walks the view tree depth first and skips hidden subtrees entirely. Buttons are TextViews,
     * so their labels print too.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
