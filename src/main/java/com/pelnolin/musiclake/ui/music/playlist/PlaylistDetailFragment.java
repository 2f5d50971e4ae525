package com.pelnolin.musiclake.ui.music.playlist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;
import com.pelnolin.musiclake.MusicApp;
import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.di.component.MusicFragmentComponent;
import com.pelnolin.musiclake.di.module.ApplicationModule;
import com.pelnolin.musiclake.ui.base.BaseFragment;
import com.pelnolin.musiclake.ui.music.dialog.MusicMenuDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * One playlist's songs. Its presenter comes from MusicFragmentComponent; tapping a song opens the
 * song menu.
 */
public class PlaylistDetailFragment extends BaseFragment<PlaylistDetailPresenter> {

    private final List<Music> songs = new ArrayList<>();

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_playlist_song, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Music music = songs.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_song_title)).setText(music.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.tv_song_artist)).setText(music.getArtist());
            holder.itemView.setOnClickListener(v -> MusicMenuDialog.Companion.newInstance(music, "playlist")
                    .show((AppCompatActivity) getActivity()));
        }

        @Override
        public int getItemCount() {
            return songs.size();
        }
    };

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
        recyclerView.setAdapter(adapter);
        mPresenter.loadSongs(getArguments().getString("pid"));
    }

    void showSongs(List<Music> list) {
        songs.clear();
        songs.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
