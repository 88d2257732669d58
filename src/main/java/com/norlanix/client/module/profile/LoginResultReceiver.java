/*
 * Handles the login reply for LoginActivity. A successful reply with a user is stored through
 * UserLoginManager. If that user has a non-zero id and a token, the account-list request starts.
 * Every other outcome re-enables the login button and shows the activity's alert.
 */
package com.norlanix.client.module.profile;

import android.os.Build;
import android.text.TextUtils;

import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.UserInfoModel;
import com.norlanix.client.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

class LoginResultReceiver implements IResultReceiver {

    final LoginActivity activity;
    /**
     * Sign-in label passed to MobclickAgent.onProfileSignIn on the failed-credentials path.
     */
    final String tag;
    LoginResultReceiver(LoginActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            UserInfoModel itemsModel = (UserInfoModel) resultData;
            if (itemsModel != null && itemsModel.getItem() != null && itemsModel.getItem().getUser() != null) {
                // The user is stored before the id and token are checked, so a reply with id 0 or
                // an empty token is still saved as the login user.
                UserLoginManager.getInstance().updateUser(itemsModel, UserLoginManager.UpdateType.LOGIN_TYPE);
                UserInfoModel.ItemEntity.UserEntity user = itemsModel.getItem().getUser();
                // Both parts must hold. For example, id 42 with an empty token fails this test and
                // takes the failure branch.
                if (user.getId() != 0 && !TextUtils.isEmpty(user.getToken())) {
                    activity.startAccountHttpRequest();
                } else {
                    //登录失败
                    if (Build.VERSION.SDK_INT >= 17) {
                        // isDestroyed is only available from API 17; older versions check
                        // isFinishing instead.
                        if (!activity.isDestroyed()) {
                            activity.getButToClick();
                        }
                    } else if (!activity.isFinishing()) {
                        activity.getButToClick();
                    }
                    MobclickAgent.onProfileSignIn(tag);
                    activity.alertBuilder();
                }
            } else {
                activity.getButToClick();
                activity.alertBuilder();
            }
            // Logging happens only for result code 0.
            LogUtil.log(LoginActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
        } else {
            activity.getButToClick();
            activity.alertBuilder();
        }
    }

}
