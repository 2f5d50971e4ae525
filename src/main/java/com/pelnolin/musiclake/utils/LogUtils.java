/*
 * A logging facade in which every method accepts its arguments and does nothing, so calls produce
 * no output.
 */
package com.pelnolin.musiclake.utils;

public class LogUtils {
    public static void logEvent(String event) {
    }

    public static void logScreen(String screen) {
    }

    public static void logScreenWithValue(String screen, String value) {
    }

    public static void logUserProperty(String name, String value) {
    }

    public static void logEventWithValue(String event, String value) {
    }

    public static void d(String tag, String message) {
    }

    public static void i(String tag, String message) {
    }

    public static void log(String tag, String message) {
    }
}
