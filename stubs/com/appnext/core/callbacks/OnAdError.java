// Stand-in for the Appnext SDK (not served here): interstitial failed.
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
