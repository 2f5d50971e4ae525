/*
 * Shows short toasts through ToastCompat and keeps at most one visible. Both overloads share
 * currentToast, cancel whatever it holds and replace it with the new toast, so rapid calls replace
 * the message instead of queueing.
 */
package com.pelnolin.musiclake.utils;

import android.content.Context;
import android.widget.Toast;

import com.pelnolin.musiclake.MusicApp;

/**
 * 使用Toast的工具类
 */
public class ToastUtils {

    private static me.drakeet.support.toast.ToastCompat currentToast;

    public static void showToast(Context context, String content) {
        if (currentToast != null ) currentToast.cancel();
        currentToast =me.drakeet.support.toast.ToastCompat.makeText(context, content, Toast.LENGTH_SHORT);
        currentToast.show();
    }
    /**
     * Works like the overload above but uses the application context, for callers that have no
     * Activity.
     */
    public static void showToast(String content) {
        if (currentToast != null ) currentToast.cancel();
        currentToast =me.drakeet.support.toast.ToastCompat.makeText(MusicApp.getAppContext(),content, Toast.LENGTH_SHORT);
        currentToast.show();
    }



}
