/*
 * Records app-usage events through the Facebook SDK's AppEventsLogger. Each public method builds a
 * logger bound to MusicApp.instance, fills a Bundle with string parameters, and logs one event
 * under a fixed name. The exception is logEvent, which logs a name chosen by the caller and sends
 * no parameters. Boolean state, whether it comes from ContentFlags or from an argument, is written
 * as the strings "true" or "false" rather than as Bundle booleans. No state is kept between calls,
 * so the methods can be called in any order.
 */
package com.pelnolin.musiclake.utils;

import android.os.Build;
import android.os.Bundle;

import com.pelnolin.musiclake.MusicApp;

public class Analytics {
    public static void logSendHome() {
        // A new logger is created on every call and none is cached, so each method needs
        // MusicApp.instance to be available at call time.
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        Bundle bundle = new Bundle();
        // The three ContentFlags switches are read when the event is logged, so it records their
        // current values. For example, showScContent set to true gives isShowSCContent = "true".
        bundle.putString("isShowSCContent", ContentFlags.showScContent ? "true" : "false");
        bundle.putString("isAllContent", ContentFlags.allContent ? "true" : "false");
        bundle.putString("isqqContent", ContentFlags.qqContent ? "true" : "false");
        logger.logEvent("FaceBlogSendHome", bundle);
    }

    public static void logAppReferrer(String referrer) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        Bundle bundle = new Bundle();
        bundle.putString("referrer", referrer);
        logger.logEvent("app_referrer", bundle);
    }

    public static void logFinishError(String error, String cpu) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        Bundle bundle = new Bundle();
        bundle.putString("error", error);
        bundle.putString("cpu", cpu);
        // Device model and API level are attached to every FinishError event. SDK_INT is sent as
        // text under "sdk_init", so 28 becomes "28".
        bundle.putString("phone_type", Build.MODEL);
        bundle.putString("sdk_init", String.valueOf(Build.VERSION.SDK_INT));
        logger.logEvent("FinishError", bundle);
    }

    public static void logUsOpen(boolean week, String time) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        Bundle bundle = new Bundle();
        bundle.putString("week", week ? "true" : "false");
        // "day" is always the opposite of "week". week=true yields week "true" and day "false",
        // and week=false yields the reverse.
        bundle.putString("day", !week ? "true" : "false");
        bundle.putString("time", time);
        logger.logEvent("FBSentUSOpen", bundle);
    }

    public static void logDownload(String source) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        logger.logEvent("sendDownload", bundle);
    }

    public static void logUserInfo(String simCountry, String phoneCountry) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        Bundle bundle = new Bundle();
        bundle.putString("sim_ct", simCountry);
        bundle.putString("phone_ct", phoneCountry);
        // Like logFinishError, this adds Build.MODEL under "phone_type" next to the two country
        // codes the caller supplies.
        bundle.putString("phone_type", Build.MODEL);
        logger.logEvent("FaceBSentUserInfo", bundle);
    }

    public static void logSearch(String query) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        Bundle bundle = new Bundle();
        bundle.putString("query", query);
        // Search events carry the same three ContentFlags fields as logSendHome, next to the raw
        // query string.
        bundle.putString("isShowSCContent", ContentFlags.showScContent ? "true" : "false");
        bundle.putString("isAllContent", ContentFlags.allContent ? "true" : "false");
        bundle.putString("isqqContent", ContentFlags.qqContent ? "true" : "false");
        logger.logEvent("sendSearch", bundle);
    }

    public static void logCommonOpen(String text) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        logger.logEvent("sendCommonOpen", bundle);
    }

    public static void logRatting(String ratting) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        Bundle bundle = new Bundle();
        bundle.putString("ratting", ratting);
        logger.logEvent("FaceBSendRatting", bundle);
    }

    public static void logFacebookReferrer(String referrer) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        Bundle bundle = new Bundle();
        bundle.putString("referrer", referrer);
        logger.logEvent("FaceBSentReferrer", bundle);
    }

    public static void logBuyUser(String channel) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        Bundle bundle = new Bundle();
        bundle.putString("channel", channel);
        logger.logEvent("FaceBSendBuyUser", bundle);
    }

    public static void logEvent(String event) {
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(MusicApp.instance);
        // An empty Bundle is passed instead of null, so the event has a name and no parameters.
        logger.logEvent(event, new Bundle());
    }
}
