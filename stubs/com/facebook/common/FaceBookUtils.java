// Stand-in for Facebook's helper library (not served here): keeps the referrer handler; no install
// referrer exists here, so it is never called.
package com.facebook.common;

public class FaceBookUtils {
    private static O000000o_2 reportHandler;

    /** Receives the install referrer. */
    public interface O000000o_2 {
        void O000000o(String referrer);
    }

    public static void setDebug(boolean isDebug) {
    }

    public static void setReportHandler(O000000o_2 handler) {
        reportHandler = handler;
    }
}
