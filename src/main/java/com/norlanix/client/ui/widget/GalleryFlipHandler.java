package com.norlanix.client.ui.widget;

import android.os.Handler;
import android.os.Message;

class GalleryFlipHandler extends Handler {
    final GalleryView gallery;

    GalleryFlipHandler(GalleryView gallery) {
        this.gallery = gallery;
    }

    @Override
    public void handleMessage(Message msg) {
        // Flip to the next item and schedule the following flip while running
        if (msg.what == 1 && gallery.mRunning) {
            gallery.showNext();
            // Each flip posts the next message with the same what. Clearing mRunning ends the
            // chain at the next delivery.
            sendMessageDelayed(obtainMessage(1), gallery.mFlipInterval);
        }
    }
}
