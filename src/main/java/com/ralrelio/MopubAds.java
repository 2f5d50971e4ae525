/*
 * Wraps MoPub with two independent native slots (a large card and a banner) and one interstitial,
 * each held in a static field. init must run first: it stores the ids and context, starts the SDK
 * with the native id as its configuration ad unit, and creates the AdapterHelper that the getters
 * render through. Each getter returns a view only when its loader's listener has already stored an
 * ad; otherwise it starts a load and returns null. A stored ad is cleared after one use, so every
 * view needs a new load. The interstitial must be loaded through loadInterstitial and is dropped
 * after one show attempt.
 */
package com.ralrelio;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.EnumSet;

public class MopubAds {
    private static Context appContext;
    /**
     * Empty until init runs; the load methods return early while the id is empty.
     */
    private static String nativePlacementId = "";
    private static String interstitialPlacementId = "";
    /**
     * Separate loaders for the two slots, so a big-card request and a banner request never destroy
     * each other.
     */
    private static MoPubNative moPubNative;
    private static MoPubNative bannerMoPubNative;
    /**
     * Renders a stored NativeAd into a view; if it is still null, the getters' catch turns that
     * into a null return.
     */
    private static AdapterHelper adapterHelper;
    /**
     * The last ad each loader's listener delivered that has not been shown yet; a newer load
     * overwrites it.
     */
    private static NativeAd bigNativeAd;
    private static NativeAd bannerNativeAd;
    /**
     * The pending or ready interstitial; it is cleared on show and on a show attempt that finds it
     * not ready.
     */
    private static MoPubInterstitial interstitial;


    /**
     * Returns the large native view or null. Trace: the first call finds no ad, starts
     * loadBigNativeAd and returns null. Once onNativeLoad stores an ad, the next call renders it
     * and clears the field, and the call after that starts a new load.
     */
    public static View getBigNativeAdView() {
        if (bigNativeAd == null) {
            loadBigNativeAd();
            return null;
        }

        try {
            View view = LayoutInflater.from(appContext).inflate(R.layout.native_ad_list_item, null);
            // Callers get the view that getAdView returns, which replaces the inflated one.
            view = adapterHelper.getAdView(view, null, bigNativeAd, new ViewBinder.Builder(0).build());
            bigNativeAd = null; // 展示一次就置空，下次调用时重新拉取
            return view;

        } catch (Throwable e) {
            // If rendering throws, the field is not cleared, so the next call retries the same ad.
            e.getMessage();
        }
        return null;
    }

