package com.pelnolin.musiclake.di.component;

import android.content.Context;

/**
 * Application-wide component: hands out the application Context.
 */
public interface AppComponent {
    /**
     * The application, not an activity, so it can be held for as long as the process lives.
     */
    Context provideContext();
}
