package com.pelnolin.musiclake.event;

/**
 * Event-bus message that a list changed (e.g. "download", "queue", "love"), with an optional
 * payload.
 */
public class DownloadEvent {
    private final String type;
    private final Object data;

    public DownloadEvent(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Subscribers tell which list changed by this string alone.
     */
    public String getType() {
        return type;
    }
}
