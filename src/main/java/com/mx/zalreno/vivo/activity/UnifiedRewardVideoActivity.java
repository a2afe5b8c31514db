/*
 * Reuses the interstitial wrapper's load, validity and reload cycle for the reward video position.
 * createAd is overridden to build the vivo reward video ad with this as its listener, and
 * MainActivity is told when the SDK verifies the reward.
 */
package com.mx.zalreno.vivo.activity;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * The reward video ad. When its reward is granted, the page is told through
 * MainActivity.sendRewardCallBack.
 */
public class UnifiedRewardVideoActivity extends UnifiedInterstitialActivity
        implements UnifiedVivoRewardVideoAdListener {
    public UnifiedRewardVideoActivity(Activity activity, MainActivity mainActivity) {
        super(activity, mainActivity);
    }

    @Override
    protected String positionKey() {
        return "reward_video_position_id";
    }

    @Override
    protected UnifiedVivoInterstitialAd createAd(AdParams params) {
        return new UnifiedVivoRewardVideoAd(activity, params, this);
    }

    @Override
    public void onRewardVerify() {
        // Runs on the SDK's reward verification, not on close, and always passes 1.
        mainActivity.sendRewardCallBack(1);
    }
}
