// Stand-in for Facebook's internal helper (not served here): start-up with a context and an error
// handler; nothing fails here, so the handler is never called.
package com.facebook.internal;

import android.content.Context;

public class O0000OOo {
    /** Receives an error message. */
    public interface O000000o_2 {
        void O000000o(String errorMessage);
    }

    public static void O000000o(Context ctx) {
    }

    public static void O000000o(O000000o_2 handler) {
    }
}
