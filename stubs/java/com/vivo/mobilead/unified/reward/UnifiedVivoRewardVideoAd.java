// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a reward video that shows, grants
// its reward and closes.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

public class UnifiedVivoRewardVideoAd extends UnifiedVivoInterstitialAd {
    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(activity, params, listener);
    }

    public void showAd(Activity activity) {
        showAd();
    }
}
