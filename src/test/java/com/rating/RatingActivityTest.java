/*
 * Tests RatingActivity's static entry points and its screen. It covers the main menu item that
 * starts the screen, the count given to setup that decides on which showRating call it opens, and
 * which listener callback a five-star rating or leaving without a rating triggers. The listener is
 * static, so listen() installs one per test that appends to heard, and isRated reports the stored
 * outcome.
 */
package com.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.RatingBar;

import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;
import com.pelnolin.musiclake.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The rating screen: when showRating opens it, and what five stars or no stars report.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Records callbacks in order, as in five;, so a test can check exactly which fired.
     */
    private final StringBuilder heard = new StringBuilder();

    private void listen() {
        RatingActivity.setRatingListener(new RatingActivity.RatingListener() {
            @Override
            public void onFiveStars() {
                heard.append("five;");
            }

            @Override
            public void onNoStars() {
                heard.append("none;");
            }
        });
    }

    @Test
    public void mainMenuRatingOpensTheScreen() {
        // The activity is only created, not set up; handling the menu item is enough to start the
        // rating screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_rating));
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(RatingActivity.class.getName(), shown.getComponent().getClassName());
    }

    @Test
    public void showsAfterSetupCountUntilFiveStars() {
        // A count of 2 lets the first two showRating calls pass without opening the screen, and
        // the third opens it.
        RatingActivity.setup(app, 2);
        listen();
        assertFalse(RatingActivity.showRating(app, "", "tips"));
        assertFalse(RatingActivity.showRating(app, "", "tips"));
        assertTrue(RatingActivity.showRating(app, "", "tips"));
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(RatingActivity.class.getName(), shown.getComponent().getClassName());

        RatingActivity screen = Robolectric.buildActivity(RatingActivity.class, shown).setup().get();
        ((RatingBar) screen.findViewById(R.id.rating_bar)).setRating(5);
        // Five stars report onFiveStars, finish the screen and mark the app rated.
        assertEquals("five;", heard.toString());
        assertTrue(screen.isFinishing());
        assertTrue(RatingActivity.isRated(app));
        // Once rated, showRating no longer opens the screen.
        assertFalse(RatingActivity.showRating(app, "", "tips"));
    }

    @Test
    public void leavingWithoutStarsReportsNoStars() {
        listen();
        ActivityController<RatingActivity> screen = Robolectric.buildActivity(RatingActivity.class).setup();
        // Pausing and stopping with no rating given reports onNoStars and leaves the app unrated.
        screen.pause().stop();
        assertEquals("none;", heard.toString());
        assertFalse(RatingActivity.isRated(app));
    }
}
