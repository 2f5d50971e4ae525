/*
 * Produces a blurred, downscaled Drawable from a Bitmap using RenderScript's intrinsic blur. The
 * source is first re-encoded as a low-quality JPEG and decoded with a sample size, so the blur
 * runs on a smaller copy. The blurred pixels then overwrite that copy, which is wrapped in a
 * BitmapDrawable backed by the app resources.
 */
package com.pelnolin.musiclake.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.pelnolin.musiclake.MusicApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapBlur {
    public static Drawable blurBitmap(Bitmap bitmap, int sampleSize) {
        RenderScript renderScript = RenderScript.create(MusicApp.getAppContext());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A larger sampleSize gives a smaller working bitmap. For example, 4 turns a 400x400
        // source into about 100x100 before blurring.
        options.inSampleSize = sampleSize;
        // 先压缩并降采样，再用RenderScript模糊
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        // The parameter now points at the decoded copy, and the caller's original bitmap is only
        // read by compress.
        bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes), null, options);
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        // Radius 10 applies in the reduced pixel space, so the visible blur grows as sampleSize
        // grows.
        blur.setRadius(10.0f);
        blur.setInput(input);
        blur.forEach(output);
        // The result is copied back before the allocations, the script and the RenderScript
        // context are destroyed.
        output.copyTo(bitmap);
        input.destroy();
        output.destroy();
        blur.destroy();
        renderScript.destroy();
        return new BitmapDrawable(MusicApp.getAppContext().getResources(), bitmap);
    }
}
