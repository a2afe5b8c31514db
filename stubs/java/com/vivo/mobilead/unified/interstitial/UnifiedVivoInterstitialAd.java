// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): an interstitial, picture or
// full-screen video by its position, that shows and closes (a reward video grants its reward
// between the two).
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class UnifiedVivoInterstitialAd extends UnifiedAd {
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onAdReady();
    }

    public void showAd() {
        if (!takeLoaded()) {
            listener.onAdFailed(new VivoAdError("no ad loaded"));
            return;
        }
        listener.onAdShow();
        if (listener instanceof UnifiedVivoRewardVideoAdListener) {
            ((UnifiedVivoRewardVideoAdListener) listener).onRewardVerify();
        }
        listener.onAdClose();
    }
}
