// Stand-in for the MoPub SDK (not served here): fills the ad's layout as a plain placeholder: the
// title reads "Ad".
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdapterHelper {
    private final Context context;

    public AdapterHelper(Context context, int start, int interval) {
        this.context = context;
    }

    public View getAdView(View convertView, ViewGroup parent, NativeAd ad, ViewBinder viewBinder) {
        ViewBinder binder = ad.renderer.viewBinder;
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(binder.layoutId, parent, false);
        TextView title = view.findViewById(binder.titleId);
        if (title != null) title.setText("Ad");
        return view;
    }
}
