/*
 * Fills each item_music row from one Music: title, artist, a cover loaded through ImageLoader, and
 * a playing mark. The mark shows only when the song's mid equals PlayerManager's playing mid. The
 * list given to the constructor becomes the adapter's data.
 */
package com.pelnolin.musiclake.ui.music.local.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.player.PlayerManager;
import com.pelnolin.musiclake.utils.ImageLoader;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;

import java.util.List;

/**
 * Song rows (title, artist, cover, playing mark) for the search result pages.
 */
public class SongAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {

    public SongAdapter(List<Music> data) {
        super(R.layout.item_music, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_artist, item.getArtist());
        // Rows are recycled, so the mark is set both ways on every bind; GONE also removes the
        // space it takes when the song is not playing.
        helper.itemView.findViewById(R.id.v_playing).setVisibility(
                PlayerManager.getPlayingMid().equals(item.getMid()) ? View.VISIBLE : View.GONE);
        ImageLoader.loadImage(helper.itemView.getContext(), item, helper.itemView.findViewById(R.id.iv_cover));
    }
}
