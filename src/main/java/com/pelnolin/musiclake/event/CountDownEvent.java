package com.pelnolin.musiclake.event;

/**
 * Event-bus message about the sleep countdown; stop says whether the countdown has ended.
 */
public class CountDownEvent {
    private final boolean stop;

    public CountDownEvent(boolean stop) {
        this.stop = stop;
    }

    /**
     * Subscribers read this to tell the end of the countdown from other updates.
     */
    public boolean isStop() {
        return stop;
    }
}
