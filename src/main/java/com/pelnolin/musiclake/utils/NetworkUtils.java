/*
 * Answers connectivity questions using the active network reported by the system
 * ConnectivityManager.
 */
package com.pelnolin.musiclake.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelnolin.musiclake.MusicApp;

public class NetworkUtils {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Returns null when no network is active, so callers must check for null.
            return cm.getActiveNetworkInfo();

    }

    public static boolean isNetworkConnected() {
            NetworkInfo activeNetwork = getActiveNetworkInfo(MusicApp.getAppContext());
            // Reports true only if an active network exists and reports isConnected. It uses the
            // application context, so callers need no context of their own.
            return activeNetwork != null && activeNetwork.isConnected();

    }

    public static boolean isWifiConnected(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null manager or no active network yields false. Otherwise the result is true only
            // when the active network's type is TYPE_WIFI.
            return cm != null && cm.getActiveNetworkInfo() != null
                    && cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
    }

}
