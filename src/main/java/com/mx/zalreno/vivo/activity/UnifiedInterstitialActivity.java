/*
 * Wraps one vivo interstitial ad and acts as its listener. The constructor builds the ad for the
 * position id stored in settings under positionKey, then starts loading it. onAdReady sets valid,
 * a show or a failure clears it, and a close starts the next load, so callers check isValid before
 * showAd. Subclasses change only the position key or the ad object built.
 */
package com.mx.zalreno.vivo.activity;

import android.app.Activity;
import android.util.Log;

import com.mx.zalreno.vivo.util.SettingSp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/**
 * The interstitial ad of the game. It loads an ad at once and again after each show, and is valid
 * while an ad is loaded and not yet shown.
 */
public class UnifiedInterstitialActivity implements UnifiedVivoInterstitialAdListener {
    protected final Activity activity;
    protected final MainActivity mainActivity;
    private final UnifiedVivoInterstitialAd ad;
    /**
     * Changed only by the ad callbacks; it is false until the first load reports ready.
     */
    private boolean valid;

    public UnifiedInterstitialActivity(Activity activity, MainActivity mainActivity) {
        this.activity = activity;
        this.mainActivity = mainActivity;
        // positionKey and createAd are overridable and run inside this constructor, before any
        // subclass fields are set. A setting that was never stored gives an empty position id.
        ad = createAd(new AdParams.Builder(SettingSp.getInstance().getStringValue(positionKey(), "")).build());
        ad.loadAd();
    }

    protected String positionKey() {
        return "interstitial_position_id";
    }

    protected UnifiedVivoInterstitialAd createAd(AdParams params) {
        return new UnifiedVivoInterstitialAd(activity, params, this);
    }

    public boolean isValid() {
        return valid;
    }

    public void showAd() {
        ad.showAd();
    }

    @Override
    public void onAdReady() {
        valid = true;
    }

    @Override
    public void onAdFailed(VivoAdError error) {
        valid = false;
        Log.e("vivo_ad", getClass().getSimpleName() + " failed: " + error);
    }

    @Override
    public void onAdShow() {
        valid = false;
        Log.i("vivo_ad", getClass().getSimpleName() + " shown");
    }

    @Override
    public void onAdClose() {
        // The next ad is loaded when the shown one closes, so isValid stays false from the show
        // until that load is ready.
        ad.loadAd();
    }
}
