/*
 * Tests PlaylistLoader, the app's single playlist store, against the app database that Robolectric
 * provides for each test. MusicApp fills in the default playlists on a thread of its own, so a
 * test that counts them must poll until they appear. The other tests create their own playlist by
 * pid, add songs and read them back through getAllPlaylist and getMusicList.
 */
package com.pelnolin.musiclake.bean.data;

import static org.junit.Assert.assertEquals;

import com.pelnolin.musiclake.bean.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Playlists kept in the app database, with the defaults MusicApp creates at start.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistLoaderTest {
    /**
     * Each test works on this one shared INSTANCE, not on a private copy.
     */
    private final PlaylistLoader loader = PlaylistLoader.INSTANCE;

    /**
     * The artist is built from the mid, so mid "m1" gives "Artist m1"; the read-back checks depend
     * on this.
     */
    static Music song(String mid, String title) {
        Music music = new Music();
        music.setMid(mid);
        music.setTitle(title);
        music.setArtist("Artist " + mid);
        music.setOnline(true);
        return music;
    }

    /**
     * A linear scan by pid that returns null when nothing matches, so callers that read .count on
     * a missing pid fail with a NullPointerException.
     */
    private Playlist find(String pid) {
        for (Playlist p : loader.getAllPlaylist()) {
            if (p.pid.equals(pid)) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void defaultPlaylistsAreCreatedOnce() throws Exception {
        // MusicApp creates the three defaults on a thread of its own.
        for (int i = 0; i < 1000 && loader.getAllPlaylist().size() < 3; i++) {
            // At most 1000 sleeps of 20 ms, about 20 seconds; the loop stops as soon as three
            // playlists exist, and the size check below fails if they never do.
            Thread.sleep(20);
        }
        // Creating "love" again with a different name must neither add a row nor rename it: the
        // list stays at three and the third keeps the name "Favorite".
        loader.createDefaultPlaylist("love", "Another name");
        List<Playlist> all = loader.getAllPlaylist();
        assertEquals(3, all.size());
        assertEquals(Arrays.asList("queue", "history", "love"),
                Arrays.asList(all.get(0).pid, all.get(1).pid, all.get(2).pid));
        assertEquals("Favorite", all.get(2).name);
    }

    @Test
    public void aPlaylistHoldsOneSongOnce() {
        loader.createDefaultPlaylist("p1", "Road trip");
        loader.addToPlaylist("p1", song("m1", "First"));
        // The second add of mid "m1" must be ignored, so both the stored count and the song list
        // stay at 1.
        loader.addToPlaylist("p1", song("m1", "First"));
        assertEquals(1, find("p1").count);
        List<Music> songs = loader.getMusicList("p1");
        assertEquals(1, songs.size());
        assertEquals("First", songs.get(0).getTitle());
        assertEquals("Artist m1", songs.get(0).getArtist());
    }

    @Test
    public void aPlaylistTakesAListInOrder() {
        loader.createDefaultPlaylist("p2", "Evening");
        loader.addMusicList("p2", Arrays.asList(song("a", "A"), song("b", "B"), song("c", "C")));
        assertEquals(3, find("p2").count);
        List<Music> songs = loader.getMusicList("p2");
        assertEquals(Arrays.asList("A", "B", "C"),
                Arrays.asList(songs.get(0).getTitle(), songs.get(1).getTitle(), songs.get(2).getTitle()));
        // This test never creates "p1", so asking for its songs gives an empty list.
        assertEquals(0, loader.getMusicList("p1").size());
    }
}
