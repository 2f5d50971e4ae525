/*
 * Asks the user for a playlist name and creates a playlist under it, optionally filled with one
 * song or a list of songs. The factories store a song under "music" or a list under "music_list",
 * and onCreateDialog reads both back into a MaterialDialog with a required text field. Pressing
 * the positive button runs savePlaylist. It creates the playlist through PlaylistLoader, adds the
 * songs under the new id, and posts a PlaylistUpdateEvent and an EditEvent on the default EventBus
 * for subscribers.
 */
package com.pelnolin.musiclake.ui.music.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.InputType;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelnolin.musiclake.MusicApp;
import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.bean.data.PlaylistLoader;
import com.pelnolin.musiclake.event.PlaylistUpdateEvent;
import com.pelnolin.musiclake.ui.music.edit.EditEvent;
import com.pelnolin.musiclake.utils.LogUtils;
import com.pelnolin.musiclake.utils.ToastUtils;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class CreatePlaylistDialog extends DialogFragment {

    public static CreatePlaylistDialog newInstance() {
        // Stores a null song, so saving creates an empty playlist.
        return newInstanceForMusic(null);
    }

    public static CreatePlaylistDialog newInstanceForMusic(Music music) {
        CreatePlaylistDialog fragment = new CreatePlaylistDialog();
        Bundle args = new Bundle();
        args.putParcelable("music", music);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only "music_list" is set here, so "music" reads back as null in onCreateDialog.
     */
    public static CreatePlaylistDialog newInstanceForList(ArrayList<Music> musicList) {
        CreatePlaylistDialog fragment = new CreatePlaylistDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("music_list", musicList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The dialog argument is unused; only the entered text is logged, as a user property.
     */
    private static void logInput(MaterialDialog dialog, CharSequence input) {
        LogUtils.logUserProperty("CreatePlaylistDialog", input.toString());
    }

    /**
     * The toast text is read from the application context, so it does not depend on this
     * fragment's own context.
     */
    private void createPlaylist(String name, String id) {
        PlaylistLoader.INSTANCE.createDefaultPlaylist(id, name);
        ToastUtils.showToast(MusicApp.getAppContext().getString(R.string.create_playlist_success));
    }

    private void savePlaylist(ArrayList musicList, Music music, MaterialDialog dialog, DialogAction which) {
        String name = dialog.getInputEditText().getText().toString();
        // The id is the current time in milliseconds as a decimal string. The playlist is created
        // under it first, and the same id is then used to add the songs to that new playlist.
        String id = String.valueOf(System.currentTimeMillis());
        createPlaylist(name, id);
        // A list takes precedence over a single song. When both are null the playlist stays empty.
        if (musicList != null) {
            PlaylistLoader.INSTANCE.addMusicList(id, musicList);
        } else if (music != null) {
            PlaylistLoader.INSTANCE.addToPlaylist(id, music);
        }
        EventBus.getDefault().post(new PlaylistUpdateEvent(0, null));
        EventBus.getDefault().post(new EditEvent(1));
        LogUtils.logScreenWithValue("CreatePlaylistDialog", name);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Either value may be null, depending on which factory built the fragment.
        final Music music = getArguments().getParcelable("music");
        final ArrayList musicList = getArguments().getParcelableArrayList("music_list");
        return new MaterialDialog.Builder(getActivity())
                .title(R.string.create_playlist)
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .inputRangeRes(2,
                        20,
                        R.color.red)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(R.string.input_playlist, R.string.playlist_name, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // The input callback only logs the text. Saving happens in the onPositive
                        // handler, which reads the text from the dialog's edit field itself.
                        logInput(dialog, input);
                    }
                })
                .onPositive((MaterialDialog dialog, DialogAction which) -> savePlaylist(musicList, music, dialog, which))
                .build();
    }

}
