/*
 * Both logging methods have empty bodies, so every call to them does nothing and prints nothing.
 */
package com.ralrelio;

public class AdLog {

    public static void logInfo(String appTag, String message) {
    }

    public static void logDebug(String appTag, String message) {
    }
}
