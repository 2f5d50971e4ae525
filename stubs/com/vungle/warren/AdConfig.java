// Stand-in for the Vungle SDK (not served here): play options.
package com.vungle.warren;

public class AdConfig {
    public void setBackButtonImmediatelyEnabled(boolean enabled) {
    }

    public void setMuted(boolean muted) {
    }
}
