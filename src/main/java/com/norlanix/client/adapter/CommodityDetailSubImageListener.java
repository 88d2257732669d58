/*
 * Universal Image Loader callback that manages the holder's largeImage while an image loads. On
 * start, failure or cancel it shows the default logo centered at its own size. On success it only
 * switches the view to stretch-to-fill, so the loaded picture covers the whole view. It always
 * works on holder.largeImage and ignores the view argument the loader passes in.
 */
package com.norlanix.client.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlanix.client.R;

class CommodityDetailSubImageListener implements ImageLoadingListener {
    final CommodityDetailAdapter adapter;
    final CommodityDetailAdapter.NewsHolder holder;

    CommodityDetailSubImageListener(CommodityDetailAdapter adapter, CommodityDetailAdapter.NewsHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The placeholder is set as soon as loading begins, so a recycled holder never shows the
        // previous item's picture during the load.
        holder.largeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.largeImage.setImageResource(R.mipmap.bg_default_logo);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        holder.largeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.largeImage.setImageResource(R.mipmap.bg_default_logo);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The bitmap itself is not set here. Only the scale type changes, so the image shown is
        // whatever the loader places in its target view, now stretched.
        holder.largeImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // A cancelled load is treated the same as a failure, which leaves the placeholder in place
        // instead of a half-finished image.
        holder.largeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.largeImage.setImageResource(R.mipmap.bg_default_logo);
    }
}
