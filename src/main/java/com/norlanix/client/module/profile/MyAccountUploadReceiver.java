/*
 * Handles the reply to the upload-token request for a new profile image. With code 0 and an item,
 * it hands the bitmap, upload token and key to uploadPic. Otherwise, codes 2 and 6 close the app's
 * activities and reopen login, and other failures hide the progress view and show a retry toast.
 */
package com.norlanix.client.module.profile;

import android.graphics.Bitmap;
import android.view.View;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.UpTokenAndKeysModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.ToastUtil;

class MyAccountUploadReceiver implements IResultReceiver {
    final MyAccountActivity activity;
    /**
     * The chosen image, kept until the token and key arrive.
     */
    final Bitmap bitmap;
    MyAccountUploadReceiver(MyAccountActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onReceiveResult(int errorCode, Object resultObj) {
        // A non-zero code yields null without casting, so an error payload is never cast to
        // UpTokenAndKeysModel.
        final UpTokenAndKeysModel model = errorCode == 0 ? (UpTokenAndKeysModel) resultObj : null;
        if (model != null && model.getItem() != null) {
            activity.uploadPic(bitmap, model.getItem().getUploadToken(), model.getItem().getKey());
        } else {
            // Code 0 with a null model or item also lands here and, not being 2 or 6, gets the
            // retry toast.
            if (errorCode == 2) {
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity, "REST_DEVICE_LOGIN");
            } else if (errorCode == 6) {
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity, "NOTWORK_TIMEOUT");
            } else {
                activity.mPullRefreshView.setVisibility(View.INVISIBLE);
                ToastUtil.show(QilinApplication.getInstance(), "头像修改失败，请重试");
            }
        }
    }
}
