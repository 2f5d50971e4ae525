// Stand-in for Facebook's helper library (not served here): no install referrer exists here, so
// the referrer handler is never called.
package com.facebook.common;

public class FaceBookUtils {
    /** Receives the install referrer. */
    public interface O000000o_2 {
        void O000000o(String referrer);
    }

    public static void setDebug(boolean isDebug) {
    }

    public static void setReportHandler(O000000o_2 handler) {
    }
}
