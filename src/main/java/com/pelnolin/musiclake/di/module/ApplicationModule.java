package com.pelnolin.musiclake.di.module;

import android.app.Activity;
import android.content.Context;

/**
 * Module of MusicFragmentComponent: holds the Activity the fragments live in, which is also their
 * Context.
 */
public class ApplicationModule {
    /**
     * Anything that keeps this module after the Activity is destroyed also keeps the Activity in
     * memory.
     */
    private final Activity activity;

    public ApplicationModule(Activity activity) {
        this.activity = activity;
    }

    public Context provideContext() {
        return activity;
    }

    public Activity provideActivity() {
        return activity;
    }
}
