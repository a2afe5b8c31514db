// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): what all its ads share. An ad
// loads at once and reports ready on the main thread; it can be shown once per load.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class UnifiedAd {
    protected final Activity activity;
    private final AdParams params;
    private boolean loaded;

    protected UnifiedAd(Activity activity, AdParams params) {
        this.activity = activity;
        this.params = params;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            Log.i("vivo_ad", getClass().getSimpleName() + " ready: " + params.getPositionId());
            onLoaded();
        });
    }

    /**
     * @return whether a loaded ad was there to show; it is used up
     */
    protected boolean takeLoaded() {
        boolean wasLoaded = loaded;
        loaded = false;
        return wasLoaded;
    }

    protected abstract void onLoaded();
}
