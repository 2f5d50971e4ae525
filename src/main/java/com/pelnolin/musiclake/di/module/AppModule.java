/*
 * Wraps the MusicApp instance and returns it as the Context that DaggerAppComponent hands out.
 */
package com.pelnolin.musiclake.di.module;

import android.content.Context;

import com.pelnolin.musiclake.MusicApp;

/**
 * Provides the application as the app-wide Context.
 */
public class AppModule {
    private final MusicApp application;

    public AppModule(MusicApp application) {
        this.application = application;
    }

    public Context provideContext() {
        return application;
    }
}
