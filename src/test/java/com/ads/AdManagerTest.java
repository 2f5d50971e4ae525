package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** AdManager's queues, throttle and native order, on the Facebook stand-in as MusicApp initialises it. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // MusicApp.onCreate already ran initialize (queues emptied); reset what initialize keeps.
        field("lastInterstitialTime").set(null, 0L);
        // With no manager kept, the first getNativeAd starts a new load, which the native-ad test
        // reads back.
        field("nativeAdsManager").set(null, null);
        field("backupNativeAdsManager").set(null, null);
        field("lastLoadTime").set(null, 0L);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * AdManager's fields are static, so callers pass null as the instance.
     */
    private static Field field(String name) throws Exception {
        Field f = AdManager.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static int queued(String name) throws Exception {
        return ((List<?>) field(name).get(null)).size();
    }

    /**
     * Loads finish as main-looper tasks. The queues fill only after this runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerChainQueuesSevenAndRefillsOnlyWhenEmpty() throws Exception {
        // A render on an empty queue returns null and starts a load of seven, available after
        // idle.
        assertNull(AdManager.renderBannerAd(activity));
        idle();
        assertEquals(7, queued("bannerAds"));
        for (int i = 0; i < 7; i++) {
            TextView ad = (TextView) AdManager.renderBannerAd(activity);
            assertEquals("Ad", ad.getText().toString());
        }
        assertFalse(AdManager.hasBannerAd());
        // Using up the queue does not refill it. Only the next render on an empty queue starts
        // another load of seven.
        assertNull(AdManager.renderBannerAd(activity));
        idle();
        assertEquals(7, queued("bannerAds"));
    }

    @Test
    public void interstitialChainQueuesFourAndShowsOneAMinute() throws Exception {
        // Same pattern for interstitials: the first call returns false, and four are queued after
        // idle.
        assertFalse(AdManager.showInterstitial());
        idle();
        assertEquals(4, queued("interstitialAds"));
        assertTrue(AdManager.canShowInterstitial());
        assertTrue(AdManager.showInterstitial());
        assertFalse(AdManager.canShowInterstitial());
        // Within the minute the ad stays queued and the timer keeps running.
        long shown = System.currentTimeMillis() - 59_000L;
        field("lastInterstitialTime").set(null, shown);
        // A refused show leaves the queue at 3 (one was used above) and does not restart the
        // timer.
        assertFalse(AdManager.showInterstitial());
        assertEquals(3, queued("interstitialAds"));
        assertEquals(shown, field("lastInterstitialTime").get(null));
        // 61 s is past the one-minute window, so the show succeeds and takes one ad (3 to 2).
        field("lastInterstitialTime").set(null, System.currentTimeMillis() - 61_000L);
        assertTrue(AdManager.showInterstitial());
        assertEquals(2, queued("interstitialAds"));
    }

    @Test
    public void nativeAdTriesPrimaryManagerFirstThenTheBackup() throws Exception {
        assertNull(AdManager.getNativeAd());
        Object loading = field("nativeAdsManager").get(null);
        // Asked again while loading: the managers are kept.
        assertNull(AdManager.getNativeAd());
        assertSame(loading, field("nativeAdsManager").get(null));
        assertFalse(AdManager.isNativeAdLoaded());
        idle();
        assertTrue(AdManager.isNativeAdLoaded());
        assertNotNull(AdManager.nextPrimaryNativeAd());

        // A fresh primary manager is not loaded yet: the primary getter gives nothing and
        // getNativeAd falls back to the backup manager.
        AdManager.loadNativeAds("main");
        assertNull(AdManager.nextPrimaryNativeAd());
        View view = AdManager.renderNativeAd(activity, AdManager.getNativeAd());
        ViewGroup frame = (ViewGroup) view.findViewById(AdRes.Id.ad_frame);
        assertEquals("Ad", ((TextView) frame.getChildAt(0)).getText().toString());
    }
}
