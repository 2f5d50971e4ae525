package com.pelnolin.musiclake.player;

import com.pelnolin.musiclake.bean.Music;

/**
 * What is playing now. The app has no player of its own, so nothing is ever playing: the song is
 * null and its mid is "".
 */
public class PlayerManager {
    private static Music playingMusic;

    public static Music getPlayingMusic() {
        return playingMusic;
    }

    public static String getPlayingMid() {
        Music music = getPlayingMusic();
        // Returns "" instead of null, so callers can compare with equals without checking for null
        // first.
        return music == null || music.getMid() == null ? "" : music.getMid();
    }
}
