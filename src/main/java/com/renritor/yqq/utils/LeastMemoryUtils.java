/*
 * Decodes app resources into bitmaps with a chosen pixel config through the application's
 * resources, and wraps bitmaps as drawables for those same resources.
 */
package com.renritor.yqq.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.renritor.yqq.app.QApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes big pictures with the least memory.
 */
public class LeastMemoryUtils {

    /** Decodes a bitmap resource (a PNG or JPEG) in the given config. */
    public static Bitmap getBitmapByIdAndConfig(int resId, Bitmap.Config config) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // A smaller config such as RGB_565 uses 2 bytes per pixel, against 4 for ARGB_8888.
        opt.inPreferredConfig = config;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = QApplication.getApp().getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static Drawable changeBitmapToDrawable(Bitmap bitmap) {
        // Built with the application's resources, so the drawable takes the display density into
        // account.
        return new BitmapDrawable(QApplication.getApp().getResources(), bitmap);
    }
}
