/*
 * Bridges FileDownloader task callbacks to two outputs: system notifications and the row view
 * holder attached to each task. Each lifecycle callback first lets the base listener update its
 * notification item, then looks up the task's view holder and, if it still belongs to that task,
 * refreshes that row. DownloadNotification is the per-task notification item the base class
 * creates and redraws through show(). A separate finish notification is posted when a completed
 * task's notification is destroyed. Completion also starts a media scan, a possible rating prompt
 * or interstitial ad, a state store update or background cleanup, and a DownloadEvent on the
 * default EventBus.
 */
package com.pelnolin.musiclake.ui.download.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.ralrelio.AppnextAds;
import com.ralrelio.VungleAds;
import com.pelnolin.musiclake.MusicApp;
import com.pelnolin.musiclake.event.DownloadEvent;
import com.pelnolin.musiclake.ui.download.DownloadActivity;
import com.pelnolin.musiclake.ui.download.cleaner.DownloadCleaner;
import com.pelnolin.musiclake.ui.download.store.DownloadStateStore;
import com.pelnolin.musiclake.utils.AppFlags;
import com.pelnolin.musiclake.utils.AppUtils;
import com.pelnolin.musiclake.utils.LogUtils;
import com.pelnolin.musiclake.utils.ToastUtils;
import com.rating.RatingActivity;

import java.io.File;

import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;

/**
 * Every callback override calls super first, so the notification item is updated before any row
 * work; a missing or mismatched view holder only skips the row part.
 */
public class DownloadNotifyListener extends com.liulishuo.filedownloader.notification.FileDownloadNotificationListener {

    /**
     * System notification service captured once at construction and used only for the finish
     * notification, while progress items post through the base item's getManager().
     */
    private NotificationManager notificationManager;

    public DownloadNotifyListener(com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper helper) {
        super(helper);
        notificationManager = (NotificationManager) com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Builds the item for a task, with the task's id as the item id and its title read from the
     * tag stored under R.id.title_downloader. The empty description means every status text in
     * show() starts with a space, e.g. "" + " paused" gives " paused".
     */
    @Override
    protected com.liulishuo.filedownloader.notification.BaseNotificationItem create(final com.liulishuo.filedownloader.BaseDownloadTask task) {
        // the notification id is the task id on here.
        return new DownloadNotification(task.getId(),
                (String) task.getTag(R.id.title_downloader), "");
    }

    @Override
    protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.pending(task, soFarBytes, totalBytes);
        LogUtils.log("FileDownloadListener", "pending:" + task.getId());

        // Returns early when the task has no row holder or the holder now tracks another task, so
        // only the notification is updated.
        final DownloadItem.ItemViewHolder tag = getItemViewHolder(task);
        if (tag == null) return;

        tag.updateDownloading(FileDownloadStatus.pending, soFarBytes, totalBytes);
        tag.statusText.setText(R.string.tasks_manager_demo_status_pending);
    }

    @Override
    protected void connected(com.liulishuo.filedownloader.BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
        final DownloadItem.ItemViewHolder tag = getItemViewHolder(task);
        if (tag == null) return;

        tag.updateDownloading(FileDownloadStatus.connected, soFarBytes, totalBytes);
        tag.statusText.setText(R.string.tasks_manager_demo_status_connected);
    }

