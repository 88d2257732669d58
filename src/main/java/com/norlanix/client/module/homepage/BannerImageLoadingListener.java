/*
 * Switches the fragment's banner image view between a placeholder and the loaded picture as an
 * image load moves through its stages. Start, failure and cancellation each show the default logo
 * scaled with CENTER_INSIDE. Completion only switches the scale type to FIT_XY, so the loaded
 * bitmap fills the view.
 */
package com.norlanix.client.module.homepage;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlanix.client.R;

/**
 * 活动图片加载监听
 *
 */
class BannerImageLoadingListener implements ImageLoadingListener {

    final BannerEventFragment fragment;

    BannerImageLoadingListener(BannerEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Every callback acts on fragment.mImageView rather than the view argument, so one
        // listener per fragment drives that single image.
        fragment.mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        fragment.mImageView.setImageResource(R.mipmap.bg_default_logo);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        fragment.mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        fragment.mImageView.setImageResource(R.mipmap.bg_default_logo);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        fragment.mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        fragment.mImageView.setImageResource(R.mipmap.bg_default_logo);
    }

}
