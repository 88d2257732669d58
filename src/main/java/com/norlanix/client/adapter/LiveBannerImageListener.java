/*
 * Universal Image Loader callback for one live banner page image. While the image is loading, and
 * after a failure or cancel, it shows the default logo centered at its own size. On success it
 * switches to stretch-to-fill, so the banner covers the page. It acts on the ImageView passed to
 * its constructor rather than on the loader's view argument.
 */
package com.norlanix.client.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlanix.client.R;

class LiveBannerImageListener implements ImageLoadingListener {
    final LiveBannerAdapter adapter;
    final ImageView imageView;

    LiveBannerImageListener(LiveBannerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        // The placeholder is shown as soon as loading begins, so a reused page does not show a
        // stale banner during the load.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.mipmap.bg_default_logo);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.mipmap.bg_default_logo);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Only the scale type changes here. The loader itself places the bitmap into the view it
        // was given.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        // Cancel is treated like failure, so the page keeps the placeholder.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.mipmap.bg_default_logo);
    }
}
