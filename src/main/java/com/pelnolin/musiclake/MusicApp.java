/*
 * Sets up process-wide state when the app starts, and gives other code static access to the
 * application, its context, the default preferences and the screen size. onCreate sets up the file
 * downloader in every process, then returns early unless the current process name equals the
 * package name. Only in that main process does it build the dependency component, the database,
 * crash reporting, the default playlists, activity counting, referrer and rating hooks, ad SDKs,
 * flags and the stream extractor. onTerminate releases the download state, clears the image memory
 * cache and pauses all downloads. The statics stay null or zero until onCreate has run, and some
 * of them stay that way in other processes.
 */
package com.pelnolin.musiclake;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.ralrelio.AppnextAds;
import com.ralrelio.MopubAds;
import com.ralrelio.VungleAds;
import com.ads.AdManager;
import com.bumptech.glide.Glide;
import com.pelnolin.musiclake.bean.data.PlaylistLoader;
import com.pelnolin.musiclake.di.component.AppComponent;
import com.pelnolin.musiclake.di.component.DaggerAppComponent;
import com.pelnolin.musiclake.di.module.AppModule;
import com.pelnolin.musiclake.ui.download.store.DownloadStateStore;
import com.pelnolin.musiclake.utils.AppFlags;
import com.pelnolin.musiclake.utils.NewAppFlags;
import com.pelnolin.musiclake.utils.HttpDownloader;
import com.pelnolin.musiclake.utils.Analytics;
import com.pelnolin.musiclake.utils.ReferrerTracker;
import com.pelnolin.musiclake.utils.LogUtils;
import com.facebook.common.FaceBookUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;
import com.rating.RatingActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.utils.Localization;
import org.litepal.LitePal;

public class MusicApp extends Application {
    /**
     * Goes up in onActivityStarted and down in onActivityStopped, so zero means no activity is
     * visible. The callbacks that change it are registered only in the main process.
     */
    public static int startedActivityCount = 0; //打开activity数量
    /**
     * Counts activities created minus those destroyed; reaching zero is logged as the app closing.
     */
    public static int aliveActivityCount = 0; //存活的activity数量
    @SuppressLint("StaticFieldLeak")
    public static MusicApp instance;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    private AppComponent appComponent;
    /**
     * Only assigned on the main-process path of onCreate, so it stays null in other processes.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * Keeps (0,0) if there is no window manager or if the process is not the main one.
     */
    public Point screenSize = new Point();

