// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a banner whose view is a plain
// placeholder with a word on it.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedAd;

public class UnifiedVivoBannerAd extends UnifiedAd {
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        TextView banner = new TextView(activity);
        banner.setText("广告");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.rgb(0xEF, 0x6C, 0x00));
        banner.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
        banner.setOnClickListener(v -> listener.onAdClick());
        listener.onAdReady(banner);
    }

    public void destroy() {
        takeLoaded();
    }
}
