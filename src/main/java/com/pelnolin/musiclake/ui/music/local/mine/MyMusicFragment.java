/*
 * Draws one LocalItemView per playlist from PlaylistLoader into a LinearLayout and rebuilds the
 * rows on every PlaylistUpdateEvent. initViews finds the container, registers with EventBus and
 * does the first load. onDestroyView unregisters so events stop before the views go. A row's click
 * replaces the main fragment container with that playlist's detail fragment and adds the change to
 * the back stack.
 */
package com.pelnolin.musiclake.ui.music.local.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;
import com.pelnolin.musiclake.bean.data.Playlist;
import com.pelnolin.musiclake.bean.data.PlaylistLoader;
import com.pelnolin.musiclake.event.PlaylistUpdateEvent;
import com.pelnolin.musiclake.ui.base.BaseFragment;
import com.pelnolin.musiclake.ui.music.playlist.PlaylistDetailFragment;
import com.pelnolin.musiclake.ui.widget.LocalItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The My tab: one row per playlist (the defaults first, then those created) with its name and
 * song count. Tapping a row opens the playlist's songs over the main screen.
 */
public class MyMusicFragment extends BaseFragment {

    private LinearLayout playlistRows;

    public static MyMusicFragment newInstance() {
        return new MyMusicFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_my_music;
    }

    @Override
    public void initViews() {
        playlistRows = getView().findViewById(R.id.ll_playlists);
        // Registration must follow the container lookup, because an event delivered on the main
        // thread calls loadPlaylists, which clears and refills playlistRows.
        EventBus.getDefault().register(this);
        loadPlaylists();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the views are torn down keeps a later event from rebuilding rows in
        // a destroyed view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaylistUpdate(PlaylistUpdateEvent event) {
        loadPlaylists();
    }

    private void loadPlaylists() {
        final List<Playlist> playlists = PlaylistLoader.INSTANCE.getAllPlaylist();
        // All rows are removed first, so a reload replaces the rows instead of adding to them;
        // with no playlists the container stays empty.
        playlistRows.removeAllViews();
        for (int i = 0; i < playlists.size(); i++) {
            LocalItemView row = new LocalItemView(getContext(), null);
            ((TextView) row.findViewById(R.id.tv_name)).setText(playlists.get(i).name);
            // The index is passed to the row along with the count. The click listener looks up the
            // playlist by the position it receives, in the list captured by this load.
            row.setSongCount(playlists.get(i).count, i);
            row.setOnItemClickListener((v, position) -> openPlaylist(playlists.get(position)));
            playlistRows.addView(row);
        }
    }

    private void openPlaylist(Playlist playlist) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, PlaylistDetailFragment.newInstance(playlist.pid, playlist.name))
                .addToBackStack(null)
                .commit();
    }
}
