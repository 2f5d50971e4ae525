/*
 * One playlist's screen: newInstance stores the playlist id and name as arguments, onPreInit
 * injects the presenter, and initViews shows the name, sets up the song list and asks the
 * presenter to load the songs. The presenter answers at once through showSongs, which refills the
 * list the adapter was built on and refreshes it.
 */
package com.pelnolin.musiclake.ui.music.playlist;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;
import com.pelnolin.musiclake.MusicApp;
import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.di.component.MusicFragmentComponent;
import com.pelnolin.musiclake.di.module.ApplicationModule;
import com.pelnolin.musiclake.ui.base.BaseFragment;
import com.pelnolin.musiclake.ui.music.dialog.MusicMenuDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One playlist's songs. Its presenter comes from MusicFragmentComponent; tapping a song opens the
 * song menu.
 */
public class PlaylistDetailFragment extends BaseFragment<PlaylistDetailPresenter> {

    /**
     * Final and reused: showSongs replaces its contents instead of the list itself.
     */
    private final List<Music> songs = new ArrayList<>();

    /**
     * Set in initViews; showSongs depends on it being set.
     */
    private RecyclerView.Adapter<?> adapter;

    /**
     * The keys "pid" and "name" are what initViews reads back, so the fragment must be made here
     * to have its arguments.
     */
    public static PlaylistDetailFragment newInstance(String pid, String name) {
        PlaylistDetailFragment fragment = new PlaylistDetailFragment();
        Bundle args = new Bundle();
        args.putString("pid", pid);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_playlist_detail;
    }

    @Override
    protected void onPreInit() {
        // A new component is built for each fragment, with ApplicationModule given the host
        // activity; this call is what sets mPresenter, which initViews then uses.
        MusicFragmentComponent.builder()
                .appComponent(MusicApp.getInstance().getAppComponent())
                .applicationModule(new ApplicationModule(getActivity()))
                .build()
                .inject(this);
    }

    @Override
    public void initViews() {
        View view = getView();
        ((TextView) view.findViewById(R.id.tv_playlist_name)).setText(getArguments().getString("name"));
        RecyclerView recyclerView = view.findViewById(R.id.rv_playlist_songs);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given the same songs list that showSongs refills later.
        adapter = new CommonAdapter<Music>(getActivity(), R.layout.item_playlist_song, songs) {
            @Override
            protected void convert(ViewHolder holder, Music music, int position) {
                holder.setText(R.id.tv_song_title, music.getTitle()).setText(R.id.tv_song_artist, music.getArtist());
                // The host must be an AppCompatActivity, or the cast fails when a song is tapped;
                // the dialog gets the song and the literal "playlist".
                holder.getConvertView().setOnClickListener(v -> MusicMenuDialog.Companion.newInstance(music, "playlist")
                        .show((AppCompatActivity) getActivity()));
            }
        };
        recyclerView.setAdapter(adapter);
        // Must follow setAdapter: loadSongs calls showSongs before returning, and showSongs
        // notifies the adapter.
        mPresenter.loadSongs(getArguments().getString("pid"));
    }

    /**
     * Package-private for PlaylistDetailPresenter; a null list makes addAll throw after the old
     * songs are cleared.
     */
    void showSongs(List<Music> list) {
        songs.clear();
        songs.addAll(list);
        // A full refresh, since the whole list is replaced.
        adapter.notifyDataSetChanged();
    }
}
