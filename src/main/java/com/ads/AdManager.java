/*
 * Preloads Audience Network ads into static pools and hands them to callers. initialize stores the
 * context and placement ids, empties the banner and interstitial queues and starts the SDK. Banner
 * and interstitial loads run as chains: each ad that loads is queued and the next load starts, up
 * to a count limit. Getters that find a queue empty start a new chain and return null. Native ads
 * come from a primary and a backup NativeAdsManager, each asked for 10 ads, and interstitial
 * handouts are kept at least 60000 ms apart through lastInterstitialTime.
 */
package com.ads;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import java.util.concurrent.CopyOnWriteArrayList;

public class AdManager {

    /**
     * Set only by initialize. Rendering before that throws on the colour lookup inside its try
     * block and returns null.
     */
    private static Context appContext;

    /**
     * Load listeners append ready ads at the end and the getters remove index 0, so the oldest ad
     * goes out first.
     */
    private static final CopyOnWriteArrayList<InterstitialAd> interstitialAds = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<NativeBannerAd> bannerAds = new CopyOnWriteArrayList<>();

    /**
     * Ads queued by the current chain. loadBannerAds and loadInterstitialAds reset these to 0,
     * each queued ad adds one, and the listeners check them against their limits.
     */
    private static volatile int bannerCount = 0;
    private static volatile int interstitialCount = 0;

    /**
     * Stored by initialize. The interstitial and banner ids are used for loads given a null or
     * empty key, and getNativeAd reloads with the two native ids.
     */
    private static String interstitialPlacementId;
    private static String backupNativePlacementId;
    private static String bannerPlacementId;

    private static String extraPlacementId;
    private static String nativePlacementId;
    private static String fallbackPlacementId;

    /**
     * Each is replaced by a new manager on every loadNativeAds or loadBackupNativeAds call, and is
     * null until the first one.
     */
    private static NativeAdsManager nativeAdsManager;
    private static NativeAdsManager backupNativeAdsManager;

    /**
     * These attribute objects are shared by every render, and each render sets their background
     * colour again.
     */
    private static NativeAdView.Type nativeAdViewType = NativeAdView.Type.HEIGHT_300;
    private static NativeAdViewAttributes nativeAdAttributes = new NativeAdViewAttributes();

    private static NativeBannerAdView.Type bannerAdViewType = NativeBannerAdView.Type.HEIGHT_100;
    private static NativeAdViewAttributes bannerAdAttributes = new NativeAdViewAttributes();

    /**
     * Time of getNativeAd's last reload. It starts at 0, so the first miss reloads at once.
     */
    private static long lastLoadTime = 0;

    /**
     * Time of the last interstitial handout. It starts at 0, so the first request is not
     * throttled.
     */
    private static long lastInterstitialTime = 0;

