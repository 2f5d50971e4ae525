/*
 * Unit tests for small helpers: TimeFormatter.formatDuration, the PrefsUtils getters and setters
 * with their defaults, ToastUtils replacing a toast, and MusicAsyncLoader's cache across stop,
 * start and reset. The loader test runs a real background load and waits for delivery by idling
 * the main looper.
 */
package com.pelnolin.musiclake.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;
import com.pelnolin.musiclake.MusicApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void formatDurationWrapsHoursAtADay() {
        TimeFormatter f = TimeFormatter.INSTANCE;
        assertEquals("00:00", f.formatDuration(0));
        // 65,000 ms is 1 minute 5 seconds, and under an hour the hour field is left out.
        assertEquals("01:05", f.formatDuration(65_000));
        // 3,725,000 ms is 1 h 2 min 5 s, so the hour field appears.
        assertEquals("01:02:05", f.formatDuration(3_725_000));
        // A full day, 86,400,000 ms, wraps to 0 hours and so prints like zero.
        assertEquals("00:00", f.formatDuration(24L * 3600 * 1000));
    }

    @Test
    public void prefsRoundTripWithTheirDefaults() {
        // Before anything is stored the play position reads -1.
        assertEquals(-1, PrefsUtils.getPlayPosition());
        PrefsUtils.setPlayPosition(7);
        // 1 << 40 does not fit in an int, so this shows the position is kept as a long.
        PrefsUtils.setPosition(1L << 40);
        PrefsUtils.setPlayMode(2);
        PrefsUtils.putBoolean("first_coming", false);
        assertEquals(7, PrefsUtils.getPlayPosition());
        assertEquals(1L << 40, PrefsUtils.getPosition());
        assertEquals(2, PrefsUtils.getPlayMode());
        assertFalse(PrefsUtils.getBoolean("first_coming", true));

        assertFalse(PrefsUtils.isMobileWifiOnly());
        String key = MusicApp.getAppContext().getString(R.string.setting_key_mobile_wifi);
        // commit writes synchronously, so the next read sees the setting under its resource key.
        PreferenceManager.getDefaultSharedPreferences(MusicApp.getAppContext()).edit().putBoolean(key, true).commit();
        assertTrue(PrefsUtils.isMobileWifiOnly());
    }

    @Test
    public void toastReplacesTheOneShowing() {
        ToastUtils.showToast("first");
        ToastUtils.showToast(RuntimeEnvironment.getApplication(), "second");
        // Only the latest toast's text is checked, so the second call must be the one shown.
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loaderDeliversItsCacheAgainUntilReset() throws InterruptedException {
        final int[] loads = {0};
        final List<List<String>> delivered = new ArrayList<>();
        MusicAsyncLoader<List<String>> loader = new MusicAsyncLoader<List<String>>(RuntimeEnvironment.getApplication()) {
            @Override
            public List<String> loadInBackground() {
                loads[0]++;
                List<String> result = new ArrayList<>();
                result.add("song" + loads[0]);
                return result;
            }
        };
        loader.registerListener(0, (l, data) -> delivered.add(data));
        loader.startLoading();
        waitFor(delivered, 1);
        loader.stopLoading();
        // Starting again after stop hands back the cached list at once, without a second load, as
        // the three asserts below check.
        loader.startLoading();
        assertEquals(1, loads[0]);
        assertEquals(2, delivered.size());
        assertEquals(delivered.get(0), delivered.get(1));

        // reset drops the cache, so the next start runs loadInBackground again and delivers a
        // third time.
        loader.reset();
        loader.startLoading();
        waitFor(delivered, 3);
        assertEquals(2, loads[0]);
    }

    private static void waitFor(List<?> delivered, int count) throws InterruptedException {
        // Polls for up to 1000 × 20 ms, about 20 seconds, idling the main looper so results posted
        // there are delivered; on timeout it just returns and the caller's asserts fail.
        for (int i = 0; i < 1000 && delivered.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
