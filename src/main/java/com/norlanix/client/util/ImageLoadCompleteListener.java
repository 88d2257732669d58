/*
 * Passes the view and image URI to the given callback when an image finishes loading. Failures and
 * cancellations keep the empty defaults of SimpleImageLoadingListener.
 */
package com.norlanix.client.util;

import android.graphics.Bitmap;
import android.view.View;

import com.meiqia.meiqiasdk.util.r;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadCompleteListener extends SimpleImageLoadingListener {

    final ImageLoaderAdapter adapter;

    final r.a_2 callback;

    ImageLoadCompleteListener(ImageLoaderAdapter adapter, r.a_2 callback) {
        super();
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // With a null callback, completion does nothing.
        if (callback != null) {
            callback.a(view, imageUri);
        }
    }
}
