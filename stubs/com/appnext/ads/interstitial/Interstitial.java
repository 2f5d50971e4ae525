// Stand-in for the Appnext SDK (not served here): a load reports loaded on the main looper; a show
// has no screen to open here, so it reports closed; nothing fails here.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
    private final String placementId;
    private OnAdClosed onAdClosed;
    private OnAdLoaded onAdLoaded;

    /**
     * The config is ignored here, though the SDK applies its settings.
     */
    public Interstitial(Context context, String placementId, InterstitialConfig config) {
        this.placementId = placementId;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onAdLoaded != null) onAdLoaded.adLoaded(placementId);
        });
    }

    public void showAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onAdClosed != null) onAdClosed.onAdClosed();
        });
    }
}
