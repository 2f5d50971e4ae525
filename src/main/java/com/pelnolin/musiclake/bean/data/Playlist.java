package com.pelnolin.musiclake.bean.data;

/**
 * One playlist row as PlaylistLoader reads it: its id, name and number of songs.
 */
public class Playlist {
    public final String pid;
    public final String name;
    /**
     * 0 for a playlist with no songs, because the loader's left join counts none for it.
     */
    public final int count;

    public Playlist(String pid, String name, int count) {
        this.pid = pid;
        this.name = name;
        this.count = count;
    }
}
