package com.norlanix.client.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片加载
 * <p>
 * Decodes a drawable resource or an image file; null when it can't be decoded or memory runs out.
 */
public class BitmapLoader {

    private static final String TAG = BitmapLoader.class.getSimpleName();

    public static Bitmap load(Context context, int resId) {
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        } catch (OutOfMemoryError e) {
            LogUtil.e(TAG, "decode resource failed: " + resId, e);
            return null;
        }
    }

    public static Bitmap loadBitmap(Context context, int resId) {
        return load(context, resId);
    }

    /**
     * 从文件路径加载图片
     */
    public static Bitmap load(String filePath) {
        try {
            return BitmapFactory.decodeFile(filePath);
        } catch (OutOfMemoryError e) {
            LogUtil.e(TAG, "decode file failed: " + filePath, e);
            return null;
        }
    }
}
