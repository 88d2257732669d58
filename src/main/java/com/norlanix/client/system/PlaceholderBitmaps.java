/*
 * Loads two placeholder bitmaps on first request and keeps them in static fields for the rest of
 * the process, so later calls ignore the context they pass.
 */
package com.norlanix.client.system;

import android.content.Context;
import android.graphics.Bitmap;

import com.norlanix.client.R;
import com.norlanix.client.util.BitmapLoader;

public class PlaceholderBitmaps {

    private static Bitmap noNetworkBitmap;

    private static Bitmap emptyBitmap;

    public static Bitmap getNoNetworkBitmap(Context context) {
        // A null result from BitmapLoader is not cached, so the load is retried on the next call.
        if (noNetworkBitmap == null) {
            noNetworkBitmap = BitmapLoader.load(context, R.mipmap.icon_no_network);
        }

        return noNetworkBitmap;
    }

    public static Bitmap getEmptyBitmap(Context context) {
        if (emptyBitmap == null) {
            emptyBitmap = BitmapLoader.load(context, R.mipmap.icon_empty);
        }

        return emptyBitmap;
    }
}
