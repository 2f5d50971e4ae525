package com.pelnolin.musiclake.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * App-wide helpers: the background executor and posting to the main thread. The one object is
 * read as both AppUtils.instance and AppUtils.INSTANCE.
 */
public final class AppUtils {
    public static final AppUtils INSTANCE = new AppUtils();
    public static final AppUtils instance = INSTANCE;

    private final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppUtils() {
    }

    public ExecutorService getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public void executeInBackground(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