    /**
     * Replaces any earlier interstitial with a new one bound to the given activity and starts its
     * load; nothing happens when init set no interstitial id. Readiness is only logged here, so
     * showInterstitial checks isReady itself.
     */
    public static void loadInterstitial(Activity activity) {
        if (TextUtils.isEmpty(interstitialPlacementId)) {
            return;
        }
        try {
            // Destroying the previous instance first means only one interstitial stays referenced.
            if (interstitial != null) {
                interstitial.destroy();
                interstitial = null;
            }
            interstitial = new MoPubInterstitial(activity, interstitialPlacementId);
            interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    Log.v("MopubSDK", "onInterstitialLoaded >>> ");

                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    Log.e("MopubSDK", "onInterstitialFailed ad failed to load with error: " + errorCode.toString());

                }

                @Override
                public void onInterstitialShown(MoPubInterstitial interstitial) {
                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {
                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                    // This parameter shadows the field, so this destroys the dismissed instance,
                    // which showInterstitial has already cleared from the field.
                    if (interstitial != null) {
                        interstitial.destroy();
                    }
                }
            });
            interstitial.load();
        } catch (Throwable e) {
            e.getMessage();

        }
    }

    /**
     * Returns true only when a ready interstitial was shown. One that is not ready, including one
     * still loading, is destroyed, so a call made too early throws away the pending load and
     * loadInterstitial must run again.
     */
    public static boolean showInterstitial() {
        try {
            if (interstitial != null && interstitial.isReady()) {

                interstitial.show();
                interstitial = null; // 展示一次就置空对象
                return true;
            } else {
                destroyInterstitial();
            }
        } catch (Throwable e) {
            e.getMessage();

        }
        return false;

    }

    public static void destroyInterstitial() {
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }


    public static void init(Context context, String nativeId, String interstitialId, boolean isDebug) {
        interstitialPlacementId = interstitialId;
        nativePlacementId = nativeId;
        appContext = context;

        // The native id doubles as the ad unit for SdkConfiguration; isDebug chooses DEBUG rather
        // than INFO logging.
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(nativeId);
        configBuilder.withLogLevel(isDebug ? MoPubLog.LogLevel.DEBUG : MoPubLog.LogLevel.INFO);
        try {
            MoPub.initializeSdk(context, configBuilder.build(), new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    Log.v("MopubSDK", "onInitializationFinished >>>>");
                }
            });
            // Created after initializeSdk inside the same try, so if that call throws,
            // adapterHelper stays null and both getters return null.
            adapterHelper = new AdapterHelper(appContext, 0, 3);
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * Same flow as getBigNativeAdView, using the banner slot with its own layout and loader.
     */
    public static View getBannerNativeAdView() {
        if (bannerNativeAd == null) {
            loadBannerNativeAd();
            return null;
        }

        try {
            View view = LayoutInflater.from(appContext).inflate(R.layout.native_ad_banner_item, null);
            view = adapterHelper.getAdView(view, null, bannerNativeAd, new ViewBinder.Builder(0).build());
            bannerNativeAd = null; // 展示一次就置空，下次调用时重新拉取
            return view;

        } catch (Throwable e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Starting a load destroys this loader's earlier request in progress; the banner load has a
     * loader of its own.
     */
    public static void loadBigNativeAd() {
        // With no native id there is no request, and the getter keeps returning null.
        if (TextUtils.isEmpty(nativePlacementId)) {
            return;
        }
        MoPubNative.MoPubNativeNetworkListener mNativeNetworkListener = new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                Log.v("MopubSDK", "loadBigNativeAd ad has loaded.");
                // Overwrites any stored ad that was never shown.
                MopubAds.bigNativeAd = nativeAd;
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                // Failure is only logged; the next getter call on an empty slot starts a new
                // request.
                Log.e("MopubSDK", "loadBigNativeAd ad failed to load with error: " + errorCode.toString());

            }
        };

        try {
            if (moPubNative != null) {
                moPubNative.destroy();
            }
            moPubNative = new MoPubNative(appContext, nativePlacementId, mNativeNetworkListener);
            // The big card also asks for the main image and the star rating, which the banner set
            // leaves out.
            final EnumSet<RequestParameters.NativeAdAsset> nativeAdAssets = EnumSet.of(
                    RequestParameters.NativeAdAsset.TITLE,
                    RequestParameters.NativeAdAsset.TEXT,
                    RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                    RequestParameters.NativeAdAsset.MAIN_IMAGE,
                    RequestParameters.NativeAdAsset.ICON_IMAGE,
                    RequestParameters.NativeAdAsset.STAR_RATING
            );

            RequestParameters mRequestParameters = new RequestParameters.Builder()
                    .desiredAssets(nativeAdAssets)
                    .build();

            // The binder uses the same layout that getBigNativeAdView inflates, so the view ids
            // here match the view handed to the helper.
            ViewBinder viewBinder = new ViewBinder.Builder(R.layout.native_ad_list_item)
                    .mainImageId(R.id.native_main_image)
                    .iconImageId(R.id.native_icon_image)
                    .titleId(R.id.native_title)
                    .textId(R.id.native_text)
                    .callToActionId(R.id.native_cta)
                    .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                    .build();

            MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
            // The renderer is registered before makeRequest, so it is in place when the ad
            // arrives.
            moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
            moPubNative.makeRequest(mRequestParameters);

        } catch (Throwable e) {
            e.getMessage();
        }
    }

    public static void loadBannerNativeAd() {
        if (TextUtils.isEmpty(nativePlacementId)) {
            return;
        }
        MoPubNative.MoPubNativeNetworkListener mNativeNetworkListener = new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                Log.v("MopubSDK", "loadBannerNativeAd ad has loaded.");
                MopubAds.bannerNativeAd = nativeAd;
            }
            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                Log.e("MopubSDK", "loadBannerNativeAd ad failed to load with error: " + errorCode.toString());

            }
        };
        try {
            if (bannerMoPubNative != null) {
                bannerMoPubNative.destroy();
            }
            // Only this loader field is destroyed and replaced, so an earlier big-card request is
            // left running.
            bannerMoPubNative = new MoPubNative(appContext, nativePlacementId, mNativeNetworkListener);
            final EnumSet<RequestParameters.NativeAdAsset> nativeAdAssets = EnumSet.of(
                    RequestParameters.NativeAdAsset.TITLE,
                    RequestParameters.NativeAdAsset.TEXT,
                    RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                    RequestParameters.NativeAdAsset.ICON_IMAGE
            );

            RequestParameters mRequestParameters = new RequestParameters.Builder()
                    .desiredAssets(nativeAdAssets)
                    .build();

            // No main image id here, matching the smaller asset set and the banner layout.
            ViewBinder viewBinder = new ViewBinder.Builder(R.layout.native_ad_banner_item)
                    .iconImageId(R.id.native_icon_image)
                    .titleId(R.id.native_title)
                    .textId(R.id.native_text)
                    .callToActionId(R.id.native_cta)
                    .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                    .build();

            MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
            bannerMoPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
            bannerMoPubNative.makeRequest(mRequestParameters);

        } catch (Throwable e) {
            e.getMessage();
        }
    }

}
