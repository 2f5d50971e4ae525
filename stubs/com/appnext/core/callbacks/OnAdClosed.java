// Stand-in for the Appnext SDK (not served here): interstitial closed.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
