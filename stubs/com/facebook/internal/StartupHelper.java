// Stand-in for Facebook's internal helper (not served here): start-up with a context and an error
// handler; nothing fails here, so the handler is never called.
package com.facebook.internal;

import android.content.Context;

public class StartupHelper {
    /** Receives an error message. */
    public interface ErrorHandler {
        void onError(String errorMessage);
    }

    public static void start(Context context) {
    }

    public static void setErrorHandler(ErrorHandler handler) {
    }
}
