/*
 * Drives Vungle through two placements: one is preloaded and played as an interstitial, the other
 * is only preloaded. Every public method except setPlacementIds and preloadLoadPlacement does
 * nothing on Android 6.0 and lower. setPlacementIds must have run by the time init succeeds,
 * because the success callback preloads both ids. Load and play errors go to handleError, which
 * can run init again with the stored context and app id.
 */
package com.ralrelio;

import android.content.Context;
import android.os.Build;

import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleAds {
    private static String appId;
    private static Context context;
    private static String playPlacementId;
    private static String loadPlacementId;
    /**
     * Time of the last tryShowInterstitial call that found an ad playable; the starting value 0
     * lets the first such call show.
     */
    private static long lastShowTime;


    /**
     * The load result reaches loadCallback, whose success handler does nothing, so readiness is
     * read later through canPlayAd.
     */
    public static void preloadPlayPlacement() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // Android 6.0 及以下不使用
            return;
        }
        try {
            Vungle.loadAd(playPlacementId, loadCallback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void init(Context ctx, String appID) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // Android 6.0 及以下不使用
            return;
        }
        // Stored only after the version check, so on old devices context and appId stay null.
        context = ctx;
        appId = appID;

        try {
            Vungle.init(appId, ctx, new InitCallback() {
                @Override
                public void onSuccess() {
                    AdLog.logDebug("VungleSDK", "InitCallback - onSuccess");
                    // 预加载

                    preloadPlayPlacement();

                    preloadLoadPlacement();
                }

                @Override
                public void onError(Throwable throwable) {
                    AdLog.logDebug("VungleSDK", "InitCallback - onError: " + throwable.getLocalizedMessage());

                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                    AdLog.logDebug("VungleSDK", "InitCallback - onAutoCacheAdAvailable\n\tPlacement Reference ID = " + placementId);

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static void setPlacementIds(String playID, String loadID) {
        loadPlacementId = loadID;
        playPlacementId = playID;

    }

    public static void preloadLoadPlacement() {
        Vungle.loadAd(loadPlacementId, loadCallback);
    }


    // 加载到本地的处理
    private static final LoadAdCallback loadCallback = new LoadAdCallback() {

        @Override
        public void onAdLoad(String placementId) {
        }

        @Override
        public void onError(String placementId, Throwable throwable) {
            AdLog.logDebug("VungleSDK", "LoadAdCallback - onError\n\t" + "Placement Reference ID = " + placementId + "\n\t" + "Error = " + throwable.getLocalizedMessage());
            handleError(throwable);
        }
    };

    // 播放后的处理
    private static final PlayAdCallback playCallback = new PlayAdCallback() {

        @Override
        public void onAdStart(String placementId) {
        }

        @Override
        public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
        }

        @Override
        public void onError(String placementId, Throwable throwable) {
            AdLog.logDebug("VungleSDK", "PlayAdCallback - onError\n\t" + "Placement Reference ID = " + placementId + "\n\t" + "Error = " + throwable.getLocalizedMessage());
            handleError(throwable);
        }


    };


    /**
     * Only VungleException codes are inspected: any other throwable fails the cast and is just
     * logged. Code 9 runs init again, and its success path preloads both placements again.
     */
    private static void handleError(Throwable throwable) {
        try {
            VungleException exception = (VungleException) throwable;
            AdLog.logInfo("VungleSDK", exception.getExceptionCode() + "");
            if (exception.getExceptionCode() == 9) {
                // 错误码 9 时重新初始化 SDK
                retryInit();
            }
        } catch (ClassCastException e) {
            AdLog.logDebug("VungleSDK", e.getMessage());
        }
    }

    private static void retryInit() {
        init(context, appId);
    }


    /**
     * Returns true only when playAd was called. The 60-second window restarts on every refused
     * call. Trace: an ad shows at 0 s, a call at 40 s is refused, a call at 90 s is refused (50 s
     * after the 40 s call), and a call at 150 s shows.
     */
    public static boolean tryShowInterstitial() {
        boolean shown = false;
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                return false;
            }
            if (Vungle.isInitialized() && Vungle.canPlayAd(playPlacementId)) {
                // 两次展示间隔不足 60s 时不展示
                long elapsed = Math.abs(System.currentTimeMillis() - lastShowTime);
                if (elapsed < 60 * 1000) {
                    lastShowTime = System.currentTimeMillis();
                    return false;
                } else {
                    lastShowTime = System.currentTimeMillis();

                    AdLog.logInfo("VungleSDK", "showInterstitial >>");
                    AdConfig adConfig = new AdConfig();
                    adConfig.setBackButtonImmediatelyEnabled(true);
                    adConfig.setMuted(true);
                    Vungle.playAd(playPlacementId, adConfig, playCallback);
                    shown = true;
                }
            } else {
                // If the placement is not playable yet but the SDK is initialized, start a load so
                // a later call can show; before init, nothing is requested.
                if (Vungle.isInitialized()) {
                    preloadPlayPlacement();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return shown;

    }
}
