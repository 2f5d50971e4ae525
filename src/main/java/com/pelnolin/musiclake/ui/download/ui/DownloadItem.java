/*
 * Binds each stored download record to a row and picks one of three ways to draw it.
 * onBindViewHolder first asks FileDownloader's running list for the record's id. A running task is
 * tied to the holder and drawn from its live status and byte counts. A completed record shows a
 * full bar, and any other record is drawn from its stored state and the byte counts the downloader
 * reports for the id. ItemViewHolder keeps the id it was last bound to and the three views it
 * fills, and turns byte counts into a 0 to 100 bar.
 */
package com.pelnolin.musiclake.ui.download.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;
import com.pelnolin.musiclake.ui.download.store.DownloadStateStore;

import java.util.List;

/**
 * The download screen's list: one row per recorded download. A running download gets its row as
 * its tag, so DownloadNotifyListener updates the row while it runs.
 */
public class DownloadItem extends RecyclerView.Adapter<DownloadItem.ItemViewHolder> {

    /**
     * The records to show, held by reference as given; a change to this list outside the adapter
     * needs a RecyclerView notify call before the rows redraw.
     */
    private final List<DownloadStateStore.Task> tasks;

    public DownloadItem(List<DownloadStateStore.Task> tasks) {
        this.tasks = tasks;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        DownloadStateStore.Task task = tasks.get(position);
        // The holder records which download it now shows, since a recycled row may have shown a
        // different one before.
        holder.id = task.id;
        holder.titleText.setText(task.title);

        // Non-null only while the downloader holds this id as a running task; this case is checked
        // first so a live status wins over whatever state the record stored.
        BaseDownloadTask.IRunningTask running = FileDownloadList.getImpl().get(task.id);
        if (running != null) {
            // Tagging the running task with this holder points its updates at the row now on
            // screen; a recycled holder is re-tagged the next time it is bound.
            running.getOrigin().setTag(holder);
            // The long byte counters are read, so the percent math in showProgress is done in long
            // and large files do not overflow.
            holder.updateDownloading(running.getOrigin().getStatus(),
                    running.getOrigin().getLargeFileSoFarBytes(), running.getOrigin().getLargeFileTotalBytes());
        } else if (task.state == FileDownloadStatus.completed) {
            // A completed record draws a full bar without asking the downloader for byte counts.
            holder.updateDownloaded();
        } else {
            // Paused, failed and never-started records fall here, and the bar uses whatever byte
            // counts the downloader still reports for the id.
            holder.updateNotDownloaded(task.state, FileDownloader.getImpl().getSoFar(task.id),
                    FileDownloader.getImpl().getTotal(task.id));
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /** One download row: title, status text and progress. */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set on every bind to the record's id, so it always names the download this row last
         * showed.
         */
        public int id;
        public TextView statusText;
        TextView titleText;
        ProgressBar progressBar;

        ItemViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.download_title);
            statusText = itemView.findViewById(R.id.download_status);
            progressBar = itemView.findViewById(R.id.download_progress);
        }

        /**
         * Scales to percent, for example 30 of 120 bytes gives 30*100/120 = 25. Multiplying before
         * dividing keeps integer precision, and the product stays long. A total of zero or less,
         * as for an unknown size, shows 0 instead of dividing by zero.
         */
        private void showProgress(long sofar, long total) {
            progressBar.setMax(100);
            progressBar.setProgress(total > 0 ? (int) (sofar * 100 / total) : 0);
        }

        public void updateDownloaded() {
            progressBar.setMax(100);
            progressBar.setProgress(100);
            statusText.setText(R.string.tasks_manager_demo_status_completed);
        }

        /**
         * Used for a record with no running task: error and paused get their own text, and any
         * other state reads as not downloaded.
         */
        public void updateNotDownloaded(int status, long sofar, long total) {
            showProgress(sofar, total);
            switch (status) {
                case FileDownloadStatus.error:
                    statusText.setText(R.string.tasks_manager_demo_status_error);
                    break;
                case FileDownloadStatus.paused:
                    statusText.setText(R.string.tasks_manager_demo_status_paused);
                    break;
                default:
                    statusText.setText(R.string.tasks_manager_demo_status_not_downloaded);
                    break;
            }
        }

        /**
         * Used while a task runs: pending, started and connected get their own text, and every
         * other running state shows the progress text.
         */
        public void updateDownloading(int status, long sofar, long total) {
            showProgress(sofar, total);
            switch (status) {
                case FileDownloadStatus.pending:
                    statusText.setText(R.string.tasks_manager_demo_status_pending);
                    break;
                case FileDownloadStatus.started:
                    statusText.setText(R.string.tasks_manager_demo_status_started);
                    break;
                case FileDownloadStatus.connected:
                    statusText.setText(R.string.tasks_manager_demo_status_connected);
                    break;
                default:
                    statusText.setText(R.string.tasks_manager_demo_status_progress);
                    break;
            }
        }
    }
}
