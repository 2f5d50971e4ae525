package com.pelnolin.musiclake.event;

import com.pelnolin.musiclake.bean.Music;

/**
 * Event-bus message that the playing song changed.
 */
public class MetaChangedEvent {
    private final Music music;

    /**
     * Keeps a reference to the song as it was given, not a copy.
     */
    public MetaChangedEvent(Music music) {
        this.music = music;
    }

    public Music getMusic() {
        return music;
    }
}
