// Stand-in for the Facebook Audience Network SDK (not served here): a native ad handed out by NativeAdsManager, already loaded.
package com.facebook.ads;

public class NativeAd implements Ad {
    NativeAd() {
    }

    public boolean isAdLoaded() {
        return true;
    }
}
