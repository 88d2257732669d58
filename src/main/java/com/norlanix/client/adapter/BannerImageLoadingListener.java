/*
 * Switches a banner image view between a placeholder and the loaded picture as the image loader
 * reports progress. Start, failure and cancel each show the default logo with CENTER_INSIDE, so it
 * is never scaled up. Completion alone switches to FIT_XY, which stretches the loaded bitmap to
 * fill the view in both directions.
 */
package com.norlanix.client.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlanix.client.R;

class BannerImageLoadingListener implements ImageLoadingListener {

    final BannerListAdapter owner;
    final ImageView imageView;

    BannerImageLoadingListener(BannerListAdapter bannerlistadapter, ImageView imageView1)
    {
        owner = bannerlistadapter;
        imageView = imageView1;
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1)
    {
        // Showing the placeholder as soon as loading starts keeps an earlier picture from staying
        // visible while this banner's image is fetched.
        imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.mipmap.bg_default_logo);
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2)
    {
        imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.mipmap.bg_default_logo);
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2)
    {
        // Only the scale type changes here; the bitmap itself is put into the view by the image
        // loader.
        imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1)
    {
        imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.mipmap.bg_default_logo);
    }
}
