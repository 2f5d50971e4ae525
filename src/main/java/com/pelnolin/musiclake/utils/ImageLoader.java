package com.pelnolin.musiclake.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelnolin.musiclake.bean.Music;

/**
 * Loads cover images into ImageViews with Glide.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Loads the song's largest known cover. */
    public static void loadImage(Context context, Music music, ImageView imageView) {
        String url = music.getCoverBig();
        if (url == null) url = music.getCoverUri();
        if (url == null) url = music.getCoverSmall();
        loadImage(context, url, imageView);
    }
}
