package com.pelnolin.musiclake.ui.download.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.pelnolin.musiclake.MusicApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every download the app started (id, title, path and its last known FileDownloader status)
 * in SharedPreferences, so the download screen lists them across runs, in start order.
 */
public final class DownloadStateStore {
    public static final DownloadStateStore INSTANCE = new DownloadStateStore();

    private static final String PREFS_NAME = "download_tasks";
    private static final String KEY_IDS = "ids";

    /**
     * Opened lazily on first use, from the application context. release() drops it and the next
     * use reopens it.
     */
    private SharedPreferences prefs;

    /** One recorded download. */
    public static class Task {
        public final int id;
        public final String title;
        public final String path;
        public final int state;

        Task(int id, String title, String path, int state) {
            this.id = id;
            this.title = title;
            this.path = path;
            this.state = state;
        }
    }

    private DownloadStateStore() {
    }

    private synchronized SharedPreferences prefs() {
        if (prefs == null) {
            prefs = MusicApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        // The ids are kept as one comma-joined string in start order, such as "3,7,12". An empty
        // string means there are none.
        String saved = prefs().getString(KEY_IDS, "");
        if (!TextUtils.isEmpty(saved)) {
            for (String id : saved.split(",")) ids.add(id);
        }
        return ids;
    }

    /** Records a started download (a download started again keeps its place) and its status now. */
    public synchronized void addTask(int id, String title, String path) {
        List<String> ids = ids();
        // Compared as strings, so an id that is already listed keeps its first place.
        if (!ids.contains(String.valueOf(id))) ids.add(String.valueOf(id));
        // apply writes to disk later but updates the in-memory values at once, so updateState
        // below already sees the new path.
        prefs().edit().putString(KEY_IDS, TextUtils.join(",", ids))
                .putString("title_" + id, title)
                .putString("path_" + id, path)
                .apply();
        updateState(id);
    }

    /** Saves the status FileDownloader reports now for a recorded download. */
    public static void updateState(int id) {
        SharedPreferences prefs = INSTANCE.prefs();
        String path = prefs.getString("path_" + id, null);
        // Ids that were never recorded are ignored.
        if (path == null) return;
        byte state = FileDownloader.getImpl().getStatus(id, path);
        // A finished download leaves the downloader's records; its file says it is done.
        if (state == FileDownloadStatus.INVALID_STATUS && new File(path).exists()) {
            state = FileDownloadStatus.completed;
        }
        // Stored as an int. getTasks reads 0 for a download whose status was never saved.
        prefs.edit().putInt("state_" + id, state).apply();
    }

    public synchronized List<Task> getTasks() {
        List<Task> tasks = new ArrayList<>();
        for (String key : ids()) {
            // The list only ever holds String.valueOf of ints written by addTask, so each piece
            // parses as an int.
            int id = Integer.parseInt(key);
            tasks.add(new Task(id, prefs().getString("title_" + id, ""),
                    prefs().getString("path_" + id, ""), prefs().getInt("state_" + id, 0)));
        }
        return tasks;
    }

    /** Drops the cached preferences; the next use reopens them. */
    public synchronized void release() {
        prefs = null;
    }
}
