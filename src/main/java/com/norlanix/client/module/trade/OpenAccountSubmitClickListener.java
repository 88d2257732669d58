/*
 * Validates the account-opening form and, if it passes, hands off to the activity's openAccount.
 * The checks run in a fixed order: name and ID both filled, then a valid ID card number, then the
 * agreement checkbox. The first failing check shows its own toast and stops.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.norlanix.client.util.IdCardUtils;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class OpenAccountSubmitClickListener implements View.OnClickListener {

    final OpenAccountActivity activity;

    OpenAccountSubmitClickListener(OpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.userName.getText()) && !TextUtils.isEmpty(activity.userId.getText())) {
            // IdCardUtils.isValidIdCard runs only on non-empty input, because the emptiness check
            // comes first.
            if (IdCardUtils.isValidIdCard(activity.userId.getText().toString())){
                // isCheck is the flag flipped by AgreementCheckClickListener.
                if (activity.isCheck){//去开户
                    MobclickAgent.onEvent(activity,"account_identity_ok");
                    // invateCode is reset on every submit, so a code from an earlier attempt never
                    // carries over when the field is now empty.
                    activity.invateCode = "";
                    if (!TextUtils.isEmpty(activity.invite_code.getText()))
                        activity.invateCode = activity.invite_code.getText().toString();
                    // invateCode must be set before this call, since openAccount runs straight
                    // after it.
                    activity.openAccount();
                }else{
                    ToastUtil.showToast(activity.getApplication(),"请勾选服务条款！");
                }
            }else{
                ToastUtil.showToast(activity.getApplication(),"请输入合法的身份证号！");
            }
        }else{
            ToastUtil.showToast(activity.getApplication(),"请输入姓名和身份证号！");
        }
    }
}
