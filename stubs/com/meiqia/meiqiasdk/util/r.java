/*
 * Stand-in for the Meiqia customer-service SDK (not served by any registry): the image-loader
 * interface the app implements for the chat UI (util.ImageLoaderAdapter), with its two callbacks.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.meiqia.meiqiasdk.widget.MQImageView;

public interface r {

    /** Shows the image at path into the view, with placeholder and failure drawables. */
    void a(MQImageView view, String path, int placeholderId, int failureId, int width, int height, a_2 callback);

    /** Loads the image at path into a Bitmap. */
    void a(Context context, String path, b_2 callback);

    interface a_2 {
        void a(View view, String path);
    }

    interface b_2 {
        void a(String path, Bitmap bitmap);

        void a(String path);
    }
}
