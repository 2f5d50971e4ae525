// Stand-in for the Facebook Audience Network SDK (not served here): loads a batch of native ads; reports loaded on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {
    private boolean loaded;

    public NativeAdsManager(Context context, String placementId, int count) {
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(() -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public NativeAd nextNativeAd() {
        return loaded ? new NativeAd() : null;
    }
}
