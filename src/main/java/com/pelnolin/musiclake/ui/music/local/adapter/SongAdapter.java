package com.pelnolin.musiclake.ui.music.local.adapter;

import android.view.View;
import android.widget.ImageView;

import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.player.PlayerManager;
import com.pelnolin.musiclake.utils.ImageLoader;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;

import java.util.List;

/**
 * Song rows (title, artist, cover, playing mark) for the search result pages.
 */
public class SongAdapter extends com.O000000o.O000000o.O000000o.O000000o.O00000Oo_2<Music, com.O000000o.O000000o.O000000o.O000000o.O00000o0_2> {

    public SongAdapter(List<Music> data) {
        super(R.layout.item_music, data);
    }

    @Override
    protected void O000000o(com.O000000o.O000000o.O000000o.O000000o.O00000o0_2 helper, Music item) {
        helper.O000000o(R.id.tv_title, (CharSequence) item.getTitle());
        helper.O000000o(R.id.tv_artist, (CharSequence) item.getArtist());
        helper.itemView.findViewById(R.id.v_playing).setVisibility(
                PlayerManager.getPlayingMid().equals(item.getMid()) ? View.VISIBLE : View.GONE);
        ImageLoader.loadImage(helper.itemView.getContext(), item, (ImageView) helper.itemView.findViewById(R.id.iv_cover));
    }
}
