package com.mx.zalreno.vivo.activity;

import android.app.Activity;

/**
 * The full-screen video interstitial: an interstitial at its own ad position.
 */
public class UnifiedInterstitialFullVideoActivity extends UnifiedInterstitialActivity {
    public UnifiedInterstitialFullVideoActivity(Activity activity, MainActivity mainActivity) {
        super(activity, mainActivity);
    }

    @Override
    protected String positionKey() {
        return "full_video_position_id";
    }
}
