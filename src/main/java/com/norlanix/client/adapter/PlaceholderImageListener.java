/*
 * Keeps an image view showing bg_default_logo while a Universal Image Loader request runs, and
 * again after the request fails or is cancelled. Once the load completes, it switches the view to
 * FIT_XY. It changes the imageView it was built with, not the view argument that the callbacks
 * pass in.
 */
package com.norlanix.client.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlanix.client.R;

class PlaceholderImageListener implements ImageLoadingListener {
    final BannerGalleryAdapter owner;
    final ImageView imageView;

    PlaceholderImageListener(BannerGalleryAdapter owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // CENTER_INSIDE keeps the placeholder logo from being stretched to the view's shape.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.mipmap.bg_default_logo);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.mipmap.bg_default_logo);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // Only the scale type changes here; this method does not apply the bitmap argument itself.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.mipmap.bg_default_logo);
    }

}
