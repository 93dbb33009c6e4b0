/*
 * Makes a thumbnail that fits a box and keeps the aspect ratio, in two passes: a cheap
 * power-of-two subsample while decoding, then an exact scale down to the box.
 */
package com.alnora.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片缩略图
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * 按原比例解码文件，结果不超过 maxWidth x maxHeight；解码失败返回 null
     */
    public static Bitmap thumBnail(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads just the size into outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // 先按 2 的幂采样，减少内存
        int sample = 1;
        // Doubles the sample while both halved sides stay at or above the box. Example: 4000x3000
        // into 500x500 goes 1 to 2 to 4 and stops at 8, because 3000/8 = 375 < 500. Non-positive
        // bounds keep the sample at 1.
        while (maxWidth > 0 && maxHeight > 0
                && options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // The tighter axis decides the scale. For the roughly 1000x750 decode above, min(0.5,
        // 0.667) = 0.5 gives 500x375. A scale at or above 1 means the image already fits and is
        // returned without enlarging.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        // max(1, ...) keeps each side at least one pixel after rounding.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
