/*
 * A thin typed wrapper over the app's default SharedPreferences that persists playback state (play
 * position, seek position, music id, play mode) and reads settings. Every getter and setter
 * resolves the preferences through MusicApp's application context on each call. Writes use apply,
 * so the setters return before the data reaches disk.
 */
package com.pelnolin.musiclake.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

import com.pelnolin.musiclake.MusicApp;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;

public class PrefsUtils {

    public static void setPlayPosition(int position) {
        putInt("play_position", position);
    }

    public static int getPlayPosition() {
        // Returns -1 when no play position has been stored, which keeps that case apart from index
        // 0.
        return getInt("play_position", -1);
    }

    public static void setPosition(long position) {
        putLong("position", position);
    }

    public static long getPosition() {
        // Defaults to 0 when nothing has been saved.
        return getLong("position", 0);
    }

    public static void setMusicId(String musicId) {
        putString("music_id", musicId);
    }


    public static void setPlayMode(int mode) {
        putInt("play_mode", mode);
    }

    public static int getPlayMode() {
        return getInt("play_mode", 0);
    }

    private static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(MusicApp.getAppContext());
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getInt already sees the new value.
        getPrefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, @Nullable String str) {
        // Passing null removes the key, so later reads return their default.
        getPrefs().edit().putString(key, str).apply();
    }
    public static boolean isMobileWifiOnly() {
        // The key is read from the setting_key_mobile_wifi string resource, and the method returns
        // false when nothing is stored under it.
        return getBoolean(MusicApp.getAppContext().getString(R.string.setting_key_mobile_wifi), false);
    }
}
