/*
 * Tests how MainActivity picks and shows ads, with each test signed in against the local server.
 * It covers choosing between rewarded video and interstitial from the server config, falling back
 * when the chosen one is not ready, the cool-down kept in adCanClick, the counting rule for
 * in-game interstitials, and banners switched by config. Shown ads are counted from "vivo_ad" log
 * lines of the form "<wrapper> shown".
 */
package com.mx.zalreno.vivo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mx.zalreno.vivo.AppHarness;
import com.mx.zalreno.vivo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppHarness {
    private MainActivity activity;

    @Before
    public void signIn() {
        activity = launchSignedIn();
    }

    private static long shown(String wrapper) {
        return ShadowLog.getLogsForTag("vivo_ad").stream().filter(log -> log.msg.equals(wrapper + " shown")).count();
    }

    /**
     * Sets adCanClick to skip the cool-down, then requests one ad. It waits for that wrapper's
     * count to rise by exactly one; if another wrapper shows instead, the wait times out after 5
     * s.
     */
    private static void showsNext(String wrapper) {
        long before = shown(wrapper);
        MainActivity.getInstance().adCanClick = true;
        MainActivity.showAndroidAd();
        waitFor(() -> shown(wrapper) == before + 1);
    }

    @Test
    public void reportedRewardMovesTheChoiceToTheNextWeightedType() {
        showsNext("UnifiedRewardVideoActivity");
        // The page receives code 1 for the reward, and the next pick moves on to the interstitial.
        waitFor(() -> "javascript:mxShowAppAdRseponse({\"code\":1})".equals(page().getLastLoadedUrl()));
        showsNext("UnifiedInterstitialActivity");
    }

    @Test
    public void pickedTypeNotReadyFallsBackToTheNextReadyOne() {
        // A reward wrapper that reports itself not valid makes the picker fall back to the
        // interstitial.
        MainActivity.getInstance().mRewardVideoActivity = new UnifiedRewardVideoActivity(activity, activity) {
            @Override
            public boolean isValid() {
                return false;
            }
        };
        showsNext("UnifiedInterstitialActivity");
    }

    @Test
    public void noConfigShowsWhicheverAdIsReady() {
        // With config that cannot be parsed, the rewarded video is still shown.
        server.config = "not json";
        showsNext("UnifiedRewardVideoActivity");
    }

    @Test
    public void callWithinTheCoolDownDoesNothing() {
        // The first call clears adCanClick at once. The second call, made during the cool-down,
        // shows nothing, so only one show is counted once adCanClick returns within 5 s.
        MainActivity.showAndroidAd();
        assertFalse(MainActivity.getInstance().adCanClick);
        long before = shown("UnifiedRewardVideoActivity");
        MainActivity.showAndroidAd();
        waitFor(() -> MainActivity.getInstance().adCanClick, 5);
        assertEquals(before + 1, shown("UnifiedRewardVideoActivity"));
    }

    @Test
    public void gameInterstitialFollowsTheIntervalRule() {
        MyJavascriptInterface game = (MyJavascriptInterface) page().getJavascriptInterface("injectedObject");
        // Only the third showInterAd shows an interstitial, and the running count is stored as
        // interCount in the UsersInfo preferences.
        for (int call = 1; call <= 3; call++) {
            int count = call;
            game.showInterAd();
            waitFor(() -> MainActivity.getInstance().interCount == count);
            assertEquals(call == 3 ? 1 : 0, shown("UnifiedInterstitialActivity"));
        }
        assertEquals(3, activity.getSharedPreferences("UsersInfo", Activity.MODE_PRIVATE).getInt("interCount", 0));
    }

    @Test
    public void noGameInterstitialWithinTheFirstHoursAfterTheFirstOpen() {
        // With this interval config, a load at count 1 raises interCount to 2 but shows no
        // interstitial.
        server.config = "{\"interIntervalTime\": [\"1\", \"1\"]}";
        MainActivity.getInstance().interCount = 1;
        MainActivity.getInstance().mUserLoadInter = true;
        MainActivity.showInterAd();
        waitFor(() -> MainActivity.getInstance().interCount == 2);
        assertEquals(0, shown("UnifiedInterstitialActivity"));
    }

    @Test
    public void bannerShowsWhenTheConfigSaysSoAndCloses() {
        ViewGroup banner = activity.findViewById(R.id.bannerContainer);
        server.config = "{\"showBanner\": \"0\"}";
        MainActivity.showBanner();
        // Waits 500 ms while pumping the looper, giving a banner time to appear, before asserting
        // there is none for "0".
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(0, banner.getChildCount());

        server.config = "{\"showBanner\": \"1\"}";
        MainActivity.showBanner();
        waitFor(() -> banner.getChildCount() == 1);
        assertEquals("广告", ((TextView) banner.getChildAt(0)).getText().toString());

        // The banner view is removed only after the main looper runs.
        MainActivity.closeBanner();
        idle();
        assertEquals(0, banner.getChildCount());
    }
}
