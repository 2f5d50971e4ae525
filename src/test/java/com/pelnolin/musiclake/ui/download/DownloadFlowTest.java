/*
 * Runs the song menu's Download against the catalogue server, which acts as the HTTP proxy. setUp
 * makes FileDownloader run its service inside this process by setting library internals through
 * reflection. It also installs a connection creator that blocks on the go latch, so a test can
 * open the download screen and bind a row while the task is still waiting. Each test taps Download
 * to add a task to DownloadStateStore, starts the service, releases go, then polls the task's
 * state while advancing the main looper. It then checks the file, the notification and the row.
 */
package com.pelnolin.musiclake.ui.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.catalogue.CatalogueServer;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadProperties;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;
import com.pelnolin.musiclake.MusicApp;
import com.pelnolin.musiclake.api.musicarchive.MusicArchiveApi;
import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.ui.download.store.DownloadStateStore;
import com.pelnolin.musiclake.ui.download.ui.DownloadItem;
import com.pelnolin.musiclake.ui.music.dialog.MusicOptionsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A song menu's Download against the catalogue server, through FileDownloader, the notification
 * and the download screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFlowTest {
    /**
     * A fresh server is started in setUp and stopped in tearDown.
     */
    private CatalogueServer server;
    /**
     * Has a count of one: every FileDownloader connection waits here until countDown, and once
     * released it stays open for any later connection.
     */
    private final CountDownLatch go = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        // server.port() gives the port the server actually listens on, which the proxy properties
        // below point at.
        server = CatalogueServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // Test only: FileDownloader's service runs in this process (no second process under
        // Robolectric) and connects when the test starts it.
        Field nonSeparate = FileDownloadProperties.class.getField("processNonSeparate");
        nonSeparate.setAccessible(true);
        nonSeparate.setBoolean(FileDownloadProperties.getImpl(), true);
        // Swaps the service proxy's handler for a shared-transmit instance made through its
        // private no-argument constructor, so that calls reach the service running in this
        // process.
        Class<?> proxy = Class.forName("com.liulishuo.filedownloader.FileDownloadServiceProxy");
        Constructor<?> transmit = Class.forName("com.liulishuo.filedownloader.FileDownloadServiceSharedTransmit")
                .getDeclaredConstructor();
        transmit.setAccessible(true);
        Field handler = proxy.getDeclaredField("handler");
        handler.setAccessible(true);
        handler.set(proxy.getMethod("getImpl").invoke(null), transmit.newInstance());
        // Each connection waits for the test's go, so a row can be bound to the running task.
        FileDownloader.setupOnApplicationOnCreate(RuntimeEnvironment.getApplication()).connectionCreator(url -> {
            try {
                go.await();
            } catch (InterruptedException e) {
                // An interrupted wait surfaces as an IOException, so the download fails instead of
                // connecting.
                throw new java.io.IOException(e);
            }
            return new FileDownloadUrlConnection(url);
        });
        // The emulated storage has room for the song.
        ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), 1000, 1000, 1000);
    }

    @After
    public void tearDown() {
        // Releases the latch before stopping the server so that no connection is left blocked when
        // the test ends.
        go.countDown();
        server.stop();
    }

    /** Taps Download in the song menu, opened over the download screen. */
    private DownloadStateStore.Task download(Music song) {
        // setup() takes the activity through its whole start-up; the 10 ms idle lets the dialog
        // show, and the measure and layout let the RecyclerView create row 0, Download, so it can
        // be clicked.
        DownloadActivity host = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        MusicOptionsDialog menu = MusicOptionsDialog.Companion.newInstance(song);
        menu.show(host);
        idle(10);
        RecyclerView rows = ((MaterialDialog) menu.getDialog()).getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Takes the first task in the store, so it relies on this tap having added the store's
        // first task.
        return DownloadStateStore.INSTANCE.getTasks().get(0);
    }

    private void startService() {
        // Creates the in-process service and delivers one start command (flags 0, start id 1),
        // which is how FileDownloader gets its service.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
    }

    private void idle(int ms) {
        // Advances the main looper's clock so that posted and delayed callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private DownloadItem.ItemViewHolder firstRow(DownloadActivity activity) {
        // A RecyclerView has no view holders until it has been measured and laid out, so this is
        // done before asking for position 0.
        RecyclerView list = activity.findViewById(R.id.download_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return (DownloadItem.ItemViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    private Music firstSong() throws Exception {
        // Uses the first song of the server's newest list, with the address the server gave it.
        return MusicArchiveApi.getService(MusicApp.getAppContext()).getNewest().execute().body().contentList.get(0);
    }

    @Test
    public void downloadWritesTheSongAndTheFinishNotificationOpensTheScreenShowingItDone() throws Exception {
        Music song = firstSong();
        DownloadStateStore.Task task = download(song);
        assertEquals(song.getTitle(), task.title);
        startService();
        go.countDown();
        // Waits until the task's state reaches -3 before reading anything.
        waitUntil(() -> stateOf() == -3);
        // Fetches the same address directly through the proxy and compares it byte for byte with
        // the file saved at task.path.
        byte[] expected = new OkHttpClient().newCall(new Request.Builder().url(song.getUri()).build()).execute().body().bytes();
        assertArrayEquals(expected, Files.readAllBytes(new File(task.path).toPath()));

        NotificationManager nm = (NotificationManager) MusicApp.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by task.id, so the store's task id is also the
        // notification id.
        Notification finish = shadowOf(nm).getNotification(task.id);
        assertEquals(MusicApp.getAppContext().getString(R.string.finish_download),
                shadowOf(finish).getContentText());
        // The finish notification's PendingIntent carries an intent for DownloadActivity; starting
        // the activity with that intent must show the task's row.
        Intent open = shadowOf(finish.contentIntent).getSavedIntent();
        assertEquals(DownloadActivity.class.getName(), open.getComponent().getClassName());

        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class, open).setup().get();
        DownloadItem.ItemViewHolder row = firstRow(screen);
        assertEquals(task.id, row.id);
        assertEquals(screen.getString(R.string.tasks_manager_demo_status_completed), row.statusText.getText().toString());
    }

    @Test
    public void aFailingAddressEndsInErrorOnItsRowAndClosesItsNotification() throws Exception {
        Music song = firstSong();
        // Changes every ".mp3" in the address so that the request fails.
        song.setUri(song.getUri().replace(".mp3", "404.mp3"));
        DownloadStateStore.Task task = download(song);
        startService();
        NotificationManager nm = (NotificationManager) MusicApp.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The progress notification shows, and the download screen is open, while it runs.
        waitUntil(() -> shadowOf(nm).getNotification(task.id) != null);
        // The screen is opened and its row bound while the connection is still held by the latch,
        // so the row receives the failure as a live update.
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        DownloadItem.ItemViewHolder row = firstRow(screen);
        go.countDown();
        // Waits until the task's state reaches -1.
        waitUntil(() -> stateOf() == -1);
        assertEquals(screen.getString(R.string.tasks_manager_demo_status_error), row.statusText.getText().toString());
        // After the failure, no file may remain at the task's path.
        assertFalse(new File(task.path).exists());
        // The library closes the progress notification once the download is over.
        assertNull(shadowOf(nm).getNotification(task.id));
    }

    private int stateOf() {
        // The state of the first task in the store, the one that download() added.
        return DownloadStateStore.INSTANCE.getTasks().get(0).state;
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Every round checks the condition, fails after 20 s, advances the main looper by 50 ms
        // and then sleeps 20 ms of real time, because the download runs on real threads while its
        // callbacks are posted to the main looper.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(50);
        }
    }
}
