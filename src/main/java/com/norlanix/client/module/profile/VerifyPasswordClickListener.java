/*
 * Verify button for the account password on the gesture-password screen. It reads the trimmed
 * password and the stored phone number, and rejects an empty password with a toast. Otherwise it
 * shows a verifying toast and starts an app-check request. The parsed AppCheckModel reply goes to
 * PasswordCheckResultReceiver.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.AppCheckModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;

@NBSInstrumented
class VerifyPasswordClickListener implements View.OnClickListener {

    final SetGesturePasswordActivity activity;

    VerifyPasswordClickListener(SetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String password = activity.dealPasswordEdit.getText().toString().trim();
        // The phone number is read before the empty-password check, so it is fetched on every
        // click.
        final String phone = UserInfoManager.getInstance().getPhone().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(QilinApplication.getInstance(), "请输入账号密码");
        } else {
            ToastUtil.showToast(QilinApplication.getInstance(), "正在验证...");
            // The receiver is given this listener rather than the activity and reaches the
            // activity through the listener's field. On success the receiver dismisses the
            // verifying toast shown above.
            HttpTaskManager.startStringRequest(DataRequestUtils.appCheck(SetGesturePasswordActivity.TAG, phone,
                    password), JsonParserFactory.parseBaseModel(AppCheckModel.class),
                    new PasswordCheckResultReceiver(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
