package com.pelnolin.musiclake.ui.music.edit;

/**
 * Posted when a song list was edited (e.g. a playlist was created from a selection).
 */
public class EditEvent {
    /**
     * Fixed at construction; it is the only value the event carries.
     */
    private final int type;

    public EditEvent(int type) {
        this.type = type;
    }
}
