/*
 * Tests the Discover tab's SongListFragment, with the catalogue server acting as the HTTP proxy. A
 * test fetches the expected titles straight from MusicArchiveApi, opens the fragment for a list
 * type in a fresh activity and waits for the progress bar to hide. It then lays out every row and
 * compares the titles shown. Stopping the server checks that a list reopens from DataCache, or
 * shows the error panel when nothing is cached, and that Retry loads the list once the server is
 * back.
 */
package com.pelnolin.musiclake.ui.music.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.catalogue.CatalogueServer;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;
import com.pelnolin.musiclake.MusicApp;
import com.pelnolin.musiclake.api.musicarchive.MusicArchiveApi;
import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.bean.MusicArchiveBean;
import com.pelnolin.musiclake.ui.music.dialog.MusicOptionsDialog;
import com.pelnolin.musiclake.utils.DataCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import retrofit2.Call;

/** The Discover tab's song list, run against the stand-in catalogue server. */
@RunWith(RobolectricTestRunner.class)
public class SongListFragmentTest {
    /**
     * Null while no server is running, so tearDown and stopServer never stop one twice.
     */
    private CatalogueServer server;
    private AppCompatActivity activity;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private void startServer() {
        server = CatalogueServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    private void stopServer() {
        server.stop();
        server = null;
    }

    /**
     * Uses a set, so order and repeated titles do not affect the comparison.
     */
    private static Set<String> titles(Call<MusicArchiveBean> call) throws Exception {
        Set<String> titles = new HashSet<>();
        for (Music music : call.execute().body().contentList) titles.add(music.getTitle());
        return titles;
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // Polls for up to 20 s, running pending main-looper work between sleeps because the load
        // finishes on other threads.
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the list of one type in a fresh activity and waits for its first load to end. */
    private View open(int type) throws InterruptedException {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() so the activity is created with AppTheme.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        // The type picks the list; the tests pair 3 with getRecommend, 2 with getHot and 1 with
        // getNewest.
        SongListFragment fragment = (SongListFragment) SongListFragment.newInstance(type);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        // A hidden progress bar is taken to mean that the first load has ended, whether it
        // succeeded or failed.
        waitUntil(() -> root.findViewById(R.id.loading_progress_bar).getVisibility() == View.GONE);
        return root;
    }

    /** Lays out every row and returns the list; rows without a title are ad rows. */
    private static RecyclerView layOut(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerview_m);
        // An exact height of 100000 px makes the RecyclerView lay out every row, not only those
        // that would fit on a screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return list;
    }

    private static Set<String> shownTitles(View root) {
        RecyclerView list = layOut(root);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Rows without tv_title are ad rows and are skipped.
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void listsServerSongsWithAdRowAndReopensFromCache() throws Exception {
        startServer();
        Set<String> expected = titles(MusicArchiveApi.getService(MusicApp.instance).getRecommend());
        // More than four songs, so the list is long enough to hold the ad row among the songs.
        assertTrue(expected.size() > 4);

        View root = open(3);
        assertEquals(expected, shownTitles(root));
        RecyclerView list = layOut(root);
        // The adapter holds one more item than there are songs, for the ad row.
        assertEquals(expected.size() + 1, list.getAdapter().getItemCount());
        // The ad row sits third, after two songs.
        assertEquals(null, list.getChildAt(2).findViewById(R.id.tv_title));

        // Tapping a song opens its menu.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu must be added under the tag "MusicOptionsDialog".
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("MusicOptionsDialog") instanceof MusicOptionsDialog);
        // POP SONGS lists the hot songs.
        assertEquals(titles(MusicArchiveApi.getService(MusicApp.instance).getHot()), shownTitles(open(2)));

        stopServer();
        // With the server stopped, type 3 can only show these titles from the cache written by the
        // first load.
        assertEquals(expected, shownTitles(open(3)));
    }

    @Test
    public void errorPanelWithoutServerThenRetryLoads() throws Exception {
        startServer();
        Set<String> expected = titles(MusicArchiveApi.getService(MusicApp.instance).getNewest());
        stopServer();
        // Another test of this run may have cached the list.
        DataCache.getInstance(MusicApp.instance).put("online_music1", null);

        // With no server and the type 1 cache cleared, the load fails, the error panel shows and
        // no titles are listed.
        View root = open(1);
        assertEquals(View.VISIBLE, root.findViewById(R.id.error_panel_view).getVisibility());
        assertTrue(shownTitles(root).isEmpty());

        startServer();
        // Retry loads again once the server is back; the test waits for the progress bar again
        // before checking that the error panel is hidden.
        root.findViewById(R.id.error_button_retry).performClick();
        waitUntil(() -> root.findViewById(R.id.loading_progress_bar).getVisibility() == View.GONE);
        assertEquals(View.GONE, root.findViewById(R.id.error_panel_view).getVisibility());
        assertEquals(expected, shownTitles(root));
    }
}
