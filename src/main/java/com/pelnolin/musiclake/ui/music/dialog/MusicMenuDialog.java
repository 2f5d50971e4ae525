package com.pelnolin.musiclake.ui.music.dialog;

import com.pelnolin.musiclake.bean.Music;

/**
 * The song menu under the name the search screens use: the same menu as MusicOptionsDialog.
 */
public class MusicMenuDialog extends MusicOptionsDialog {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final MusicMenuDialog newInstance(Music music, String from) {
            // Same arguments as MusicOptionsDialog, but the caller names the source logged with a
            // download.
            return withArgs(new MusicMenuDialog(), music, from);
        }
    }
}
