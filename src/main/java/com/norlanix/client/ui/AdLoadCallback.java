/*
 * Picasso callback for the ad image. After a successful load it posts AdShowRunnable to show the
 * ad layout 100 ms later and wires the close button, while load errors are ignored.
 */
package com.norlanix.client.ui;

import android.os.Handler;

import com.squareup.picasso.Callback;

class AdLoadCallback implements Callback {

    final MainActivity activity;

    AdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        new Handler().postDelayed(new AdShowRunnable(this), 100);

        activity.adClose.setOnClickListener(new AdCloseClickListener(this));
    }

    @Override
    public void onError() {

    }
}
