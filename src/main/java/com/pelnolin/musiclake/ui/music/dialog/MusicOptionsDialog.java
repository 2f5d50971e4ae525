/*
 * Shows one song's action menu as a MaterialDialog list and runs the chosen action. A Companion
 * factory stores the song and a source label in the fragment arguments through withArgs.
 * onCreateDialog reads the song back and builds three rows whose clicks call onItemClick with the
 * row position. The dialog is dismissed first. Position 0 then starts a FileDownloader task and
 * records it in DownloadStateStore, position 1 opens a playlist dialog, and any other position
 * opens the song details.
 */
package com.pelnolin.musiclake.ui.music.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;
import com.pelnolin.musiclake.api.music.QQApi;
import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.ui.download.store.DownloadStateStore;
import com.pelnolin.musiclake.ui.download.ui.DownloadNotifyListener;
import com.pelnolin.musiclake.utils.Analytics;
import com.pelnolin.musiclake.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * The song menu: one row per action (Download, Add to playlist, Song details) for one song.
 * Opened through the Kotlin-style Companion; "from" names the screen it was opened from and is
 * what the download event records as its source.
 */
public class MusicOptionsDialog extends DialogFragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final MusicOptionsDialog newInstance(Music music) {
            // This factory always records "discover" as the source; MusicMenuDialog passes its own
            // label through withArgs.
            return withArgs(new MusicOptionsDialog(), music, "discover");
        }
    }

    /**
     * Generic over the subclass so a factory gets back its own type without a cast. The arguments
     * must be set before the dialog is shown, because onCreateDialog and download read them.
     */
    static <T extends MusicOptionsDialog> T withArgs(T dialog, Music music, String from) {
        Bundle args = new Bundle();
        args.putParcelable("music", music);
        args.putString("from", from);
        dialog.setArguments(args);
        return dialog;
    }

    public void show(AppCompatActivity activity) {
        // The simple class name is used as the fragment tag, so MusicMenuDialog and
        // MusicOptionsDialog are shown under different tags.
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Music music = getArguments().getParcelable("music");
        // Row order matters because onItemClick acts on position: 0 is download, 1 is playlist and
        // 2 is details. Reordering this list changes what each row does.
        final List<PopupItemBean> items = Arrays.asList(
                new PopupItemBean(getString(R.string.menu_download), android.R.drawable.ic_menu_save),
                new PopupItemBean(getString(R.string.add_to_playlist), android.R.drawable.ic_menu_add),
                new PopupItemBean(getString(R.string.menu_song_detail), android.R.drawable.ic_menu_info_details));
        RecyclerView.Adapter<?> adapter = new CommonAdapter<PopupItemBean>(getActivity(), R.layout.item_music_menu, items) {
            @Override
            protected void convert(ViewHolder holder, PopupItemBean item, int position) {
                TextView row = (TextView) holder.getConvertView();
                row.setText(item.getTitle());
                row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
                row.setOnClickListener(v -> onItemClick(music, position));
            }
        };
        return new MaterialDialog.Builder(getActivity())
                .title(music.getTitle())
                .adapter(adapter, new LinearLayoutManager(getActivity()))
                .build();
    }

    private void onItemClick(Music music, int position) {
        // The activity and FragmentManager are read before dismiss(), since a dismissed fragment
        // can be detached and getActivity() would then return null.
        FragmentActivity activity = getActivity();
        FragmentManager fm = activity.getSupportFragmentManager();
        dismiss();
        if (position == 0) {
            download(activity, music);
        } else if (position == 1) {
            // A local song gets AddToPlaylistDialog, the only type it has a dialog for; any other
            // can go into a new playlist.
            if ("local".equals(music.getType())) {
                AddToPlaylistDialog.newInstance(music).show(fm, "AddToPlaylistDialog");
            } else {
                CreatePlaylistDialog.newInstanceForMusic(music).show(fm, "CreatePlaylistDialog");
            }
        } else {
            SongDetailDialog.newInstance(music).show(fm, "SongDetailDialog");
        }
    }

    /**
     * Downloads the song into the public Music folder as "<title>.mp3". A QQ song's address is
     * asked of QQApi, which has none until its key is known.
     */
    private void download(FragmentActivity activity, Music music) {
        // A QQ song's address is looked up from its mid; any other song uses its stored uri. A
        // null address ends here with a loading toast, and no task or record is created.
        String url = "qq".equals(music.getType()) ? QQApi.getSongUrl(music.getMid()) : music.getUri();
        if (url == null) {
            ToastUtils.showToast(activity.getString(R.string.loading));
            return;
        }
        String title = music.getTitle();
        // The file name is the title plus ".mp3", for example a title "Song" gives Song.mp3 in the
        // public Music directory.
        String path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                title + ".mp3").getAbsolutePath();
        // start() returns the downloader's task id. The store keys its record on this id, and
        // DownloadItem later looks it up in the running list.
        int id = FileDownloader.getImpl().create(url)
                .setPath(path)
                .setTag(R.id.title_downloader, title)
                .setListener(new DownloadNotifyListener(new FileDownloadNotificationHelper()))
                .start();
        DownloadStateStore.INSTANCE.addTask(id, title, path);
        // The event source is the label saved by withArgs, which is "discover" for this class's
        // own factory.
        Analytics.logDownload(getArguments().getString("from"));
    }
}
