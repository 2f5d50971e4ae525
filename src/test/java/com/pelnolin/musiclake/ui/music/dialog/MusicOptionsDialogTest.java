/*
 * Tests the song menu shown over MainActivity. It checks the menu's three rows and the Song
 * details dialog. It also follows Add to playlist through the create dialog into PlaylistLoader,
 * the My tab's playlist rows and the playlist detail screen, and back again. Each step that shows
 * a dialog or runs a fragment transaction is followed by idle(), and the newest dialog is read
 * through ShadowDialog.
 */
package com.pelnolin.musiclake.ui.music.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;
import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.bean.data.Playlist;
import com.pelnolin.musiclake.bean.data.PlaylistLoader;
import com.pelnolin.musiclake.ui.main.MainActivity;
import com.pelnolin.musiclake.ui.main.MainFragment;
import com.pelnolin.musiclake.ui.music.playlist.PlaylistDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The song menu on the main screen: its rows, Song details, and Add to playlist through to the My
 * tab and the playlist's songs.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicOptionsDialogTest {
    /**
     * Set at the start of each test; open() shows the menu over it.
     */
    private MainActivity main;

    private void idle() {
        // 200 ms of looper time lets dialogs show and fragment transactions run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private RecyclerView open(Music song) {
        // Shows the menu, then takes ShadowDialog's latest dialog and lays out its list so that
        // its rows exist as children and can be clicked.
        MusicOptionsDialog.Companion.newInstance(song).show(main);
        idle();
        RecyclerView rows = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aXiamiOrMiguSongGoesIntoANewPlaylist() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Music song = new Music();  // as the Xiami and Migu loaders leave it: not online, no type
        song.setTitle("Shoreline");
        // Row 1 is Add to playlist; for this song the tap leads to the dialog for creating a new
        // playlist.
        open(song).getChildAt(1).performClick();
        idle();
        MaterialDialog create = (MaterialDialog) ShadowDialog.getLatestDialog();
        create.getInputEditText().setText("Beach");
        create.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        List<Playlist> playlists = PlaylistLoader.INSTANCE.getAllPlaylist();
        // The new playlist is expected to be the last in getAllPlaylist's order.
        Playlist beach = playlists.get(playlists.size() - 1);
        assertEquals("Beach", beach.name);
        assertEquals("Shoreline", PlaylistLoader.INSTANCE.getMusicList(beach.pid).get(0).getTitle());
    }

    @Test
    public void menuDetailsAndAddToANewPlaylistShownInTheMyTab() throws Exception {
        // Waits, as PlaylistLoaderTest does, for the three playlists that MusicApp creates on its
        // own thread, so the row count in the My tab is predictable.
        for (int i = 0; i < 1000 && PlaylistLoader.INSTANCE.getAllPlaylist().size() < 3; i++) {
            Thread.sleep(20);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Music song = new Music();
        song.setMid("m1");
        song.setTitle("Blue Sky");
        song.setArtist("The Band");
        song.setAlbum("Weather");
        song.setOnline(true);

        RecyclerView rows = open(song);
        // Three rows: Download at 0, Add to playlist at 1 and Song details at 2.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Download", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("Add to playlist", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(2).performClick();
        idle();
        String details = ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
        assertTrue(details, details.contains("Blue Sky") && details.contains("The Band") && details.contains("Weather"));
        // Closes the details dialog before the menu is opened again.
        ShadowDialog.getLatestDialog().dismiss();

        open(song).getChildAt(1).performClick();
        idle();
        MaterialDialog create = (MaterialDialog) ShadowDialog.getLatestDialog();
        // With empty input the positive button must be disabled, so no unnamed playlist can be
        // created.
        create.getInputEditText().setText("");
        assertFalse(create.getActionButton(DialogAction.POSITIVE).isEnabled());
        create.getInputEditText().setText("Road trip");
        create.getActionButton(DialogAction.POSITIVE).performClick();
        idle();

        ViewGroup playlists = main.findViewById(R.id.ll_playlists);
        // Four rows, the three counted above plus the new one at index 3.
        assertEquals(4, playlists.getChildCount());
        View row = playlists.getChildAt(3);
        assertEquals("Road trip", text(row, R.id.tv_name));
        // song_num is formatted with 1, since the playlist holds just the one song.
        assertEquals(main.getString(R.string.song_num, 1), text(row, R.id.tv_desc));

        // Tapping the row swaps PlaylistDetailFragment into fragment_container; its list is laid
        // out so that row 0 can be read.
        row.performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PlaylistDetailFragment);
        RecyclerView songs = main.findViewById(R.id.rv_playlist_songs);
        songs.measure(0, 0);
        songs.layout(0, 0, 1000, 1000);
        assertEquals("Blue Sky", text(songs.getChildAt(0), R.id.tv_song_title));

        // Back pops the detail screen and leaves MainFragment in the container.
        main.onBackPressed();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MainFragment);
    }
}
