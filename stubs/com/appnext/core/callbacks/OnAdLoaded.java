// Stand-in for the Appnext SDK (not served here): interstitial loaded.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded(String bannerId);
}
