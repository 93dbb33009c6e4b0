/*
 * Stretches a bitmap to an exact size without keeping the aspect ratio; setImgSize simply calls
 * zoom.
 */
package com.alnora.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片缩放
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 缩放到 newWidth x newHeight
     */
    public static Bitmap zoom(Bitmap bitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // The x and y factors are separate: a 200x100 bitmap zoomed to 100x100 gets 0.5 and 1.0,
        // squashing it horizontally. Filtering is on to smooth the result.
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 设置图片宽高（拉伸到 newWidth x newHeight）
     */
    public static Bitmap setImgSize(Bitmap bitmap, int newWidth, int newHeight) {
        return zoom(bitmap, newWidth, newHeight);
    }
}
