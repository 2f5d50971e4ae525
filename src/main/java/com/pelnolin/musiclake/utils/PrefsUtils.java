package com.pelnolin.musiclake.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

import com.pelnolin.musiclake.MusicApp;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;

/**
 * All values live in the default shared preferences of the app context. Writes use apply(), so
 * they reach disk asynchronously, but later reads in this process already see them.
 */
public class PrefsUtils {

    public static void setPlayPosition(int position) {
        putInt2("play_position", position);
    }

    public static int getPlayPosition() {
        // -1 means no position has been stored yet.
        return getInt2("play_position", -1);
    }

    public static void setPosition(long position) {
        // "position" holds a long and "play_position" an int. Reading either key with the other
        // type throws ClassCastException.
        putLong2("position", position);
    }

    public static long getPosition() {
        return getLong2("position", 0);
    }

    public static void setMusicId(String musicId) {
        putString2("music_id", musicId);
    }


    public static void setPlayMode(int mode) {
        putInt2("play_mode", mode);
    }

    public static int getPlayMode() {
        return getInt2("play_mode", 0);
    }

    private static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(MusicApp.getAppContext());
    }

    public static boolean getBoolean2(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static void putInt2(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static int getInt2(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static void putLong2(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static long getLong2(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static void putBoolean2(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void putString2(String key, @Nullable String str) {
        getPrefs().edit().putString(key, str).apply();
    }
    public static boolean isMobileWifiOnly() {
        // The key comes from a string resource. The value is false until the setting is stored.
        return getBoolean2(MusicApp.getAppContext().getString(R.string.setting_key_mobile_wifi), false);
    }
}
