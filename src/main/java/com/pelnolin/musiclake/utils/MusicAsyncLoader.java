/*
 * A loader base class that keeps the last delivered result and hands it back when loading restarts
 * instead of reloading. Subclasses supply loadInBackground.
 */
package com.pelnolin.musiclake.utils;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * 基于AsyncTaskLoader的加载器，缓存已加载的数据
 */
public abstract class MusicAsyncLoader<D> extends AsyncTaskLoader<D> {

    private D cachedData;

    public MusicAsyncLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D data) {
        // Results that arrive after a reset are dropped and not cached.
        if (isReset()) {
            return;
        }

        cachedData = data;
        super.deliverResult(data);
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Any running load is cancelled before the cache is cleared.
        onStopLoading();
        cachedData = null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // A cached result is redelivered at once. forceLoad starts a background load only when no
        // result is cached.
        if (cachedData != null) {
            deliverResult(cachedData);
        } else if (takeContentChanged() || cachedData == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        cancelLoad();
    }
}
