/*
 * Shows a song's title, artist and album, taken from the Parcelable passed to newInstance, in a
 * plain MaterialDialog with a single confirm button.
 */
package com.pelnolin.musiclake.ui.music.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelnolin.musiclake.bean.Music;

public class SongDetailDialog extends DialogFragment {

    private static boolean sInitialized = false;

    public static SongDetailDialog newInstance(Music music) {
        SongDetailDialog fragment = new SongDetailDialog();
        Bundle args = new Bundle();
        args.putParcelable("music", music);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment must be created through newInstance so that the "music" argument is
        // present.
        Music music = getArguments().getParcelable("music");
        String title = music.getTitle();
        String artist = music.getArtist();
        String album = music.getAlbum();

        // The title, labels and button text are literal strings rather than resources. A null
        // field appears as the text "null", since the content is built by string concatenation.
        return new MaterialDialog.Builder(getActivity())
                .title("歌曲详情")
                .content("歌名：" + title + "\n\n歌手：" + artist + "\n\n专辑：" + album)
                .positiveText("确定")
                .build();
    }
}