    public synchronized static MusicApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Goes through instance, so calling it before onCreate throws a NullPointerException.
        return MusicApp.getInstance().getApplicationContext();
    }

    /**
     * True while the user has not given the rating screen its five stars (RatingActivity.isRated).
     */
    public static boolean isRatingAllowed() {
        return !RatingActivity.isRated(getAppContext());
    }

    public static boolean isDebug() {
        return AppFlags.debug;
    }

    /**
     * Finds the running process whose pid matches our own. It returns an empty string when the
     * list is null or has no match.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        // An empty result never equals a non-empty package name, so onCreate then skips the rest
        // of its setup.
        return "";
    }

    private void initFileDownloader() {
        // The logging switch is turned off before setup.
        com.liulishuo.filedownloader.util.FileDownloadLog.NEED_LOG = false;
        // This runs before the process check in onCreate, so the downloader is ready in every
        // process of the app.
        FileDownloader.setup(this);
    }

    private void initCrashReport() {
        CrashReport.initCrashReport(getApplicationContext());

    }

    /**
     * The component wraps this application through AppModule. Until this runs, and in non-main
     * processes, getAppComponent returns null.
     */
    private void initAppComponent() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                aliveActivityCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // When activity A opens activity B, B starts before A stops. The count goes 1,
                // then 2, then back to 1, so no background or foreground switch is logged.
                if (startedActivityCount == 0) {//从后台切换到前台
                    LogUtils.logEvent(">>>>>>>>>>>>>>>>>>>App切到前台");
                }
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
                if (startedActivityCount == 0) {//从前台切换到后台
                    LogUtils.logEvent(">>>>>>>>>>>>>>>>>>>App切到后台");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                aliveActivityCount--;
                if (aliveActivityCount == 0) {//退出App
                    LogUtils.logEvent(">>>>>>>>>>>>>>>>>>>APP 关闭");
                }
            }
        });
    }

    /**
     * The three playlists are created on a separate thread so onCreate does not wait for them.
     * That thread starts only after LitePal.initialize. Each fixed key ("queue", "history",
     * "love") is paired with a localized title.
     */
    private void createDefaultPlaylists() {
        // Create default playlists
        new Thread(new Runnable() {
            @Override
            public void run() {
                PlaylistLoader.INSTANCE.createDefaultPlaylist("queue", getString(R.string.playlist_queue));
                PlaylistLoader.INSTANCE.createDefaultPlaylist("history", getString(R.string.item_history));
                PlaylistLoader.INSTANCE.createDefaultPlaylist("love", getString(R.string.item_favorite));
            }
        }).start();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here lets classes from secondary dex files load before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;

        initFileDownloader();

        // only the main process goes on with the setup
        String packageName = getPackageName();
        // An empty package name skips this check, so setup then continues in any process.
        if (!TextUtils.isEmpty(packageName) && !packageName.equals(getCurrentProcessName())) {
            return;
        }
        initAppComponent();
        LitePal.initialize(this);

        initCrashReport();

        //Create default playlists
        createDefaultPlaylists();

        //注册Activity生命周期
        registerLifecycleCallbacks();

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display defaultDisplay = wm.getDefaultDisplay();
            defaultDisplay.getSize(screenSize);
        }
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        FaceBookUtils.setDebug(false);
        // Each reported referrer goes both to analytics and to ReferrerTracker, which is given the
        // application context.
        FaceBookUtils.setReportHandler(new FaceBookUtils.ReportHandler() {
            @Override
            public void onReferrer(String referrer) {
                Analytics.logAppReferrer(referrer);
                ReferrerTracker.INSTANCE.trackReferrer(appContext, referrer);
            }
        });

        RatingActivity.setup(this, 2);
        // The listener sends the two rating outcomes to analytics as the strings "five_start" and
        // "no_start".
        RatingActivity.setRatingListener(new RatingActivity.RatingListener() {
            @Override
            public void onFiveStars() {
                Analytics.logRatting("five_start");
            }

            @Override
            public void onNoStars() {
                Analytics.logRatting("no_start");
            }
        });

        AdManager.initialize(this, "YOUR_AD_PLACEMENT_ID_1", "YOUR_AD_PLACEMENT_ID_2",
                "YOUR_AD_PLACEMENT_ID_3", "YOUR_AD_PLACEMENT_ID_4",
                "YOUR_AD_PLACEMENT_ID_5", "YOUR_AD_PLACEMENT_ID_6");
        VungleAds.init(this, "YOUR_VUNGLE_APP_ID");
        VungleAds.setPlacementIds("YOUR_VUNGLE_PLACEMENT_ID_1", "YOUR_VUNGLE_PLACEMENT_ID_2");

        MopubAds.init(this, "YOUR_MOPUB_AD_UNIT_ID_1", "YOUR_MOPUB_AD_UNIT_ID_2", false);
        AppnextAds.init(this, "YOUR_APPNEXT_PLACEMENT_ID_1",
                "YOUR_APPNEXT_PLACEMENT_ID_2",
                "YOUR_APPNEXT_PLACEMENT_ID_3");

        NewAppFlags.INSTANCE.loadFlags();

        com.facebook.internal.StartupHelper.setErrorHandler(new com.facebook.internal.StartupHelper.ErrorHandler() {
            @Override
            public void onError(String errorMessage) {
                // Builds a comma-separated ABI list that is sent with the error. A device with
                // arm64-v8a and armeabi-v7a gives "arm64-v8a,armeabi-v7a,", with a trailing comma.
                StringBuilder sb = new StringBuilder();
                try {
                    String[] abis;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        abis = Build.SUPPORTED_ABIS;
                    } else {
                        // Before Lollipop only the two legacy ABI fields exist.
                        abis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
                    }
                    for (String abi : abis) {
                        sb.append(abi).append(',');
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                Analytics.logFinishError(errorMessage, sb.toString());
            }
        });
        // init with the default downloader and GB/en localization
        NewPipe.init(HttpDownloader.init(null), new Localization("GB", "en"));
    }


    /**
     * Android calls onTerminate only in emulated process environments, not on production devices,
     * so this cleanup cannot be relied on.
     */
    @Override
    public void onTerminate() {
        //程序终止的时候执行
        LogUtils.logEvent("onTerminate");
        super.onTerminate();
        // After the superclass call, this releases the download state, drops Glide's memory cache
        // and pauses every running download.
        DownloadStateStore.INSTANCE.release();
        Glide.get(this).clearMemory();
        FileDownloader.getImpl().pauseAll();
    }

    /**
     * Returns null in non-main processes, because initAppComponent runs only after the process
     * check.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }

}
