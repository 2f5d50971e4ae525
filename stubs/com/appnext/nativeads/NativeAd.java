// Stand-in for the Appnext SDK (not served here): a loaded native ad: title "Ad", no icon address (the
// app's placeholder shows), no store text.
package com.appnext.nativeads;

import android.view.View;

import java.util.List;

public class NativeAd {
    NativeAd() {
    }

    public String getIconURL() {
        return null;
    }

    public String getAdTitle() {
        return "Ad";
    }

    public String getAdDescription() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    public String getStoreRating() {
        return "";
    }

    /**
     * Ignored; in the SDK these views report clicks.
     */
    public void registerClickableViews(List<View> views) {
    }

    public void setNativeAdView(NativeAdView view) {
    }

    public void setMediaView(MediaView view) {
    }

    public void setPrivacyPolicyPosition(int position) {
    }

    public void setPrivacyPolicyColor(int color) {
    }
}
