/*
 * Stores the active user's info on the activity when the request succeeds with code 0. Any other
 * code only logs an error with the code and leaves mUserInfo unchanged.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.ActiveUserInfoModel;
import com.norlanix.client.util.LogUtil;

class UserInfoResultReceiver implements IResultReceiver {
    final LiveActivity activity;

    UserInfoResultReceiver(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            activity.mUserInfo = (ActiveUserInfoModel) resultData;
        } else {
            LogUtil.error(LiveActivity.TAG, "数据访问失败" + resultCode);
        }
    }
}
