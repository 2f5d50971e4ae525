/*
 * Exercises the static ad wrappers VungleAds, MopubAds and AppnextAds with its facade, whose loads
 * begun at app start finish when the main looper is idled. Private static fields such as last-show
 * times and the Appnext queues are reset or read by reflection so each test starts from a known
 * state. The tests check that a loaded ad is used once, the minimum gap between interstitials, and
 * how the queues refill.
 */
package com.ralrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** Vungle's, MoPub's and Appnext's wrappers on their stand-ins, as MusicApp initialises them. */
@RunWith(RobolectricTestRunner.class)
public class AdWrappersTest {

    /**
     * Opens a private field for reading or writing; static fields are then accessed with a null
     * owner.
     */
    private static Field field(Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Reads one of AppnextAds' static ad queues by field name.
     */
    private static List<?> list(String name) throws Exception {
        return (List<?>) field(AppnextAds.class, name).get(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void vunglePreloadsOnInitAndPlaysOnceAMinute() throws Exception {
        // A last-show time of 0 puts the one-minute gap long past, so the next show is allowed.
        field(VungleAds.class, "lastShowTime").set(null, 0L);
        // Runs the preload begun at init so an ad is ready.
        idle();
        assertTrue(VungleAds.tryShowInterstitial());
        // The played ad is gone, so this starts a preload.
        assertFalse(VungleAds.tryShowInterstitial());
        idle();
        // Even with a fresh ad loaded, less than a minute has passed since the last show.
        assertFalse(VungleAds.tryShowInterstitial());
        // Moving the last show 61 seconds back opens the one-minute gate again.
        field(VungleAds.class, "lastShowTime").set(null, System.currentTimeMillis() - 61_000L);
        assertTrue(VungleAds.tryShowInterstitial());
    }

    @Test
    public void mopubAdsAreUsedOnceAndTheBannerRequestLeavesTheBigOne() throws Exception {
        // With the stored big ad cleared the getter has nothing to return; after the idle one is
        // ready.
        field(MopubAds.class, "bigNativeAd").set(null, null);
        assertNull(MopubAds.getBigNativeAdView());
        idle();
        View big = MopubAds.getBigNativeAdView();
        assertEquals("Ad", text(big, R.id.native_title));
        assertNotNull(big.findViewById(R.id.native_main_image));
        // A big ad is handed out once, and asking again straight away gives null.
        assertNull(MopubAds.getBigNativeAdView());
        // The banner request leaves the big one still in flight.
        MopubAds.loadBannerNativeAd();
        idle();
        View banner = MopubAds.getBannerNativeAdView();
        assertEquals("Ad", text(banner, R.id.native_title));
        // The banner layout has no main image view.
        assertNull(banner.findViewById(R.id.native_main_image));
        assertNotNull(MopubAds.getBigNativeAdView());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MopubAds.loadInterstitial(activity);
        // No interstitial is ready before the looper has run the load.
        assertFalse(MopubAds.showInterstitial());
        MopubAds.loadInterstitial(activity);
        idle();
        // After the second load request and an idle, one interstitial is shown, and only once.
        assertTrue(MopubAds.showInterstitial());
        assertFalse(MopubAds.showInterstitial());
    }

    @Test
    public void appnextQueuesSixInterstitialsAndShowsOnePerThirtySeconds() throws Exception {
        // Resetting the last show time and emptying the queue gives a known start.
        field(AppnextAds.class, "lastInterstitialShowTime").set(null, 0L);
        list("interstitialAds").clear();
        // With an empty queue nothing is shown; the idle that follows fills it with six.
        assertFalse(AppnextFacade.tryShowInterstitial());
        idle();
        assertEquals(6, list("interstitialAds").size());
        assertTrue(AppnextFacade.tryShowInterstitial());
        // A second show within thirty seconds is refused.
        assertFalse(AppnextFacade.tryShowInterstitial());
        AppnextFacade.forceShowInterstitial();
        idle();
        // Four remain: six minus the one shown by tryShowInterstitial and the one forced past the
        // gate.
        assertEquals(4, list("interstitialAds").size());
    }

    @Test
    public void appnextNativeViewsComeFromABatchOfTenRefilledWhenEmpty() throws Exception {
        list("nativeAdList").clear();
        // An empty list yields no view, and after the idle a batch is ready.
        assertNull(AppnextAds.getNativeAdView());
        idle();
        View full = AppnextAds.getNativeAdView();
        assertEquals("Ad", text(full, R.id.na_title));
        assertNotNull(full.findViewById(R.id.na_media));
        // One full view and nine banner views use up the batch of ten, and the banner views lack
        // the media view.
        for (int i = 0; i < 9; i++) {
            View banner = AppnextAds.getBannerNativeAdView();
            assertEquals("Ad", text(banner, R.id.na_title));
            assertNull(banner.findViewById(R.id.na_media));
        }
        assertTrue(list("nativeAdList").isEmpty());
        // Idling after the batch is emptied brings a new batch of ten.
        idle();
        assertEquals(10, list("nativeAdList").size());
    }
}
