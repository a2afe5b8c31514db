// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a reward video's callbacks.
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public interface UnifiedVivoRewardVideoAdListener extends UnifiedVivoInterstitialAdListener {
    void onRewardVerify();
}
