// Stand-in for the Facebook Audience Network SDK (not served here): renders a native banner as a plain placeholder with the word "Ad".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_100(100);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        return NativeAdView.placeholder(context, type.heightDp, attributes);
    }
}
