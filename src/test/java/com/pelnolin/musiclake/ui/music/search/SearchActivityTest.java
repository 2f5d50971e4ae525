/*
 * Drives the search feature end to end under Robolectric. Each test opens the search screen,
 * either from the main screen's search field or directly with a query extra. It then switches the
 * pager to an engine page and waits for that page's loader to deliver results fetched from a local
 * catalogue server, which the engines reach because setUp points the HTTP proxy properties at its
 * port. The idle and waitUntil helpers advance the main looper in 50 ms steps while giving
 * background loads real time, and showPage combines them so a page is read only after its search
 * for the expected query has finished.
 */
package com.pelnolin.musiclake.ui.music.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.catalogue.CatalogueServer;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;
import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.ui.main.MainActivity;
import com.pelnolin.musiclake.ui.music.dialog.MusicMenuDialog;
import com.pelnolin.musiclake.utils.AppFlags;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The Search tab, the search screen with its five engines (fragment and loader) against the
 * catalogue server, and the search history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    // The five-engine flavour's pages.
    private static final int MIGU = 0, XIAMI = 1, SOUNDCLOUD = 2, QQ = 3, YOUTUBE = 4;
    /**
     * Titles a song row may show for the artist query; a row passes if its text, with the YouTube
     * artist prefix removed, is one of these.
     */
    private static final List<String> NORA_VALE = Arrays.asList("Morning Tide", "Open Window",
            "Last Dance", "Quiet Storm", "Tin Roof", "Orchard Walk", "Satellite Heart");
    private CatalogueServer server;

    @Before
    public void setUp() {
        // Port 0 is passed and the bound port is read back through port(), so the proxy settings
        // below use whatever port the server actually got.
        server = CatalogueServer.start(0);
        // Routes the app's HTTP requests through the local server, so every engine's search is
        // answered from the catalogue.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // Selects the flavour with five engine pages, which the constants MIGU to YOUTUBE index.
        AppFlags.flavorFiveEngines = true;
    }

    @After
    public void tearDown() {
        // Stops the server from setUp so the next test's setUp starts its own.
        server.stop();
    }

    @Test
    public void searchTabOpensTheScreenWhereEachEngineListsTheMatchesWithAnAdRow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen finish its start-up work before its search field is used.
        idle(500);
        ((SearchView) main.findViewById(R.id.search_view)).setQuery("nora vale", true);
        // Submitting in the main screen must start the search screen; the captured intent, with
        // its extras, is then used to build that screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, next).setup().get();

        for (int page : new int[]{MIGU, XIAMI, SOUNDCLOUD, QQ, YOUTUBE}) {
            RecyclerView list = showPage(activity, page, "nora vale").recyclerView;
            // Seven songs plus one ad row make the eight adapter items.
            assertEquals(7, songRows(list));
            assertEquals(8, list.getAdapter().getItemCount());
            // Only laid-out children are checked, and children without a tv_title view, such as
            // the ad row, are skipped by the null check.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
                if (title != null)  // YouTube titles read "artist - title"
                    assertTrue(title.getText().toString(), NORA_VALE.contains(title.getText().toString().replace("Nora Vale - ", "")));
            }
        }
        // Tapping a song opens its menu.
        RecyclerView list = fragment(activity, YOUTUBE).recyclerView;
        // Adapter row 0 is a song, not the ad, so clicking it opens the song menu for the first
        // title.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(100);
        MusicMenuDialog menu = (MusicMenuDialog) activity.getSupportFragmentManager().findFragmentByTag("MusicMenuDialog");
        // The dialog receives the tapped song as the parcelable argument music, titled in the
        // YouTube format.
        assertEquals("Nora Vale - Morning Tide", ((Music) menu.getArguments().getParcelable("music")).getTitle());
    }

    @Test
    public void qqXiamiAndYoutubePageOnAtTheEndOfTheListTheOthersDoNot() {
        // "a" matches all 56 songs: QQ pages by 25, Xiami by 50, YouTube by 20; Migu and
        // SoundCloud return 50 at once.
        // A page created while the screen has a query may run its first load twice (the loader
        // reads the query late), which skips a page: every page loads first with no query.
        SearchActivity activity = open(null);
        ((ViewPager) activity.findViewById(R.id.pager)).setOffscreenPageLimit(4);
        // With the offscreen limit of 4 all five pages exist; waiting for no running loaders lets
        // each finish its query-less first load before the query is submitted.
        waitUntil(() -> !activity.getSupportLoaderManager().hasRunningLoaders());
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("a", true);
        // Each row is page, songs after the first load, songs once scrolled to the end: QQ goes
        // from 25 to 50 after one more page, while MIGU stays at 50 because it gets no further
        // page.
        int[][] pages = {{MIGU, 50, 50}, {XIAMI, 50, 56}, {SOUNDCLOUD, 50, 50}, {QQ, 25, 50}, {YOUTUBE, 20, 40}};
        for (int[] p : pages) {
            RecyclerView list = showPage(activity, p[0], "a").recyclerView;
            assertEquals(p[1], songRows(list));
            // Scrolling to the last item is what makes a paging engine fetch its next page.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            waitUntil(() -> songRows(list) == p[2]);
            // Idling again and re-asserting checks that no extra page arrives after the expected
            // one.
            idle(300);
            assertEquals(p[2], songRows(list));
        }
        // QQ's third page holds the last 6 songs, and paging ends there.
        RecyclerView qq = showPage(activity, QQ, "a").recyclerView;
        // One more page brings the total to 56, every song matching the query.
        qq.scrollToPosition(qq.getAdapter().getItemCount() - 1);
        waitUntil(() -> songRows(qq) == 56);
        // With no songs left the fragment stops offering to load more.
        assertFalse(fragment(activity, QQ).isShowPullRefresh());
    }

    @Test
    public void xiamiSearchesATitleWithAnAmpersandAsTyped() {
        // The ampersand has to reach the engine as part of the query for its one matching song to
        // be found.
        SearchActivity activity = open("glass & honey");
        assertEquals(1, songRows(showPage(activity, XIAMI, "glass & honey").recyclerView));
    }

    @Test
    public void aPageWhoseViewWasDroppedListsItsSongsOnceWhenShownAgain() {
        SearchActivity activity = open("nora vale");
        // With the ViewPager's default offscreen limit of one, moving from QQ (index 3) to MIGU
        // (index 0) drops QQ's view; shown again it must list its seven songs once.
        showPage(activity, QQ, "nora vale");
        showPage(activity, MIGU, "nora vale");
        assertEquals(7, songRows(showPage(activity, QQ, "nora vale").recyclerView));
    }

    @Test
    public void theScreenStartedAgainListsEachSongOnceAndPagesOn() {
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra(SearchActivity.EXTRA_QUERY, "a")).setup();
        RecyclerView list = showPage(screen.get(), QQ, "a").recyclerView;
        // Stopping and restarting the screen must neither add the 25 songs to the same list a
        // second time nor stop the list from paging.
        screen.pause().stop().restart().start().resume();
        idle(300);
        assertEquals(25, songRows(list));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling to the end after the restart still brings the second 25.
        waitUntil(() -> songRows(list) == 50);
    }

    @Test
    public void aQueryMatchingNothingShowsEachEngineEmptyState() {
        SearchActivity activity = open("zzqx");
        for (int page : new int[]{MIGU, XIAMI, SOUNDCLOUD, QQ, YOUTUBE}) {
            // Each engine shows its empty view and hides both the list and the loading indicator
            // when its search returns no songs.
            BaseSearchFragment fragment = showPage(activity, page, "zzqx");
            assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
            assertEquals(View.GONE, fragment.recyclerView.getVisibility());
            assertEquals(View.GONE, fragment.loadingView.getVisibility());
        }
    }

    @Test
    public void historyListsEachSubmittedQueryNewestFirstRunsAndDeletesIt() {
        SearchActivity activity = open("nora vale");
        showPage(activity, MIGU, "nora vale");
        SearchView field = activity.findViewById(R.id.search_view);
        RecyclerView history = activity.findViewById(R.id.history_list);
        // History stays hidden while a query is shown.
        assertEquals(View.GONE, history.getVisibility());
        field.setQuery("kite", true);
        showPage(activity, MIGU, "kite");

        // Clearing the field without submitting brings the history list back.
        field.setQuery("", false);
        idle(100);
        assertEquals(View.VISIBLE, history.getVisibility());
        // Entries are newest first: kite was submitted after the opening query.
        assertEquals(Arrays.asList("kite", "nora vale"), rows(history));

        // Runs an entry: it becomes the query and the newest entry.
        history.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.history_search).performClick();
        // Running an entry makes it the current query and hides the history again.
        assertEquals("nora vale", activity.getCurrentQuery());
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(7, songRows(showPage(activity, MIGU, "nora vale").recyclerView));
        field.setQuery("", false);
        idle(100);
        // Running the older entry moved it to the top.
        assertEquals(Arrays.asList("nora vale", "kite"), rows(history));

        // Deleting the top entry leaves only the other one.
        history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteView).performClick();
        idle(100);
        assertEquals(Arrays.asList("kite"), rows(history));
        // Kept in the app database: a new search screen lists what is left.
        RecyclerView again = open(null).findViewById(R.id.history_list);
        idle(100);
        assertEquals(Arrays.asList("kite"), rows(again));
    }

    private SearchActivity open(String query) {
        // The extra is put even when query is null; open(null) is how the tests open the screen
        // before any query is submitted.
        Intent intent = new Intent().putExtra(SearchActivity.EXTRA_QUERY, query);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        idle(100);
        return activity;
    }

    private static BaseSearchFragment fragment(SearchActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Fragments are taken from the pager's adapter by index, so page must be one of the five
        // constants.
        return (BaseSearchFragment) ((SearchPagerAdapter) pager.getAdapter()).getItem(page);
    }

    /** Shows a page and waits until its search for the query has been delivered. */
    private static BaseSearchFragment showPage(SearchActivity activity, int page, String query) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page, false);
        BaseSearchFragment fragment = fragment(activity, page);
        // Matching the query keeps a page still showing an earlier search from passing; the extra
        // idle then lets the delivered results reach the list.
        waitUntil(() -> query.equals(fragment.query) && !fragment.isSearching);
        idle(300);
        return fragment;
    }

    /** Rows of the song adapter, leaving out ad rows. */
    private static int songRows(RecyclerView list) {
        int songs = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (list.getAdapter().getItemViewType(i) == 0) songs++;
        return songs;
    }

    private static List<String> rows(RecyclerView history) {
        String[] rows = new String[history.getAdapter().getItemCount()];
        for (int i = 0; i < rows.length; i++)
            rows[i] = ((TextView) history.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_suggestion_query)).getText().toString();
        return Arrays.asList(rows);
    }

    private static void waitUntil(BooleanSupplier done) {
        // Polls the condition, idling 50 ms between checks, and fails with timed out after 20
        // seconds of wall-clock time.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); idle(50))
            assertTrue("timed out", System.currentTimeMillis() < end);
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            // Each step moves the main looper's clock on 50 ms and runs what is due; the count
            // rounds up, so idle(100) takes two steps and idle(30) one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The short real sleep gives background loader and server threads time to produce
                // results that the next step can deliver.
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
