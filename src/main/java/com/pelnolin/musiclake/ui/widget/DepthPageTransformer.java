/*
 * ViewPager transition in which a page moving off to the left fades and shrinks toward 75% while
 * its translation cancels the scroll, so it stays in place beneath the incoming page. Pages
 * between 0 and 1 slide normally at full size.
 */
package com.pelnolin.musiclake.ui.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();

        if (position < -1) {
            page.setAlpha(0);
        } else if (position <= 0) {
            page.setAlpha(1 + position);
            page.setTranslationX(-position * pageWidth);
            // Example: position -0.5 gives scale 0.75 + 0.25 * 0.5 = 0.875 and alpha 0.5.
            float scaleFactor = 0.75f + (1 - 0.75f) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (position <= 1) {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else {
            page.setAlpha(0);
        }
    }
}
