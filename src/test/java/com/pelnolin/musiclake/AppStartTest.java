package com.pelnolin.musiclake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.catalogue.CatalogueServer;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;
import com.pelnolin.musiclake.event.CountDownEvent;
import com.pelnolin.musiclake.ui.main.MainActivity;
import com.pelnolin.musiclake.ui.main.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, as its users run it: the launcher activity with MusicApp, against the
 * stand-in catalogue server. Also the README's start command: it saves each screen it reaches
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp")  // the size of the saved screens
public class AppStartTest {
    private CatalogueServer server;

    @Before
    public void startServer() {
        // The proxy properties point the app's plain HTTP traffic at this server's port.
        server = CatalogueServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherReachesTheMainScreenWithThreeTabs() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Lets the splash make its permission request before the test reads it.
        idle(100);
        ShadowActivity.PermissionsRequest request = shadowOf(splash.get()).getLastRequestedPermission();
        assertNotNull(request);
        // The user taps Allow.
        shadowOf(MusicApp.getInstance()).grantPermissions(request.requestedPermissions);
        // One PERMISSION_GRANTED result for each requested permission, in the same order.
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Gives the splash 2.5 s of looper time after the grant before its screen is saved.
        idle(2500);
        save(splash.get(), "01-splash");

        splash.get().findViewById(R.id.tv_start_btn).performClick();
        // Under Robolectric the click only records the intent. The main screen is built from it
        // below.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Each Discover row shows its cover from the catalogue server.
        View screen = main.getWindow().getDecorView();
        // Waits until no cover slot is empty and at least one shows an image. The second condition
        // keeps an empty screen from passing. Fails after 20 s of wall time.
        for (long end = System.currentTimeMillis() + 20000; covers(screen, false) > 0 || covers(screen, true) == 0; idle(100))
            assertTrue("covers not shown", System.currentTimeMillis() < end);
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            idle(1500);
            // Names the files 02-main-tab0, 03-main-tab1 and 04-main-tab2, after 01-splash.
            save(main, "0" + (i + 2) + "-main-tab" + i);
        }
        assertTrue(main.getSupportActionBar() != null);
        // A countdown event finds no countdown controls here and changes nothing.
        main.finishCountDown(new CountDownEvent(false));
    }

    /** Counts the cover slots below view that show an image, or that show none. */
    private static int covers(View view, boolean shown) {
        // Views with id iv_cover count as 1 or 0 and are not searched further.
        if (view.getId() == R.id.iv_cover)
            return (((ImageView) view).getDrawable() != null) == shown ? 1 : 0;
        int count = 0;
        // For a view that is not a ViewGroup the loop never runs, so it counts 0.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            count += covers(((ViewGroup) view).getChildAt(i), shown);
        return count;
    }

    private static void idle(long millis) {
        // Each step advances the looper 100 ms and sleeps 20 ms of real time for background work.
        // idle(2500) is 25 steps, about 0.5 s of real sleep.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Laid out at the same 1080 by 1920 as the @Config qualifiers, so every saved screen has
        // one size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the test's working directory.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless. The quality argument is ignored for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
