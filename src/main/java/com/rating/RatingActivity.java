package com.rating;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;

/**
 * The app's own rating screen: five stars. showRating opens it once setup's number of calls has
 * passed, until the user gives five stars; the "rated" state and the call count are kept in
 * SharedPreferences.
 */
public class RatingActivity extends AppCompatActivity {

    /**
     * onFiveStars runs before the screen finishes, only on a five-star rating. onNoStars runs from
     * onStop whenever the bar still shows zero stars, so it can run more than once.
     */
    public interface RatingListener {
        void onFiveStars();

        void onNoStars();
    }

    /**
     * Set by setup. Before setup, passCount is 0 and prefs fall back to the caller's application
     * context.
     */
    private static Application application;
    private static int passCount;
    private static RatingListener ratingListener;

    private RatingBar ratingBar;

    public static void setup(Application app, int count) {
        application = app;
        passCount = count;
    }

    public static void setRatingListener(RatingListener listener) {
        ratingListener = listener;
    }

    public static boolean isRated(Context context) {
        return prefs(context).getBoolean("rated", false);
    }

    /**
     * Returns true when it opened the screen: not yet rated and more than setup's number of calls
     * made so far.
     */
    public static boolean showRating(Context context, String title, String message) {
        if (isRated(context)) {
            return false;
        }
        // The count is saved before the threshold check, so calls that do not open the screen
        // still count. With setup count 3, calls 1 to 3 return false and the 4th opens the screen.
        int calls = prefs(context).getInt("calls", 0) + 1;
        prefs(context).edit().putInt("calls", calls).apply();
        if (calls <= passCount) {
            return false;
        }
        Intent intent = new Intent(context, RatingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    private static SharedPreferences prefs(Context context) {
        // Both branches resolve to an application context, so every caller reads and writes the
        // same "rating" file.
        Context base = application != null ? application : context.getApplicationContext();
        return base.getSharedPreferences("rating", Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_activity);
        String title = getIntent().getStringExtra("title");
        String message = getIntent().getStringExtra("message");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.rating_title)).setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            ((TextView) findViewById(R.id.rating_message)).setText(message);
        }
        ratingBar = findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            // Ratings below five leave the screen open and "rated" unset, so showRating keeps
            // opening it.
            if (rating >= 5) {
                prefs(this).edit().putBoolean("rated", true).apply();
                if (ratingListener != null) {
                    ratingListener.onFiveStars();
                }
                finish();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen without any star counts as a refusal.
        if (ratingBar.getRating() == 0 && ratingListener != null) {
            ratingListener.onNoStars();
        }
    }
}
