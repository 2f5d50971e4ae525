// Stand-in for the MoPub SDK (not served here): fills the ad's layout (the view the caller
// inflated) as a plain placeholder: the title reads "Ad".
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdapterHelper {
    public AdapterHelper(Context context, int start, int interval) {
    }

    public View getAdView(View convertView, ViewGroup parent, NativeAd ad, ViewBinder viewBinder) {
        ((TextView) convertView.findViewById(ad.renderer.viewBinder.titleId)).setText("Ad");
        return convertView;
    }
}
