/*
 * Runnable that, when run, hands its bitmap to MyAccountActivity.upTokenAndKeys to begin the
 * profile image upload.
 */
package com.norlanix.client.module.profile;

import android.graphics.Bitmap;

class MyAccountUploadRunnable implements Runnable {
    final MyAccountActivity activity;
    final Bitmap bitmap;
    MyAccountUploadRunnable(MyAccountActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override 
    public void run() {
        // 上传图片
        activity.upTokenAndKeys(bitmap);
    }
}
