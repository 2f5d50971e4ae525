// Stand-in for the Vungle SDK (not served here): init, load and play report on the main looper; a
// load before init fails with code 9, a played ad must be loaded again.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    private static final Set<String> loadedPlacements = new HashSet<>();
    private static boolean initialized;

    public static void init(String appId, Context context, InitCallback callback) {
        post(() -> {
            initialized = true;
            callback.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        boolean ready = initialized;
        post(() -> {
            if (!ready) {
                callback.onError(placementId, new VungleException(VungleException.NOT_INITIALIZED));
                return;
            }
            loadedPlacements.add(placementId);
            callback.onAdLoad(placementId);
        });
    }

    public static boolean canPlayAd(String placementId) {
        return loadedPlacements.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        boolean loaded = loadedPlacements.remove(placementId);
        post(() -> {
            if (!loaded) {
                callback.onError(placementId, new VungleException(VungleException.NO_AD_LOADED));
                return;
            }
            callback.onAdStart(placementId);
            callback.onAdEnd(placementId, true, false);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
