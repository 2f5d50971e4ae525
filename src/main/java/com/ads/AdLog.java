/*
 * Accepts a tag and message and discards both, logging nothing.
 */
package com.ads;

public class AdLog {
    public static void log(String tag, String message) {
    }
}
