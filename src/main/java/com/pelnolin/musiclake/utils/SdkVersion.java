/*
 * Static checks that compare the device's Build.VERSION.SDK_INT with fixed version codes. Each
 * check returns true on that release or any later one.
 */
package com.pelnolin.musiclake.utils;

import android.os.Build;

/**
 * 版本区分工具类
 */

public class SdkVersion {
    /**
     * Build.VERSION_CODES常量为17，对应Android4.2
     * 4.2及以上返回true，否则返回false
     * */
    public static boolean isAtLeastSdk17(){
        return (Build.VERSION.SDK_INT) >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    // 8.0.0
    public static boolean isAtLeastOreo(){
        return (Build.VERSION.SDK_INT) >= Build.VERSION_CODES.O;
    }

    // 5.0.0
    public static boolean isAtLeastLollipop(){
        return (Build.VERSION.SDK_INT) >= Build.VERSION_CODES.LOLLIPOP;
    }

    // 6.0.0
    public static boolean isAtLeastMarshmallow(){
        return (Build.VERSION.SDK_INT) >= Build.VERSION_CODES.M;
    }


}
