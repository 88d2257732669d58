/*
 * Three-way dialog listener for picking an image source. Confirm launches image capture with
 * request code 1, cancel launches the image picker with request code 2, and dismiss does nothing.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.widget.DialogBuilder;

class MyAccountPhotoPickerListener implements DialogBuilder.TradeListener {
    final MyAccountActivity activity;

    MyAccountPhotoPickerListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The activity's result handling gets request code 1 for a camera shot and 2 for a gallery
        // pick, which is how it tells them apart.
        activity.startActivityForResult(ActivityIntents.imageCaptureIntent(), 1);
    }

    @Override
    public void onCancel() {
        activity.startActivityForResult(ActivityIntents.pickImageIntent(), 2);
    }

    @Override
    public void onDismiss() {
    }
}
