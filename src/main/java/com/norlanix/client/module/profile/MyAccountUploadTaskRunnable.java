/*
 * Runnable that, when run, passes its stored bitmap to MyAccountActivity.upTokenAndKeys to begin
 * the image upload.
 */
package com.norlanix.client.module.profile;

import android.graphics.Bitmap;

class MyAccountUploadTaskRunnable implements Runnable {
    final MyAccountActivity activity;

    final Bitmap bitmap;

    MyAccountUploadTaskRunnable(MyAccountActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // 上传图片
        activity.upTokenAndKeys(bitmap);
    }
}
