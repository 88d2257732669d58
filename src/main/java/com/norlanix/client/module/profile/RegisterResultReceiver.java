/*
 * Handles the registration reply for the set-password screen. On code 0 with a user in the model,
 * it logs the user in, sets up the alias, closes the login and register activities, starts the
 * open-account screen and finishes. Any other outcome shows the reply as a toast.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.UserInfoModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class RegisterResultReceiver implements IResultReceiver {

    final SetPasswordActivity activity;

    RegisterResultReceiver(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            // The success event is recorded as soon as the code is 0, even if the model turns out
            // to lack a user.
            MobclickAgent.onEvent(activity, "register_ok");
            UserInfoModel model = (UserInfoModel) resultData;
            if (model != null && model.getItem() != null && model.getItem().getUser() != null) {
                UserLoginManager.getInstance().updateUser(model, UserLoginManager.UpdateType.LOGIN_TYPE);
                activity.initAlias();
                BaseActivity.closeLoginActivity();
                BaseActivity.closeRegisterActivity();
                activity.startActivity(ActivityIntents.openAccountIntent(activity));
                activity.finish();
            } else {
                // String concatenation turns a null resultData into the text null rather than
                // throwing.
                ToastUtil.showToast(QilinApplication.getInstance(), resultData + "");
            }
            LogUtil.info(SetPasswordActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);

        } else {
            ToastUtil.showToast(QilinApplication.getInstance(), resultData + "");
        }

    }
}
