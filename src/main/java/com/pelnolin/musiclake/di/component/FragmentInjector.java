/*
 * Declares the injection entry points for the music and download screens, with one inject overload
 * per target type plus accessors for a Context and an Activity. MusicFragmentComponent implements
 * it, and its Builder returns this type, so callers hold only these methods.
 */
package com.pelnolin.musiclake.di.component;

import android.app.Activity;
import android.content.Context;

import com.pelnolin.musiclake.ui.download.ui.DownloadedFragment;
import com.pelnolin.musiclake.ui.music.bottom.PlayControlFragment;
import com.pelnolin.musiclake.ui.music.local.fragment.AlbumDetailFragment;
import com.pelnolin.musiclake.ui.music.local.fragment.AlbumFragment;
import com.pelnolin.musiclake.ui.music.local.fragment.ArtistFragment;
import com.pelnolin.musiclake.ui.music.local.fragment.ArtistSongsFragment;
import com.pelnolin.musiclake.ui.music.local.fragment.FolderSongsFragment;
import com.pelnolin.musiclake.ui.music.local.fragment.LocalFragment;
import com.pelnolin.musiclake.ui.music.playlist.LoveFragment;
import com.pelnolin.musiclake.ui.music.playlist.PlaylistDetailFragment;
import com.pelnolin.musiclake.ui.music.playlist.RecentlyFragment;
import com.pelnolin.musiclake.ui.music.playqueue.PlayQueueFragment;

public interface FragmentInjector {

    /**
     * Java picks the overload by the argument's static type, so a subclass passed as its parent
     * type gets only the parent's injection.
     */
    void inject(DownloadedFragment downloadedFragment);

    void inject(PlayControlFragment playControlFragment);

    /**
     * In MusicFragmentComponent this is the application-module context cached by DoubleCheck, so
     * repeated calls on one component return the same instance.
     */
    Context context();

    Activity activity();

    void inject(AlbumDetailFragment albumDetailFragment);

    void inject(AlbumFragment albumFragment);

    void inject(ArtistFragment artistFragment);

    void inject(ArtistSongsFragment artistSongsFragment);

    void inject(FolderSongsFragment folderSongsFragment);

    void inject(com.pelnolin.musiclake.ui.music.local.fragment.SongsFragment songsFragment);

    void inject(LocalFragment localFragment);

    void inject(LoveFragment loveFragment);

    void inject(PlaylistDetailFragment playlistDetailFragment);

    void inject(RecentlyFragment recentlyFragment);

    void inject(PlayQueueFragment playQueueFragment);

    void inject(com.pelnolin.musiclake.ui.download.ui.DownloadPresenterInjectable downloadPresenterInjectable);

    void inject(com.pelnolin.musiclake.ui.music.player.PlayPresenterFactory playPresenterFactory);
}
