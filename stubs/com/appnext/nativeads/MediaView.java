// Stand-in for the Appnext SDK (not served here): the ad's media, a plain placeholder with the word "Ad".
package com.appnext.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MediaView extends TextView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
    }

    /**
     * Does nothing here; the SDK mutes the ad's media.
     */
    public void setMute(boolean mute) {
    }
}
