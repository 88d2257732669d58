package com.norlanix.client.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Pauses GalleryView's auto-flip while the screen is off, and resumes it once the user is back.
 */
class ScreenStateReceiver extends BroadcastReceiver {
    final GalleryView gallery;

    ScreenStateReceiver(GalleryView gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            gallery.mUserPresent = false;
            gallery.updateRunning();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            gallery.mUserPresent = true;
            gallery.updateRunning(false);
        }
    }
}
