/*
 * Tests SplashActivity's handling of the storage permissions and its split between first run and
 * later runs. If both permissions are denied, a snackbar hint appears, and its action asks again
 * once the shadow application grants them. On a first run the splash then shows its privacy policy
 * and starts nothing. On a later run, marked by the "first_coming" preference, it animates the
 * logo and opens MainActivity by itself after about three seconds.
 */
package com.pelnolin.musiclake.ui.main;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;
import com.pelnolin.musiclake.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

/**
 * The splash screen's permission request and its first-run / later-run split.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The shadow application lets a test grant or deny permissions before the activity checks
     * them.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void deniedPermissionAsksAgainThenFirstRunShowsPolicyAndWaits() {
        app.denyPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Consuming this intent means the later assertNull sees only activities that the splash
        // starts itself.
        shadowOf(splash).getNextStartedActivity(); // the system's permission dialog
        // Replies to the captured request with its own code and permissions, denying both, which
        // is what triggers the hint.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        TextView hint = splash.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(splash.getString(R.string.permission_hint), hint.getText().toString());

        // The user allows it this time.
        app.grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        // The snackbar action asks again; this time the permissions are granted.
        splash.findViewById(android.support.design.R.id.snackbar_action).performClick();
        // Three seconds is as long as the later-run test waits for MainActivity, yet on a first
        // run nothing may start in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());

        TextView policy = splash.findViewById(R.id.tv_privacy_policy);
        // The policy text must hold exactly one clickable span.
        ClickableSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // The start button's tap to MainActivity: AppStartTest.
    }

    @Test
    public void laterRunAnimatesThenOpensMainByItself() {
        // Marks the run as not the first, so the layout has no start button.
        PrefsUtils.putBoolean("first_coming", false);
        app.grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(splash.findViewById(R.id.tv_start_btn));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Alpha 1 after the three seconds shows that the logo's fade has run to its end.
        assertEquals(1f, splash.findViewById(R.id.logo_app_iv).getAlpha(), 0f);
    }
}
