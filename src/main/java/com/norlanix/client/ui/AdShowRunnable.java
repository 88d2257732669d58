/*
 * When run, makes the activity's ad layout visible, and AdLoadCallback posts it after the ad image
 * has loaded.
 */
package com.norlanix.client.ui;

import android.view.View;

class AdShowRunnable implements Runnable {

    final AdLoadCallback owner;

    AdShowRunnable(AdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.adLayout.setVisibility(View.VISIBLE);
    }
}
