/*
 * Drives the holder's largeImage through Universal Image Loader callbacks. While loading, on
 * failure and on cancel it shows the default logo centred inside the view; on success it switches
 * to FIT_XY so the loaded bitmap fills the view.
 */
package com.norlanix.client.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlanix.client.R;

class HomePageCoverImageLoadingListener implements ImageLoadingListener {

  final HomePageAdapter adapter;
  final HomePageAdapter.NoticeHolder holder;


  HomePageCoverImageLoadingListener(HomePageAdapter adapter, HomePageAdapter.NoticeHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override public void onLoadingStarted(String imageUri, View view) {
    // CENTER_INSIDE keeps the logo placeholder from being stretched while the load runs.
    holder.largeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    holder.largeImage.setImageResource(R.mipmap.bg_default_logo);
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    holder.largeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    // A failed load falls back to the same placeholder as the start state.
    holder.largeImage.setImageResource(R.mipmap.bg_default_logo);
  }

  @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    // Only the scale type changes here; this method does not set the bitmap.
    holder.largeImage.setScaleType(ImageView.ScaleType.FIT_XY);
  }

  @Override public void onLoadingCancelled(String imageUri, View view) {
    // Cancel is handled like failure and resets to the logo.
    holder.largeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    holder.largeImage.setImageResource(R.mipmap.bg_default_logo);
  }
}
