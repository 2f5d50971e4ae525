package com.pelnolin.musiclake.ui.download.cleaner;

import com.pelnolin.musiclake.ui.download.store.DownloadStateStore;

/**
 * Settles a download that finished while no download row was on screen: its final status goes to
 * the store, so the download screen shows it done when it opens.
 */
public class DownloadCleaner {

    public static void clean(int id) {
        // Has no effect for an id the store never recorded.
        DownloadStateStore.updateState(id);
    }
}
