package com.pelnolin.musiclake.event;

/**
 * Posted after playlists change; the My tab reloads its rows on it.
 */
public class PlaylistUpdateEvent {
    private final int type;
    private final Object data;

    /**
     * The values are set once and have no getters, so receivers act only on the event arriving.
     */
    public PlaylistUpdateEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
