package com.pelnolin.musiclake.utils;

import android.text.TextUtils;

/**
 * Text shown for a song in lists: its title, and "artist - album" from whichever parts are known.
 */
public class MusicTextUtils {

    public static String formatTitle(String title) {
        return title == null ? "" : title.trim();
    }

    public static String formatArtistAlbum(String artist, String album) {
        String a = formatTitle(artist);
        String b = formatTitle(album);
        if (TextUtils.isEmpty(a)) return b;
        if (TextUtils.isEmpty(b)) return a;
        return a + " - " + b;
    }
}
