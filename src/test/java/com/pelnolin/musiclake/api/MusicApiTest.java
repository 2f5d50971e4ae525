package com.pelnolin.musiclake.api;

import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.catalogue.CatalogueServer;
import com.pelnolin.musiclake.api.music.QQApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A QQ song's address: its songmid from QQ search with the stream key QQApi.refresh keeps,
 * answered by the catalogue server through the proxy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicApiTest {
    private CatalogueServer server;

    /**
     * Stops the last server started. The test stops the first one itself.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Repoints the proxy each time, since every server has its own port.
     */
    private void newServer() {
        server = CatalogueServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** refresh() runs in the background: waits until the kept key opens the song's address. */
    private static String refreshUntilPlayable(String songmid) throws Exception {
        QQApi.refresh();
        // Polls every 50 ms for up to 20 s.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            String url = QQApi.getSongUrl(songmid);
            // Null means no key has been kept yet.
            if (url == null) continue;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // Any other code means the kept key is still an old one, so polling goes on.
                if (response.code() == 200) return url;
            }
        }
        throw new AssertionError("QQ song address never became playable");
    }

    @Test
    public void qqSongAddressUsesTheKeyOfTheLatestRefresh() throws Exception {
        newServer();
        String mid = MusicApi.QQMusic.search("morning tide", 25, 1).execute().body()
                .getData().getSong().getList().get(0).getSongmid();
        String oldUrl = refreshUntilPlayable(mid);
        // A new server has a new key: the kept one stops working until the next refresh.
        server.stop();
        newServer();
        // The new key gives a different address for the same songmid.
        assertNotEquals(oldUrl, refreshUntilPlayable(mid));
    }
}
