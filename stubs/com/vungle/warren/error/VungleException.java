// Stand-in for the Vungle SDK (not served here): an SDK error with its code.
package com.vungle.warren.error;

public class VungleException extends Exception {
    /** A load or play before init succeeded (the code the app re-inits on). */
    public static final int NOT_INITIALIZED = 9;
    /** A play of a placement with no loaded ad. */
    public static final int NO_AD_LOADED = 10;

    private final int exceptionCode;

    public VungleException(int code) {
        super("Vungle error " + code);
        exceptionCode = code;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
