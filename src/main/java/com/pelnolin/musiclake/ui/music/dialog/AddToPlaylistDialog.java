/*
 * Shows a message dialog about adding a song to a playlist. The song is passed to newInstance and
 * stored under the "music" argument. onCreateDialog reads it back and builds a MaterialDialog
 * through buildDialog when the song's type is "local".
 */
package com.pelnolin.musiclake.ui.music.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelnolin.musiclake.bean.Music;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;

public class AddToPlaylistDialog extends DialogFragment {

    private static boolean sDialogShown = false;
    private static String PLAYLIST_KEY = "create_playlist";


    public static AddToPlaylistDialog newInstance(Music music) {
        AddToPlaylistDialog fragment = new AddToPlaylistDialog();
        Bundle args = new Bundle();
        args.putParcelable("music", music);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both arguments must be non-null, since isEmpty is called on them. An empty title falls back
     * to the prompt string and empty content to the loading string, so buildDialog("", "") shows
     * the prompt title over the loading text.
     */
    public MaterialDialog buildDialog(String title, String content) {
        if (title.isEmpty()) {
            title = getString(R.string.prompt);
        }
        if (content.isEmpty()) {
            content = getString(R.string.loading);
        }
        return new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(content)
                .positiveText(R.string.sure)
                .onPositive(null)
                .build();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment must be created through newInstance so that the arguments bundle and the
        // "music" entry exist.
        Music music = getArguments().getParcelable("music");
        String type = music.getType();
        // Putting the literal first keeps this comparison from throwing when the type is null.
        if ("local".equals(type)) {
            return buildDialog(getString(R.string.add_to_playlist), getString(R.string.add_un_support_local));
        }
        return null;
    }
}
