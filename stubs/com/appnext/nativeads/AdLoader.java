// Stand-in for the Appnext SDK (not served here): loads the asked number of native ads, each reported
// loaded on the main looper.
package com.appnext.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdLoader {
    public static void load(Context context, String placementId, NativeAdRequest request, NativeAdListener listener, int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; i < count; i++) listener.onAdLoaded(new NativeAd());
        });
    }
}
