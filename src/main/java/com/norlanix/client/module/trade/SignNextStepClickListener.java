/*
 * Click handler for the sign form's Next button that reveals the second part of the form once a
 * bank has been chosen, logging an analytics event on every click.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class SignNextStepClickListener implements View.OnClickListener{
    final SignActivity activity;

    SignNextStepClickListener(SignActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MobclickAgent.onEvent(activity, "bankin_next_step");
        // The chosen-bank field is filled by SignBankItemClickListener, so an empty field means no
        // bank was picked and only a prompt toast is shown.
        if (!TextUtils.isEmpty(activity.chooseBank.getText())) {
            activity.bankId.setVisibility(View.VISIBLE);
            activity.tel.setVisibility(View.VISIBLE);
            activity.security.setVisibility(View.VISIBLE);
            activity.prompt.setVisibility(View.VISIBLE);
            activity.tradeLine.setVisibility(View.VISIBLE);
            activity.agreement.setVisibility(View.VISIBLE);
            activity.getpass.setVisibility(View.VISIBLE);
            activity.next.setVisibility(View.GONE);
        }else {
            ToastUtil.show(activity,"请选择银行");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
