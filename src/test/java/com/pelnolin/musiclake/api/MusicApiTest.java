package com.pelnolin.musiclake.api;

import android.app.Application;

import com.catalogue.CatalogueServer;
import com.pelnolin.musiclake.api.music.QQApi;
import com.pelnolin.musiclake.api.musicarchive.MusicArchiveApi;
import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.bean.QQApiModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The music APIs as the app calls them, answered by the catalogue server through the proxy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicApiTest {
    private CatalogueServer server;

    @Before
    public void startServer() {
        server = useNewServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static CatalogueServer useNewServer() {
        CatalogueServer server = CatalogueServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    private static int status(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.code();
        }
    }

    /** refresh() runs in the background: waits until the kept key opens the song's address. */
    private static void refreshUntilPlayable(String songmid) throws Exception {
        QQApi.refresh();
        for (int i = 0; i < 100; i++) {
            String url = QQApi.getSongUrl(songmid);
            if (url != null && status(url) == 200) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("QQ song address never became playable");
    }

    @Test
    public void qqSearchMatchesQueryAndPagesToTheEnd() throws Exception {
        Set<String> mids = new HashSet<>();
        int page = 1;
        QQApiModel.DataBean.SongBean song;
        // Pages on as QQSearchFragment does: while curnum < totalnum.
        do {
            assertTrue("paging never ends", page < 30);
            song = MusicApi.QQMusic.search("PAPER", 4, page++).execute().body().getData().getSong();
            for (QQApiModel.DataBean.SongBean.ListBean item : song.getList()) {
                String text = (item.getSongname() + item.getSinger().get(0).getName() + item.getAlbumname())
                        .toLowerCase(Locale.ROOT);
                assertTrue(text, text.contains("paper"));
                assertTrue(mids.add(item.getSongmid()));
            }
        } while (song.getCurnum() < song.getTotalnum());
        assertTrue(song.getTotalnum() > 4);
        assertEquals(song.getTotalnum(), mids.size());
        assertTrue(MusicApi.QQMusic.search("no such song", 4, 1).execute().body().getData().getSong().getList().isEmpty());
    }

    @Test
    public void qqSongAddressNeedsTheCurrentKey() throws Exception {
        String mid = MusicApi.QQMusic.search("morning tide", 25, 1).execute().body()
                .getData().getSong().getList().get(0).getSongmid();
        refreshUntilPlayable(mid);
        String oldUrl = QQApi.getSongUrl(mid);

        // A new server has a new key: the kept one stops working until the next refresh.
        server.stop();
        server = useNewServer();
        assertEquals(403, status(oldUrl));
        refreshUntilPlayable(mid);
        assertFalse(oldUrl.equals(QQApi.getSongUrl(mid)));
    }

    @Test
    public void archiveListsAreDistinctAndTheirSongsDownload() throws Exception {
        List<Music> newest = MusicArchiveApi.getService(null).getNewest().execute().body().contentList;
        List<Music> hot = MusicArchiveApi.getService(null).getHot().execute().body().contentList;
        assertTrue(newest.size() > 4 && hot.size() > 4);
        assertFalse(newest.stream().map(Music::getMid).collect(Collectors.toList())
                .equals(hot.stream().map(Music::getMid).collect(Collectors.toList())));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(hot.get(0).getUri()).build()).execute()) {
            assertEquals(4096, response.body().bytes().length);
        }

        server.stop();
        try {
            MusicArchiveApi.getService(null).getRecommend().execute();
            throw new AssertionError("answered with the server stopped");
        } catch (java.io.IOException expected) {
            // the Discover list shows its error panel on this
        }
        server = useNewServer();
    }
}
