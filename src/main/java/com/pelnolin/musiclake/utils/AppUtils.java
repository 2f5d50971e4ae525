package com.pelnolin.musiclake.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * App-wide helpers: the background executor and posting to the main thread.
 */
public final class AppUtils {
    public static final AppUtils INSTANCE = new AppUtils();

    private final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppUtils() {
    }

    public ExecutorService getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public void executeInBackground(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * A rooted device: an su binary in one of the usual places.
     */
    public boolean isUnsafeEnvironment() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/data/local/xbin/su", "/data/local/bin/su"};
        for (String path : paths) {
            if (new java.io.File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A paid-campaign install: the store puts the ad click id (gclid) into the referrer.
     */
    public boolean isAdCampaignReferrer(String referrer) {
        return referrer != null && referrer.contains("gclid");
    }

    /**
     * No referrer, or the store's default for an organic install.
     */
    public boolean isReferrerNotSet(String referrer) {
        return android.text.TextUtils.isEmpty(referrer) || "utm_source=google-play&utm_medium=organic".equals(referrer);
    }

    public String getSimCountryIso(android.content.Context context) {
        return ((android.telephony.TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE)).getSimCountryIso();
    }

    public String getNetworkCountryIso(android.content.Context context) {
        return ((android.telephony.TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
    }
}
