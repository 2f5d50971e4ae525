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

import org.litepal.R;

/**
 * Routes download callbacks both to a per-task list row and to a system notification. Row updates
 * only happen when the task's tag is a row holder whose id still matches the task id.
 */
public class DownloadNotifyListener extends com.liulishuo.filedownloader.O0000O0o.O00000o0_2 {

    private NotificationManager notificationManager;

    public DownloadNotifyListener(com.liulishuo.filedownloader.O0000O0o.O00000Oo_2 model) {
        super(model);
        notificationManager = (NotificationManager) com.liulishuo.filedownloader.O0000Oo0.O00000o0_2.O000000o()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    protected com.liulishuo.filedownloader.O0000O0o.O000000o_2 O000000o(final com.liulishuo.filedownloader.O000000o_2 task) {
        // the notification id is the task id on here.
        return new DownloadNotification(task.O00000oO(),
                (String) task.O00000Oo(com.musicall.downloadmusic.musicdownloader.musicgofaster.R.id.title_downloader), "");
    }

    @Override
    protected void O000000o(com.liulishuo.filedownloader.O000000o_2 task, int soFarBytes, int totalBytes) {
        super.O000000o(task, soFarBytes, totalBytes);
        LogUtils.log("FileDownloadListener", "pending:" + task.O00000oO());

        final DownloadItem.ItemViewHolder tag = getNotificationTask(task);
        if (tag == null) return;

        tag.updateDownloading(1, soFarBytes, totalBytes);
        tag.statusText.setText(com.musicall.downloadmusic.musicdownloader.musicgofaster.R.string.tasks_manager_demo_status_pending);
    }

    @Override
    protected void O000000o(com.liulishuo.filedownloader.O000000o_2 task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.O000000o(task, etag, isContinue, soFarBytes, totalBytes);
        final DownloadItem.ItemViewHolder tag = getNotificationTask(task);
        if (tag == null) return;

        tag.updateDownloading(2, soFarBytes, totalBytes);
        tag.statusText.setText(com.musicall.downloadmusic.musicdownloader.musicgofaster.R.string.tasks_manager_demo_status_connected);
    }

    @Override
    protected void O00000Oo(com.liulishuo.filedownloader.O000000o_2 task, int soFarBytes, int totalBytes) {
        super.O00000Oo(task, soFarBytes, totalBytes);
        final DownloadItem.ItemViewHolder tag = getNotificationTask(task);
        if (tag == null) return;

        tag.updateDownloading(3, soFarBytes, totalBytes);
    }

    @Override
    protected void O000000o(com.liulishuo.filedownloader.O000000o_2 task, Throwable e) {
        super.O000000o(task, e);
        final DownloadItem.ItemViewHolder tag = getNotificationTask(task);
        if (tag == null) return;

        // Reads the task's own byte counters, since this callback has no progress arguments.
        tag.updateNotDownloaded(-1, task.O0000o0O(), task.O0000o());
        DownloadStateStore.updateState(task.O00000oO());
    }

    @Override
    public void O00000Oo(final com.liulishuo.filedownloader.O000000o_2 task) {
        super.O00000Oo(task);
        // Only status -3 (the same code the notification switch labels "completed") gets a finish
        // notification. Any exception from building or posting it is swallowed.
        if (task.O0000oO0() == -3) {
            try {
                // The notification uses the task id as its id, so this replaces the ongoing
                // progress notification for the same task rather than adding a second one.
                showFinishNotification(task.O00000oO(),
                        (String) task.O00000Oo(com.musicall.downloadmusic.musicdownloader.musicgofaster.R.id.title_downloader));
            } catch (Throwable throwable) {
                throwable.getMessage();
            }
        }
    }


    @Override
    protected void O00000o(final com.liulishuo.filedownloader.O000000o_2 task) {
        super.O00000o(task);
        LogUtils.log("FileDownloadListener", "completed:" + task.O00000oO() + "-" + (int) task.O0000oO0());
        ToastUtils.show(task.O0000OoO() + " Download complete");

        try {
            // A failure to build or send the media-scan broadcast is logged and does not stop the
            // rest of completion handling.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(task.O0000Oo0());
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            MusicApp.getContext().sendBroadcast(mediaScanIntent);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The rating or ad prompt runs before the row is updated, so it fires even when no row is
        // bound.
        if (MusicApp.isRatingAllowed() || AppFlags.flagOne
                || AppFlags.flagTwo ||
                AppFlags.flagThree ||
                AppFlags.flagFour) {
            // Falls through in order: rating prompt, then one interstitial, then the other. It
            // stops at the first that reports it showed.
            if (!RatingActivity.showRating(MusicApp.context, "", MusicApp.getContext()
                    .getString(com.musicall.downloadmusic.musicdownloader.musicgofaster.R.string.ratting_music_tips))) {
                if (!VungleAds.tryShowInterstitial()) {
                    if (!AppnextAds.showInterstitialIfReady()) {
                        AppnextAds.showInterstitial();
                    }
                }
            }
        }

        final DownloadItem.ItemViewHolder tag = getNotificationTask(task);
        LogUtils.log("FileDownloadListener", "completed:" + task.O00000oO() + " tag " + tag);
        // Without a visible row, cleanup runs off the main thread. The event is posted after the
        // cleanup so listeners see the cleaned state.
        if (tag == null) {
            AppUtils.instance.executeInBackground(new Runnable() {
                @Override
                public void run() {
                    DownloadCleaner.clean(task.O00000oO());
                    org.greenrobot.eventbus.O00000o0_2.O000000o().O00000o(new DownloadEvent("download", null));
                }
            });

        } else {
            tag.updateDownloaded();
            DownloadStateStore.updateState(task.O00000oO());
            org.greenrobot.eventbus.O00000o0_2.O000000o().O00000o(new DownloadEvent("download", null));
        }
    }

    @Override
    protected void O00000o0(final com.liulishuo.filedownloader.O000000o_2 task) {
        super.O00000o0(task);
        LogUtils.log("FileDownloadListener", "started:" + task.O00000oO());
        final DownloadItem.ItemViewHolder tag = getNotificationTask(task);
        if (tag == null) return;
        tag.statusText.setText(com.musicall.downloadmusic.musicdownloader.musicgofaster.R.string.tasks_manager_demo_status_started);
    }

    @Override
    protected void O00000o0(com.liulishuo.filedownloader.O000000o_2 task, int soFarBytes, int totalBytes) {
        super.O00000o0(task, soFarBytes, totalBytes);
        final DownloadItem.ItemViewHolder tag = getNotificationTask(task);
        if (tag == null) return;

        tag.updateNotDownloaded(-2, soFarBytes, totalBytes);
        tag.statusText.setText(com.musicall.downloadmusic.musicdownloader.musicgofaster.R.string.tasks_manager_demo_status_paused);
        DownloadStateStore.updateState(task.O00000oO());
    }

    private void showFinishNotification(int id, String title) {
        NotificationCompat.Builder builder;
        // Android O and later reject notifications without a channel. Channel "22" is shared with
        // the progress notification, so both obey the same user channel settings. Re-creating an
        // existing channel is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Create a new Notification Channel
            NotificationChannel mChannel = new NotificationChannel(
                    "22", com.liulishuo.filedownloader.O0000Oo0.O00000o0_2.O000000o().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager mNotificationManager =
                    (NotificationManager) com.liulishuo.filedownloader.O0000Oo0.O00000o0_2.O000000o()
                            .getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(com.liulishuo.filedownloader.O0000Oo0.O00000o0_2.O000000o(), "22");

        } else {
            // Below O the channel id argument is ignored, so the different string here has no
            // effect.
            builder =
                    new NotificationCompat.Builder(com.liulishuo.filedownloader.O0000Oo0.O00000o0_2.O000000o(),
                            "download_finished");
        }
        final Intent intent = new Intent(MusicApp.context, DownloadActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification from this listener
        // shares one PendingIntent, updated in place.
        PendingIntent contentIntent = PendingIntent.getActivity(MusicApp.context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setDefaults(Notification.DEFAULT_LIGHTS)
        .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentTitle(title)
                .setContentText(MusicApp.context.getResources()
                        .getString(com.musicall.downloadmusic.musicdownloader.musicgofaster.R.string.finish_download))
                .setContentIntent(contentIntent).setSmallIcon(android.R.drawable.stat_sys_download_done);

        // Posts through the manager obtained in the constructor, not the local one created for the
        // channel.
        notificationManager.notify(id, builder.build());
    }

    private DownloadItem.ItemViewHolder getNotificationTask(com.liulishuo.filedownloader.O000000o_2 task) {
        // The tag is cast without a type check, so any task tagged with something other than an
        // ItemViewHolder throws ClassCastException here.
        final DownloadItem.ItemViewHolder itemTag = (DownloadItem.ItemViewHolder) task.O0000oOo();
        // A recycled row may now show another task. A mismatched id returns null so callbacks
        // never overwrite another download's row. A null tag also returns null.
        if (itemTag != null && itemTag.id != task.O00000oO()) return null;
        return itemTag;
    }

    public static class DownloadNotification extends com.liulishuo.filedownloader.O0000O0o.O000000o_2 {
        NotificationCompat.Builder notificationBuilder;
        PendingIntent contentIntent;

        /**
         * The builder is created once and reused for every status change, so only the title, text
         * and progress change afterwards.
         */
        private DownloadNotification(int id, String title, String desc) {
            super(id, title, desc);

            final Intent intent = new Intent(MusicApp.appContext, DownloadActivity.class);
            contentIntent = PendingIntent.getActivity(MusicApp.appContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //Create a new Notification Channel
                NotificationChannel mChannel = new NotificationChannel(
                        "22", com.liulishuo.filedownloader.O0000Oo0.O00000o0_2.O000000o().getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT);
                O00000Oo().createNotificationChannel(mChannel);

                notificationBuilder = new NotificationCompat.Builder(
                        com.liulishuo.filedownloader.O0000Oo0.O00000o0_2.O000000o(), "22");
            } else {
                // Create a new NotificationCompat.Builder to create a Notification
                notificationBuilder = new NotificationCompat.Builder(
                        com.liulishuo.filedownloader.O0000Oo0.O00000o0_2.O000000o(),
                        com.liulishuo.filedownloader.O0000Oo0.O00000o0_2.O000000o().getString(R.string.app_name));
            }
            // setOngoing keeps the progress notification from being swiped away while the download
            // runs.
            notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS)
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setAutoCancel(true)
                    .setContentTitle(O00000oo())
                    .setContentText(desc)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(android.R.drawable.stat_sys_download);
        }

        @Override
        public void O000000o(boolean isSilent, int status, boolean isShowProgress) {
            String desc = O0000O0o();
            switch (status) {
                case 1:
                    desc += " prepare";
                    break;
                case 5:
                    desc += " retry";
                    break;
                case 6:
                    desc += " started";
                    break;
                case 3:
                    // Percent of bytes so far over total, truncated. Example: 2500 of 10000 gives
                    // 25%. A total of 0 yields NaN or infinity in float math, and the int cast
                    // then gives 0 or Integer.MAX_VALUE instead of throwing.
                    desc += " downloading... " + ((int) (((float) O00000o()) * 1.0f /
                            ((float) O00000oO()) * 1.0f * 100.0f)) + "%";
                    break;
                case -1:
                    desc += " error";
                    break;
                case -2:
                    desc += " paused";
                    break;
                case -3:
                    desc += " completed";
                    break;
                case -4:
                    desc += " warn";
                    break;
                default:
                    break;
            }

            try {
                notificationBuilder.setContentTitle(O00000oo())
                        .setContentText(desc);
                if (isSilent) {
                    notificationBuilder.setTicker(desc);
                }
                // Arguments are max, current and indeterminate, so hiding progress shows an
                // indeterminate bar rather than none.
                notificationBuilder.setProgress(O00000oO(), O00000o(), !isShowProgress);
                // Building or posting errors are only logged, so a failed update leaves the
                // previous notification on screen.
                O00000Oo().notify(O00000o0(), notificationBuilder.build());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
