/*
 * Keeps static queues of preloaded Appnext interstitial and native ads and hands them out one at a
 * time. init must run first, because it stores the context and placement ids that every other
 * method reads, and it starts the SDK. Interstitials load in a chain, where each successful load
 * starts the next until a count limit. The show methods take the head of the queue, or start a
 * fresh chain when the queue is empty. Native views are built from the first loaded NativeAd by
 * binding its title, icon, text and call-to-action into an inflated layout, and the list is
 * refilled once it runs dry.
 */
package com.ralrelio;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.nativeads.AdLoader;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppnextAds {
    private static String interstitialPlacementId;
    private static String bannerPlacementId;
    private static String nativePlacementId;
    /**
     * Used for inflating layouts, for Glide and for SDK calls; it stays null until init runs.
     */
    private static Context appContext;
    /**
     * First-in, first-out list of loaded interstitials not yet shown: the show methods remove from
     * index 0 and the loaded callback appends.
     */
    private static ArrayList<Interstitial> interstitialAds = new ArrayList<>();
    /**
     * Counts loads finished since the last reload; the loaded callback stops chaining once this
     * reaches 5.
     */
    private static int interstitialCount = 0;
    /**
     * Time of the last showInterstitialIfReady call that found a non-empty queue, whether or not
     * it showed; the starting value 0 lets the first such call show.
     */
    private static long lastInterstitialShowTime = 0L;

    public static void init(Context context, String interstitialId, String bannerId, String nativeId) {
        appContext = context;
        interstitialPlacementId = interstitialId;
        bannerPlacementId = bannerId;
        nativePlacementId = nativeId;
        Appnext.init(appContext);
    }


    /**
     * Returns true only when an ad was taken from the queue and showAd was called. It returns
     * false for an empty queue (which also starts a reload), for a call inside the 30-second
     * window, or when anything throws.
     */
    public static synchronized boolean showInterstitialIfReady() {
        boolean result = false;
        try {
            Log.e("AppNext", "showInterstitial size::" + interstitialAds.size());
            if (interstitialAds.size() > 0) {
                // tolerance counter
                if (Math.abs(System.currentTimeMillis() - lastInterstitialShowTime) < 30000) {
                    // Every refused call restarts the window, so the gap counts from the latest
                    // call and not from the last shown ad. Example: an ad shows at 0 s, calls at
                    // 20 s and 45 s are both refused, and only a call at 75 s or later shows.
                    lastInterstitialShowTime = System.currentTimeMillis();
                } else {
                    // allow to show ad and then count time between ads
                    lastInterstitialShowTime = System.currentTimeMillis();
                    // The ad leaves the queue before it is shown, so it cannot be handed out
                    // twice.
                    Interstitial interstitial = interstitialAds.remove(0);
                    if (interstitial != null) {
                        interstitial.showAd();
                        result = true;
                    }
                }
            } else {
                // Empty queue: start a new load chain; this call still returns false.
                reloadInterstitials();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike showInterstitialIfReady, this applies no time gap and leaves lastInterstitialShowTime
     * unchanged.
     */
    public static synchronized void showInterstitial() {
        try {
            Log.e("AppNext", "showInterstitial size::" + interstitialAds.size());
            if (interstitialAds.size() > 0) {
                Interstitial interstitial = interstitialAds.remove(0);
                if (interstitial != null) {
                    interstitial.showAd();
                }
            } else {
                reloadInterstitials();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Native ads ready for display. The load listener appends here outside the class lock, and a
     * copy-on-write list tolerates those adds alongside the removals done by the getters.
     */
    private static final CopyOnWriteArrayList<NativeAd> nativeAdList =  new CopyOnWriteArrayList<NativeAd>();
    /**
     * Returns a compact native view (icon, title, description, call-to-action). It returns null
     * when no ad is loaded yet or when building the view throws. On an empty list it also starts a
     * load, so a later call can succeed.
     */
    public static synchronized View getBannerNativeAdView() {
        Log.v("AppNext", "getBannerNativeAdView size : " + nativeAdList.size());
        try {
            if (nativeAdList.size() == 0) {
                Log.e("AppNext", "getBannerNativeAdView sNativeAdList 0 load ");
                loadNativeAd();
                return null;
            }
            // 重新组装Appnext广告布局
            NativeAd ad = nativeAdList.remove(0);
            // Taking the last ad starts the next load at once, so the list is already refilling
            // before the following call.
            if (nativeAdList.size() == 0) {
                loadNativeAd();
            }
            // Inflated with no parent; the caller attaches the returned view.
            View adView = LayoutInflater.from(appContext).inflate(R.layout.appnext_na_banner_layout, null);
            NativeAdView nativeAdView = adView.findViewById(R.id.na_view);
            ImageView iconImage = adView.findViewById(R.id.na_icon);
            TextView titleText = adView.findViewById(R.id.na_title);
            TextView ctaText = adView.findViewById(R.id.install);
            TextView description = adView.findViewById(R.id.description);

            // Only the call-to-action and the icon are registered as click targets; the title and
            // description are not.
            ArrayList<View> viewList = new ArrayList<View>();
            viewList.add(ctaText);
            viewList.add(iconImage);

            // Glide shows the placeholder drawable until the icon URL loads.
            Glide.with(appContext).load(ad.getIconURL())
                    .placeholder(R.drawable.ic_ad_fb_icon).into(iconImage);

            titleText.setText(ad.getAdTitle());
            description.setText(ad.getAdDescription());
            ad.registerClickableViews(viewList);
            ad.setNativeAdView(nativeAdView);

            // When the ad supplies no call-to-action text, the layout's own text stays.
            if (!TextUtils.isEmpty(ad.getCTAText())) {
                ctaText.setText(ad.getCTAText());
            }

            ad.setPrivacyPolicyPosition(1);

            ad.setPrivacyPolicyColor(1);

            return adView;

        } catch (Throwable e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Starts an Appnext native request and returns nothing; each ad the listener receives is
     * appended to nativeAdList. Clearing first throws away any ads still unused, and an empty or
     * null placement id means no request is made.
     */
    public static synchronized void loadNativeAd() {
        if (TextUtils.isEmpty(nativePlacementId)) {
            return;
        }
        nativeAdList.clear();
        try {
            AdLoader.load(appContext, nativePlacementId, new NativeAdRequest(),  new NativeAdListener() {
                @Override
                public void adImpression(NativeAd ad) {
                    super.adImpression(ad);
                }
                @Override
                public void onAdClicked(NativeAd ad) {
                    super.onAdClicked(ad);
                }

                @Override
                public void onAdLoaded(NativeAd ad) {
                    super.onAdLoaded(ad);
                    nativeAdList.add(ad);
                    Log.e("AppNext", "loadNativeAd  success ");
                }

                @Override
                public void onError(NativeAd ad, AppnextError adError) {
                    // Errors are only logged and no retry starts here; the next getter call on an
                    // empty list starts one.
                    super.onError(ad, adError);
                    Log.e("AppNext", "loadNativeAd onError " + adError.getErrorMessage());
                }
            }, 10);
        } catch (Throwable e) {
            e.getMessage();
        }
    }


    /**
     * Same flow as getBannerNativeAdView but with the full layout. It adds a muted MediaView and
     * the store rating, and registers the media view instead of the icon as clickable.
     */
    public static synchronized View getNativeAdView() {
        Log.v("AppNext", "getNativeAdView size : " + nativeAdList.size());
        try {
            if (nativeAdList.size() == 0) {
                Log.e("AppNext", "getNativeAdView sNativeAdList 0 load ");
                loadNativeAd();
                return null;
            }
            // 重新组装Appnext广告布局
            NativeAd ad = nativeAdList.remove(0);
            if (nativeAdList.size() == 0) {
                loadNativeAd();
            }
            View adView = LayoutInflater.from(appContext).inflate(R.layout.appnext_native_layout, null);
            NativeAdView nativeAdView = adView.findViewById(R.id.na_view);
            ImageView iconImage = adView.findViewById(R.id.na_icon);
            TextView titleText = adView.findViewById(R.id.na_title);
            MediaView mediaView = adView.findViewById(R.id.na_media);
            TextView ctaText = adView.findViewById(R.id.install);
            TextView rating = adView.findViewById(R.id.rating);
            TextView description = adView.findViewById(R.id.description);

            ArrayList<View> viewList = new ArrayList<View>();
            viewList.add(ctaText);
            viewList.add(mediaView);

            Glide.with(appContext).load(ad.getIconURL())
                    .placeholder(R.drawable.ic_ad_fb_icon).into(iconImage);

            titleText.setText(ad.getAdTitle());
            // Appnext 广告视频静音播放
            mediaView.setMute(true);
            ad.setMediaView(mediaView);
            rating.setText(ad.getStoreRating());
            description.setText(ad.getAdDescription());
            ad.registerClickableViews(viewList);
            ad.setNativeAdView(nativeAdView);

            if (!TextUtils.isEmpty(ad.getCTAText())) {
                ctaText.setText(ad.getCTAText());
            }

            ad.setPrivacyPolicyPosition(1);
            ad.setPrivacyPolicyColor(1);

            return adView;

        } catch (Throwable e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Drops every queued interstitial and resets the count before starting a fresh chain, so the
     * queued ads are replaced rather than added to.
     */
    public static synchronized void reloadInterstitials() {
        try {
            if (TextUtils.isEmpty(interstitialPlacementId)) {
                return;
            }

            interstitialAds.clear();
            interstitialCount = 0;
            loadInterstitial();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates one muted Interstitial that the back button can close and starts its load. Trace
     * from a reload: callbacks that arrive with counts 0 to 4 each start one more load, and the
     * one with count 5 does not, so a fully successful chain queues six ads. A failed load ends
     * the chain, because the error callback starts nothing.
     */
    private static synchronized void loadInterstitial() {
        if (TextUtils.isEmpty(interstitialPlacementId)) {
            return;
        }

        InterstitialConfig interstitialConfiguration = new InterstitialConfig();
        interstitialConfiguration.mute = true;
        interstitialConfiguration.backButtonCanClose = true;

        // Final so the callbacks below refer to this exact instance.
        final Interstitial interstitial = new Interstitial(appContext, interstitialPlacementId, interstitialConfiguration);

        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                try {
                    // An ad taken by a show method is already out of the queue; this removes the
                    // ad only if it is still queued.
                    if (interstitialAds.indexOf(interstitial) != -1) {
                        interstitialAds.remove(interstitial);
                        Log.e("AppNext", " loadInterstitial onAdClosed remove size: " + interstitialAds.size());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                Log.e("AppNext", "loadInterstitial adError >>" + error);
            }
        });

        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s) {
                Log.e("AppNext", "loadInterstitial adLoaded interstitialCount>>" + interstitialCount);
                // The check runs before the increment, so it compares the limit against the loads
                // finished before this one.
                if (interstitialCount < 5) {
                    loadInterstitial();
                }

                interstitialAds.add(interstitial);
                interstitialCount++;
            }
        });

        interstitial.loadAd();
    }

}
