package com.pelnolin.musiclake.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One song list of the music archive. Serializable so that DataCache can keep it.
 */
public class MusicArchiveBean implements Serializable {
    /**
     * Fixed so that kept lists still read back after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Gson fills this by name. It stays null if the answer has no contentList.
     */
    public List<Music> contentList;
}
