/*
 * Validates the new trade password pair before passing it to the change screen. Both fields are
 * trimmed, then the checks run in order: both non-empty, equal to each other, six characters long,
 * all digits. The first check that fails shows its toast and stops.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;

@NBSInstrumented
class ChangeTradePasswordConfirmClickListener implements View.OnClickListener {
    final ChangeTradePasswordActivity activity;

    ChangeTradePasswordConfirmClickListener(ChangeTradePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        final String strSetPwd = activity.setPass.getText().toString().trim();
        final String strAffirmPass = activity.affirmPass.getText().toString().trim();
        //输入密码有效性验证
        final int intLength = strSetPwd.length();
        if (TextUtils.isEmpty(strSetPwd) || TextUtils.isEmpty(strAffirmPass)) {
            ToastUtil.show(QilinApplication.getInstance(),
                    "请输入密码");
        } else {
            if (!strSetPwd.equals(strAffirmPass)) {
                ToastUtil.show(QilinApplication.getInstance(),
                        "两次密码不一致");
            } else {
                if (intLength != 6) {
                    ToastUtil.show(QilinApplication.getInstance(),
                            "请输入6位数字密码");
                } else if(strSetPwd.matches("(\\d{6})$")) {
                    activity.affirmPassword(strSetPwd);
                }else {
                    ToastUtil.show(QilinApplication.getInstance(),"请输入6位数字密码");
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