    /**
     * Removes the oldest banner and renders it in the HEIGHT_100 template. If that ad is no longer
     * loaded or has been invalidated, it is dropped and null is returned. An empty queue starts a
     * chain with the default id and returns null, so a banner arrives only on a later call.
     */
    public static synchronized View renderBannerAd(Activity activity) {
        try {
            bannerAdAttributes.setBackgroundColor(ContextCompat.getColor(appContext, AdRes.Color.fb_backgroud));
            if (bannerAds.size() > 0) {
                NativeBannerAd ad = bannerAds.remove(0);
                if (ad != null) {
                    if (ad.isAdLoaded() && !ad.isAdInvalidated()) {
                        return NativeBannerAdView.render(activity, ad, bannerAdViewType, bannerAdAttributes);
                    }
                }
            } else {
                loadBannerAds("");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return null;
    }

    public static View renderNativeAd(Activity activity, NativeAd nativeAd) {
        return renderNativeAdInTemplate(activity, nativeAd, false);
    }

    /**
     * Inflates fb_ad_temple with no parent, renders the ad in the HEIGHT_300 template into its
     * ad_frame and returns the layout root. Any throwable gives null.
     */
    public static View renderNativeAdInTemplate(Activity activity, NativeAd nativeAd, boolean withIcon) {
        try {
            View includedLayout = LayoutInflater.from(activity).inflate(AdRes.Layout.fb_ad_temple, null);
            nativeAdAttributes.setBackgroundColor(ContextCompat.getColor(appContext, AdRes.Color.fb_backgroud));

            View nativeAdView = NativeAdView.render(activity, nativeAd, nativeAdViewType, nativeAdAttributes);

            FrameLayout nativeAdParentLayout = includedLayout.findViewById(AdRes.Id.ad_frame);
            nativeAdParentLayout.addView(nativeAdView);

            return includedLayout;
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return null;
    }

    /**
     * Empties both queues, so ads loaded earlier are dropped. The counters, native managers and
     * timestamps are kept.
     */
    public static synchronized void initialize(Context context, String interstitialPlacementId, String extraPlacementId, String mainNativeId, String backupNativeId, String bannerPlacementId, String fallbackPlacementId) {
        appContext = context;
        AdManager.interstitialPlacementId = interstitialPlacementId;
        AdManager.extraPlacementId = extraPlacementId;
        AdManager.nativePlacementId = mainNativeId;
        AdManager.backupNativePlacementId = backupNativeId;
        AdManager.bannerPlacementId = bannerPlacementId;
        AdManager.fallbackPlacementId = fallbackPlacementId;

        interstitialAds.clear();
        bannerAds.clear();

        AudienceNetworkAds.initialize(context);
    }

    /**
     * Creates a fresh manager for the key and starts it. isNativeAdLoaded and nextPrimaryNativeAd
     * report it as unloaded until it finishes.
     */
    public static void loadNativeAds(String key) {
        try {
            nativeAdsManager = new NativeAdsManager(appContext, key, 10);
            nativeAdsManager.loadAds();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * && binds tighter than ||, so this is true when either manager exists and has loaded.
     */
    public static boolean isNativeAdLoaded() {
        return nativeAdsManager != null && nativeAdsManager.isLoaded() || backupNativeAdsManager != null && backupNativeAdsManager.isLoaded();
    }

    public static void loadBackupNativeAds(String key) {
        try {
            backupNativeAdsManager = new NativeAdsManager(appContext, key, 10);
            backupNativeAdsManager.loadAds();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Math.abs counts a clock set backwards as elapsed time. The queued ad is not checked for
     * validity here, so getInterstitialAd can still return null.
     */
    public static synchronized boolean canShowInterstitial() {
        long now = System.currentTimeMillis();
        return interstitialAds.size() > 0 && Math.abs(now - lastInterstitialTime) > 60000L;
    }

    /**
     * Tries nextPrimaryNativeAd, then nextBackupNativeAd. When neither yields a loaded ad, null is
     * returned, so an ad can only arrive on a later call, and both managers are recreated unless
     * this was done in the last 60000 ms, which leaves loads in progress running.
     */
    public static NativeAd getNativeAd() {
        try {
            NativeAd adObject = nextPrimaryNativeAd();
            if (adObject != null && adObject.isAdLoaded()) {
                return adObject;
            } else {
                adObject = nextBackupNativeAd();
                if (adObject != null && adObject.isAdLoaded()) {
                    return adObject;
                } else if (Math.abs(System.currentTimeMillis() - lastLoadTime) > 60000L) {
                    lastLoadTime = System.currentTimeMillis();
                    loadNativeAds(nativePlacementId);
                    loadBackupNativeAds(backupNativePlacementId);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return null;
    }

    /**
     * A null or empty key selects interstitialPlacementId. For example, loadInterstitialAds("")
     * uses the id given to initialize.
     */
    public static synchronized void loadInterstitialAds(String key) {
        try {
            interstitialCount = 0;
            String placementId = interstitialPlacementId;
            if (!TextUtils.isEmpty(key)) {
                placementId = key;
            }
            loadInterstitialAd(placementId);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Same as loadInterstitialAds, but for banners and with bannerPlacementId as the default.
     */
    public static synchronized void loadBannerAds(String key) {
        try {
            bannerCount = 0;
            String placementId = bannerPlacementId;

            if (!TextUtils.isEmpty(key)) {
                placementId = key;
            }
            loadBannerAd(placementId);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Queued banners are not checked, so renderBannerAd may still return null when this is true.
     */
    public static synchronized boolean hasBannerAd() {
        return bannerAds.size() > 0;
    }

    /**
     * Returns null until nativeAdsManager has loaded.
     */
    public static NativeAd nextPrimaryNativeAd() {
        if (nativeAdsManager != null && nativeAdsManager.isLoaded()) {
            return nativeAdsManager.nextNativeAd();
        }

        return null;
    }

    /**
     * Same as nextPrimaryNativeAd for the backup manager, which getNativeAd tries second.
     */
    public static NativeAd nextBackupNativeAd() {

        if (backupNativeAdsManager != null && backupNativeAdsManager.isLoaded()) {
            return backupNativeAdsManager.nextNativeAd();
        }
        return null;
    }

    /**
     * Note :
     * Return loaded interstitial ad or null
     */
    public static synchronized InterstitialAd getInterstitialAd() {

        try {
            if (interstitialAds.size() > 0) {
                // The ad is removed before it is checked, so an unusable ad is discarded; a
                // throttled one is put back.
                InterstitialAd interstitialAd = interstitialAds.remove(0);

                if (interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    long now = System.currentTimeMillis();

                    // A request within 60000 ms of the last handout returns null and keeps the ad
                    // first in the queue. For example, after a handout at t=0, a call at t=50000
                    // returns null and the ad can be handed out from t=60000.
                    if (Math.abs(now - lastInterstitialTime) < 60000L) {
                        interstitialAds.add(0, interstitialAd);
                        return null;
                    }

                    lastInterstitialTime = now;
                    return interstitialAd;
                }
            } else {
                // An empty queue starts a chain with the default id. The ad it loads can only be
                // handed out on a later call.
                loadInterstitialAds("");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Loads are chained from onAdLoaded, so they run one after another. onError starts no new
     * load, so a failure ends the chain.
     */
    private static void loadBannerAd(final String placementId) {

        try {
            final NativeBannerAd bannerAd = new NativeBannerAd(appContext, placementId);
            bannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    AdLog.log("FB_AD", " BannerNative onError:: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    AdLog.log("FB_AD", " onAdLoaded sBannerCount:: " + bannerCount);

                    // Ads are queued while bannerCount is 0 through 6. So a chain queues seven
                    // banners, and an eighth loaded ad is not queued and starts no further load.
                    if (bannerCount > 6) {
                        return;
                    }

                    if (bannerAd.isAdLoaded()) {
                        bannerAds.add(bannerAd);
                        bannerCount++;
                        loadBannerAd(placementId);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }


                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            });

            bannerAd.loadAd();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Chains like loadBannerAd: each loaded ad is queued and starts the next load, and an error
     * ends the chain.
     */
    private static void loadInterstitialAd(final String placementId) {
        try {
            final InterstitialAd interstitialAd = new InterstitialAd(appContext, placementId);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    AdLog.log("FB_AD", " InterstitialAd onError:: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AdLog.log("FB_AD", " onAdLoaded interstitialAdCount:: " + interstitialCount);

                    // Queues while interstitialCount is 0 through 3, so a chain queues four ads
                    // and a fifth loaded ad is dropped.
                    if (interstitialCount > 3) {
                        return;
                    }

                    if (interstitialAd.isAdLoaded()) {
                        interstitialAds.add(interstitialAd);
                        interstitialCount++;
                        loadInterstitialAd(placementId);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });

            interstitialAd.loadAd();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Gets its ad from getInterstitialAd, so queue order, the validity check and the 60000 ms
     * spacing all apply. If show throws, false is returned, but the ad has already left the queue
     * and the handout time has been recorded.
     */
    public static synchronized boolean showInterstitial() {

        try {
            InterstitialAd ad = getInterstitialAd();
            if (ad != null) {
                ad.show();
                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return false;
    }
}
