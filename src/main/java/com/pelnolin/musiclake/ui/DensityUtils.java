package com.pelnolin.musiclake.ui;

import android.content.res.Resources;

/**
 * dp to px conversion, a Kotlin-style object read through INSTANCE.
 */
public final class DensityUtils {
    public static final DensityUtils INSTANCE = new DensityUtils();

    private DensityUtils() {
    }

    public int dip2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
        // 0.5 is 5.0, which gives 5. This uses the system display metrics.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
