/*
 * Two static helpers for bitmaps: zoomBitmap scales to an exact width and height, and
 * compressBitmap lowers the JPEG quality until the data fits a size limit. Both return null for a
 * null bitmap.
 */
package com.norlanix.client.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 图片缩放与压缩
 */
public class BitmapUtil {

    /**
     * 比例缩放到指定宽高
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // The x and y factors are separate, so the aspect ratio is not kept: 200×100 to 100×100
        // scales by 0.5 and 1.0.
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 质量压缩: re-encodes as JPEG, lowering the quality in steps of 10 (not below 10) until the
     * data is at most maxSizeKb kilobytes, and decodes the result.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxSizeKb) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Integer division lets up to 1023 extra bytes pass, so a 100 KB limit accepts 103,423
        // bytes. The quality steps 90, 80, … down to 10, and at 10 the loop stops even if the data
        // is still too large.
        while (out.size() / 1024 > maxSizeKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The result is a fresh decode of JPEG data, so any transparency is lost.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }
}
