/*
 * Checks the original trade password before the change request is sent. The trimmed text is stored
 * on the activity first, where affirmAlterPass can read it. The checks then run in order:
 * non-empty, six characters, all digits.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;

@NBSInstrumented
class ChangeTradePasswordSubmitClickListener implements View.OnClickListener {
    final ChangeTradePasswordActivity activity;

    ChangeTradePasswordSubmitClickListener(ChangeTradePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.originalPassNumber = activity.originalPass.getText()
                .toString().trim();
        //输入密码有效性验证
        if (TextUtils.isEmpty(activity.originalPassNumber)) {
            ToastUtil.show(QilinApplication.getInstance(),
                    "请输入原密码");
        } else
        if (activity.originalPassNumber.length() != 6) {
            ToastUtil.show(QilinApplication.getInstance(),
                    "请输入6位数字密码");
        } else  if(activity.originalPassNumber.matches("(\\d{6})$")) {
            activity.affirmAlterPass();
        }else {
            ToastUtil.show(QilinApplication.getInstance(),"请输入6位数字密码");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
