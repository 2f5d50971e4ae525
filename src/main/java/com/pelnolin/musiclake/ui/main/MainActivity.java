/*
 * Hosts the app's main screen. On start it loads album art for the track PlayerManager reports as
 * playing, then swaps a fresh MainFragment into the fragment container. Three EventBus subscribers
 * run on the main thread and react to download, countdown and track-change events. The Back button
 * and the toolbar home item both treat MainFragment as the root page, and each resume calls
 * QQApi.refresh.
 */
package com.pelnolin.musiclake.ui.main;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.pelnolin.musiclake.MusicApp;
import com.pelnolin.musiclake.api.music.QQApi;
import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.event.CountDownEvent;
import com.pelnolin.musiclake.event.DownloadEvent;
import com.pelnolin.musiclake.event.MetaChangedEvent;
import com.pelnolin.musiclake.player.PlayerManager;
import com.pelnolin.musiclake.ui.base.BaseActivity;
import com.pelnolin.musiclake.utils.ImageLoader;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;
import com.rating.RatingActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    TextView countDownText;
    Switch countDownSwitch;


    private MainActivity instance;
    private boolean queueRefreshPending = false;
    private boolean lovePending = false;
    public ImageView albumArt;

    @Override
    protected int getLayoutId() {
        return R.layout.include_main;
    }

    @Override
    protected void initViews() {
        instance = this;
        makeStatusBarTransparent(this);
    }

    @Override
    protected void onPreInit() {

    }

    @Override
    protected void initData() {
        // Hook up album art
        loadAlbumArt(PlayerManager.getPlayingMusic());

        // The Runnable runs synchronously and is not posted, so the fragment transaction is issued
        // during initData itself.
        showMainRunnable.run();
    }

    @Override
    protected void onPostInit() {

    }

    /**
     * Only on API 21 and later does the content lay out behind the status bar, which is then
     * painted transparent; on older releases the window is left unchanged.
     */
    @TargetApi(19)
    private static void makeStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
    }

    /**
     * A null song, such as when nothing is playing, leaves the current image untouched.
     */
    private void loadAlbumArt(Music song) {
        if (song != null) {
            ImageLoader.loadImage(this, song, albumArt);
        }
    }


    private Runnable showMainRunnable = new Runnable() {
        @Override
        public void run() {
            showMainFragment();
        }
    };

    /**
     * The type string must match exactly, case included. "queue" leads to refreshQueue, "love"
     * reads the playing track without using the result, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlaylist(DownloadEvent message) {
        if (message.getType().equals("queue")) {
            refreshQueue();
        } else if (message.getType().equals("love")) {
            PlayerManager.getPlayingMusic();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishCountDown(CountDownEvent message) {
        // A stop event unchecks the switch and hides the text; every other countdown event checks
        // it and shows it. The controls are never looked up (include_main has none), so the event
        // then changes nothing.
        if (countDownSwitch == null || countDownText == null) {
            return;
        }
        if (message.isStop()) {
            countDownSwitch.setChecked(false);
            countDownText.setVisibility(View.GONE);
        } else {
            countDownSwitch.setChecked(true);
            countDownText.setVisibility(View.VISIBLE);
        }
    }

    boolean exitFlag = false;

    /**
     * Each call builds a new MainFragment and replaces whatever is in fragment_container.
     * commitAllowingStateLoss lets the commit go through even after the activity state has been
     * saved, but such a change may be lost if the activity is recreated.
     */
    private void showMainFragment() {
        MainFragment mainFragment = MainFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mainFragment)
                .commitAllowingStateLoss();
    }

    private void refreshQueue() {
    }

    /**
     * instanceof is false when the container is empty, so a missing fragment counts as not shown.
     */
    private boolean isMainFragmentShown() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return fragment instanceof MainFragment;
    }

    /**
     * On the main page, Back sends the user to the launcher with a home Intent instead of
     * finishing, so this activity stays in its task. On any other page the default behaviour
     * applies.
     */
    @Override
    public void onBackPressed() {
        if (isMainFragmentShown()) {
            Intent startHomescreen = new Intent(Intent.ACTION_MAIN);
            startHomescreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startHomescreen.addCategory(Intent.CATEGORY_HOME);
            startActivity(startHomescreen);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMetaChangedEvent(MetaChangedEvent event) {
        // Runs the album art load again for the new track each time the player announces a
        // metadata change.
        loadAlbumArt(event.getMusic());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // Up acts as Back only away from the main page. On the main page it is swallowed, and
            // returning true stops further handling.
            case android.R.id.home:
                if (!isMainFragmentShown()) {
                    super.onBackPressed();
                }
                return true;

            case R.id.action_rating:
                // The activity is launched from the application context, which is why
                // FLAG_ACTIVITY_NEW_TASK is needed. The case then breaks to the superclass result.
                Intent intent = new Intent(MusicApp.appContext, RatingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MusicApp.appContext.startActivity(intent);
                break;


        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the first one right after creation.
        QQApi.refresh();
    }

}
