/*
 * Picasso load callback for the OverbookingActivity ad image. Once the image has loaded, it starts
 * the given animation on the image and makes the ad layout visible.
 */
package com.norlanix.client.module.trade;

import android.view.View;
import android.view.animation.Animation;

import com.squareup.picasso.Callback;

class AdImageCallback implements Callback {
    final OverbookingActivity activity;
    final Animation animation;
    AdImageCallback(OverbookingActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onSuccess() {
        activity.ad_image.setAnimation(animation);
        activity.ad_image.startAnimation(animation);
        activity.ad_layout.setVisibility(View.VISIBLE);
    }

    /**
     * A failed load changes nothing, so the ad layout keeps whatever visibility it had before.
     */
    @Override
    public void onError() {
    }
}