    @Override
    protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);
        final DownloadItem.ItemViewHolder tag = getItemViewHolder(task);
        if (tag == null) return;

        tag.updateDownloading(FileDownloadStatus.progress, soFarBytes, totalBytes);
    }

    @Override
    protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
        super.error(task, e);
        final DownloadItem.ItemViewHolder tag = getItemViewHolder(task);
        if (tag == null) return;

        // The error callback carries no byte counts, so the task's long-valued large-file counters
        // supply them; the state is then saved by task id, and only when a holder exists.
        tag.updateNotDownloaded(FileDownloadStatus.error, task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
        DownloadStateStore.updateState(task.getId());
    }

    @Override
    public void destroyNotification(final com.liulishuo.filedownloader.BaseDownloadTask task) {
        super.destroyNotification(task);
        // Only a completed task gets a finish notification. Any exception from building or posting
        // it is swallowed.
        if (task.getStatus() == FileDownloadStatus.completed) {
            try {
                // Uses the task id as the notification id, the same id the progress item from
                // create() carries.
                showFinishNotification(task.getId(),
                        (String) task.getTag(R.id.title_downloader));
            } catch (Throwable throwable) {
                throwable.getMessage();
            }
        }
    }


    @Override
    protected void completed(final com.liulishuo.filedownloader.BaseDownloadTask task) {
        super.completed(task);
        LogUtils.log("FileDownloadListener", "completed:" + task.getId() + "-" + (int) task.getStatus());
        ToastUtils.showToast(task.getFilename() + " Download complete");

        try {
            // Asks the media scanner to index the finished file by its path; any failure is only
            // printed and does not stop the rest of completion.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(task.getPath());
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            MusicApp.getAppContext().sendBroadcast(mediaScanIntent);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Prompting runs when rating is allowed or any of the four flags is set. It falls through
        // in order: rating dialog, then the first interstitial helper, then the second helper's
        // ready-only check, and finally an unconditional show request on that second helper; each
        // step runs only if the one before returned false.
        if (MusicApp.isRatingAllowed() || AppFlags.flagOne
                || AppFlags.flagTwo ||
                AppFlags.flagThree ||
                AppFlags.flagFour) {
            if (!RatingActivity.showRating(MusicApp.appContext, "", MusicApp.getAppContext()
                    .getString(R.string.ratting_music_tips))) {
                if (!VungleAds.tryShowInterstitial()) {
                    if (!AppnextAds.showInterstitialIfReady()) {
                        AppnextAds.showInterstitial();
                    }
                }
            }
        }

        // With no matching holder, the task's records are cleaned on a background thread and the
        // event is posted from there; with a holder, the row is marked downloaded, its state
        // stored, and the event posted on the calling thread.
        final DownloadItem.ItemViewHolder tag = getItemViewHolder(task);
        LogUtils.log("FileDownloadListener", "completed:" + task.getId() + " tag " + tag);
        if (tag == null) {
            AppUtils.INSTANCE.executeInBackground(new Runnable() {
                @Override
                public void run() {
                    DownloadCleaner.clean(task.getId());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new DownloadEvent("download", null));
                }
            });

        } else {
            tag.updateDownloaded();
            DownloadStateStore.updateState(task.getId());
            org.greenrobot.eventbus.EventBus.getDefault().post(new DownloadEvent("download", null));
        }
    }

    @Override
    protected void started(final com.liulishuo.filedownloader.BaseDownloadTask task) {
        super.started(task);
        LogUtils.log("FileDownloadListener", "started:" + task.getId());
        final DownloadItem.ItemViewHolder tag = getItemViewHolder(task);
        if (tag == null) return;
        // Only the status text changes here; byte counts reach the row through pending, connected
        // and progress.
        tag.statusText.setText(R.string.tasks_manager_demo_status_started);
    }

    @Override
    protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.paused(task, soFarBytes, totalBytes);
        final DownloadItem.ItemViewHolder tag = getItemViewHolder(task);
        if (tag == null) return;

        // Paused keeps the bytes so far in the row and, like error, saves the state by task id.
        tag.updateNotDownloaded(FileDownloadStatus.paused, soFarBytes, totalBytes);
        tag.statusText.setText(R.string.tasks_manager_demo_status_paused);
        DownloadStateStore.updateState(task.getId());
    }

    /**
     * Builds and posts the finish notification; tapping it opens DownloadActivity and auto-cancel
     * removes it afterwards.
     */
    private void showFinishNotification(int id, String title) {
        NotificationCompat.Builder builder;
        // Channel "22" is created again on each call, which the system treats as an update of the
        // existing channel; below O the channel id passed to the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Create a new Notification Channel
            NotificationChannel mChannel = new NotificationChannel(
                    "22", com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager mNotificationManager =
                    (NotificationManager) com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext()
                            .getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext(), "22");

        } else {
            builder =
                    new NotificationCompat.Builder(com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext(),
                            "download_finished");
        }
        final Intent intent = new Intent(MusicApp.appContext, DownloadActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes this and the progress items resolve to one
        // shared PendingIntent for DownloadActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(MusicApp.appContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setDefaults(Notification.DEFAULT_LIGHTS)
        .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentTitle(title)
                .setContentText(MusicApp.appContext.getResources()
                        .getString(R.string.finish_download))
                .setContentIntent(contentIntent).setSmallIcon(android.R.drawable.stat_sys_download_done);

        notificationManager.notify(id, builder.build());
    }

    /**
     * Reads the task's untagged tag, expected to be the row's ItemViewHolder. A holder whose id
     * differs from the task id counts as absent, e.g. a holder with id 7 attached to task 9
     * returns null, so callbacks never write into another task's row.
     */
    private DownloadItem.ItemViewHolder getItemViewHolder(com.liulishuo.filedownloader.BaseDownloadTask task) {
        final DownloadItem.ItemViewHolder itemTag = (DownloadItem.ItemViewHolder) task.getTag();
        if (itemTag != null && itemTag.id != task.getId()) return null;
        return itemTag;
    }

    /**
     * Per-task progress notification; the builder and pending intent are made once in the
     * constructor and reused by every show() call, so only title, text, ticker and progress change
     * between updates.
     */
    public static class DownloadNotification extends com.liulishuo.filedownloader.notification.BaseNotificationItem {
        NotificationCompat.Builder notificationBuilder;
        PendingIntent contentIntent;

        private DownloadNotification(int id, String title, String desc) {
            super(id, title, desc);

            final Intent intent = new Intent(MusicApp.appContext, DownloadActivity.class);
            contentIntent = PendingIntent.getActivity(MusicApp.appContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //Create a new Notification Channel
                NotificationChannel mChannel = new NotificationChannel(
                        "22", com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext().getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT);
                getManager().createNotificationChannel(mChannel);

                notificationBuilder = new NotificationCompat.Builder(
                        com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext(), "22");
            } else {
                // Create a new NotificationCompat.Builder to create a Notification
                notificationBuilder = new NotificationCompat.Builder(
                        com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext(),
                        com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext().getString(R.string.app_name));
            }
            // Ongoing keeps the notification from being swiped away while shown; only-alert-once
            // stops each progress update from alerting again.
            notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS)
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setAutoCancel(true)
                    .setContentTitle(getTitle())
                    .setContentText(desc)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(android.R.drawable.stat_sys_download);
        }

        @Override
        public void show(boolean isSilent, int status, boolean isShowProgress) {
            // Status text is rebuilt from the stored description on every call, so suffixes never
            // pile up; statuses outside the switch show the bare description.
            String desc = getDesc();
            switch (status) {
                case FileDownloadStatus.pending:
                    desc += " prepare";
                    break;
                case FileDownloadStatus.retry:
                    desc += " retry";
                    break;
                case FileDownloadStatus.started:
                    desc += " started";
                    break;
                case FileDownloadStatus.progress:
                    // Percent is computed in float then truncated, e.g. 2,500,000 of 10,000,000
                    // bytes gives 0.25 * 100 = 25 and the text " downloading... 25%".
                    desc += " downloading... " + ((int) ((float) getSofar() / getTotal() * 100.0f)) + "%";
                    break;
                case FileDownloadStatus.error:
                    desc += " error";
                    break;
                case FileDownloadStatus.paused:
                    desc += " paused";
                    break;
                case FileDownloadStatus.completed:
                    desc += " completed";
                    break;
                case FileDownloadStatus.warn:
                    desc += " warn";
                    break;
                default:
                    break;
            }

            try {
                notificationBuilder.setContentTitle(getTitle())
                        .setContentText(desc);
                if (isSilent) {
                    notificationBuilder.setTicker(desc);
                }
                // When isShowProgress is false the bar is drawn indeterminate; otherwise it shows
                // getSofar() out of getTotal().
                notificationBuilder.setProgress(getTotal(), getSofar(), !isShowProgress);
                // Any failure while building or posting is printed and that update dropped, so it
                // never propagates into the download callback.
                getManager().notify(getId(), notificationBuilder.build());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
