// Stand-in for Facebook's helper library (not served here). The install referrer that the store
// would hand over for an install is taken from the system property install.referrer and handed to
// the report handler; with no such property no referrer reaches the app.
package com.facebook.common;

public class FaceBookUtils {
    /** Receives the install referrer. */
    public interface ReportHandler {
        void onReferrer(String referrer);
    }

    public static void setDebug(boolean isDebug) {
    }

    public static void setReportHandler(ReportHandler handler) {
        String referrer = System.getProperty("install.referrer");
        if (referrer != null) {
            handler.onReferrer(referrer);
        }
    }
}
