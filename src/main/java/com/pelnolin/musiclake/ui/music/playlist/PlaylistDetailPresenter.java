/*
 * Fetches a playlist's songs from PlaylistLoader and hands the returned list straight to its
 * fragment.
 */
package com.pelnolin.musiclake.ui.music.playlist;

import com.pelnolin.musiclake.bean.data.PlaylistLoader;
import com.pelnolin.musiclake.ui.base.BasePresenter;

/**
 * Loads one playlist's songs for PlaylistDetailFragment.
 */
public class PlaylistDetailPresenter extends BasePresenter<PlaylistDetailFragment> {

    public void loadSongs(String pid) {
        // Synchronous: the fragment's list is refreshed before loadSongs returns.
        mView.showSongs(PlaylistLoader.INSTANCE.getMusicList(pid));
    }
}
