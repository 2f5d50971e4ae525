// Stand-in for the Appnext SDK (not served here): interstitial options.
package com.appnext.ads.interstitial;

public class InterstitialConfig {
    public boolean mute;
    public boolean backButtonCanClose;
}
