/*
 * Reports a load that has no target view to the given callback: success passes the URI and the
 * bitmap, failure passes only the URI. Start and cancel events keep the empty defaults of
 * SimpleImageLoadingListener.
 */
package com.norlanix.client.util;

import android.graphics.Bitmap;
import android.view.View;

import com.meiqia.meiqiasdk.util.r;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadResultListener extends SimpleImageLoadingListener {

    final ImageLoaderAdapter adapter;

    final r.b_2 callback;

    ImageLoadResultListener(ImageLoaderAdapter adapter, r.b_2 callback) {
        super();
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Both events are dropped when no callback was given.
        if (callback != null) {
            callback.a(imageUri, loadedImage);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (callback != null) {
            callback.a(imageUri);
        }
    }
}
