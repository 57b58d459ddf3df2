/*
 * Gives the image loader a displayer that crops each loaded bitmap to a centred circle before
 * handing it to the view.
 */
package com.renritor.yqq.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows a loaded image cut to a circle (avatars).
 */
public class CircleBitmapDisplayer implements BitmapDisplayer {

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(toCircle(bitmap));
    }

    static Bitmap toCircle(Bitmap bitmap) {
        // The circle's diameter is the shorter side, so a 200x100 bitmap gives a 100x100 output.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Shifts by half the excess so the circle sits on the bitmap's centre; for 200x100 the
        // canvas moves 50 left and 0 up.
        canvas.translate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        // The circle is drawn in source coordinates around the source centre, and the clamped
        // shader paints the bitmap's pixels inside it.
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, size / 2f, paint);
        return output;
    }
}
