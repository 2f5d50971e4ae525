package com.pelnolin.musiclake.utils;

import android.os.Build;
import android.os.Bundle;

import com.pelnolin.musiclake.MusicApp;

/**
 * Sends app events through the Facebook AppEventsLogger. Each method builds a new logger on
 * MusicApp.instance and passes every value, booleans included, as a string in a Bundle. Event
 * names and keys are plain literals, so renaming one changes what gets recorded.
 */
public class Analytics {
    public static void logSendHome() {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        String showScKey = "isShowSCContent";
        // logSendHome and logSearch send the same three content-flag keys. Change them in both so
        // the two events stay comparable.
        String showScValue = ContentFlags.showScContent ? "true" : "false";
        String allKey = "isAllContent";
        String allValue = ContentFlags.allContent ? "true" : "false";
        String qqKey = "isqqContent";
        String qqValue = ContentFlags.qqContent ? "true" : "false";
        Bundle bundle = new Bundle();
        bundle.putString(showScKey, showScValue);
        bundle.putString(allKey, allValue);
        bundle.putString(qqKey, qqValue);
        logger.logEvent("FaceBlogSendHome", bundle);
    }

    /**
     * Uses the same "referrer" key as logFacebookReferrer but a different event name, so the two
     * sources are recorded apart.
     */
    public static void logAppReferrer(String referrer) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        String referrerKey = "referrer";
        Bundle bundle = new Bundle();
        bundle.putString(referrerKey, referrer);
        logger.logEvent("app_referrer", bundle);
    }

    /**
     * Besides the caller's error and cpu strings, this attaches the device model and the running
     * SDK level, e.g. "29".
     */
    public static void logFinishError(String error, String cpu) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        String errorKey = "error";
        String cpuKey = "cpu";
        String phoneTypeKey = "phone_type";
        String sdkKey = "sdk_init";
        String sdkValue = String.valueOf(Build.VERSION.SDK_INT);
        Bundle bundle = new Bundle();
        bundle.putString(errorKey, error);
        bundle.putString(cpuKey, cpu);
        bundle.putString(phoneTypeKey, Build.MODEL);
        bundle.putString(sdkKey, sdkValue);
        logger.logEvent("FinishError", bundle);
    }

    public static void logUsOpen(boolean week, String time) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        String weekKey = "week";
        String weekValue = week ? "true" : "false";
        String dayKey = "day";
        // This is always the opposite of week, so exactly one of "week" and "day" is "true".
        String dayValue = !week ? "true" : "false";
        String timeKey = "time";
        Bundle bundle = new Bundle();
        bundle.putString(weekKey, weekValue);
        bundle.putString(dayKey, dayValue);
        bundle.putString(timeKey, time);
        logger.logEvent("FBSentUSOpen", bundle);
    }

    public static void logDownload(String source) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        String sourceKey = "source";
        Bundle bundle = new Bundle();
        bundle.putString(sourceKey, source);
        logger.logEvent("sendDownload", bundle);
    }

    /**
     * Sends both country codes as given, plus Build.MODEL under the same "phone_type" key that
     * logFinishError uses.
     */
    public static void logUserInfo(String simCountry, String phoneCountry) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        String simKey = "sim_ct";
        String phoneKey = "phone_ct";
        String phoneTypeKey = "phone_type";
        Bundle bundle = new Bundle();
        bundle.putString(simKey, simCountry);
        bundle.putString(phoneKey, phoneCountry);
        bundle.putString(phoneTypeKey, Build.MODEL);
        logger.logEvent("FaceBSentUserInfo", bundle);
    }

    public static void logSearch(String query) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        String queryKey = "query";
        String showScKey = "isShowSCContent";
        String showScValue = ContentFlags.showScContent ? "true" : "false";
        String allKey = "isAllContent";
        String allValue = ContentFlags.allContent ? "true" : "false";
        String qqKey = "isqqContent";
        String qqValue = ContentFlags.qqContent ? "true" : "false";
        Bundle bundle = new Bundle();
        bundle.putString(queryKey, query);
        bundle.putString(showScKey, showScValue);
        bundle.putString(allKey, allValue);
        bundle.putString(qqKey, qqValue);
        logger.logEvent("sendSearch", bundle);
    }

    public static void logCommonOpen(String text) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        String textKey = "text";
        Bundle bundle = new Bundle();
        bundle.putString(textKey, text);
        logger.logEvent("sendCommonOpen", bundle);
    }

    public static void logRatting(String ratting) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        String rattingKey = "ratting";
        Bundle bundle = new Bundle();
        bundle.putString(rattingKey, ratting);
        logger.logEvent("FaceBSendRatting", bundle);
    }

    public static void logFacebookReferrer(String referrer) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        String referrerKey = "referrer";
        Bundle bundle = new Bundle();
        bundle.putString(referrerKey, referrer);
        logger.logEvent("FaceBSentReferrer", bundle);
    }

    public static void logBuyUser(String channel) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        String channelKey = "channel";
        Bundle bundle = new Bundle();
        bundle.putString(channelKey, channel);
        logger.logEvent("FaceBSendBuyUser", bundle);
    }

    public static void logEvent(String event) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        logger.logEvent(event, new Bundle());
    }
}
