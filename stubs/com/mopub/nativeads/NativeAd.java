// Stand-in for the MoPub SDK (not served here): a loaded native ad with the renderer it was requested with.
package com.mopub.nativeads;

public class NativeAd {
    final MoPubStaticNativeAdRenderer renderer;

    NativeAd(MoPubStaticNativeAdRenderer renderer) {
        this.renderer = renderer;
    }
}
