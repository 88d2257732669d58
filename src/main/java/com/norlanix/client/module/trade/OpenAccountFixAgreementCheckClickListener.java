/*
 * Toggles the agreement tick on OpenAccountFixActivity. Each click flips the isCheck flag and
 * swaps the check view's background between the checked and unchecked images in the same branch,
 * so image and flag change together. OpenAccountFixSubmitClickListener reads isCheck before it
 * submits.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

/**
 * 开户提交数据  check
 */

@NBSInstrumented
class OpenAccountFixAgreementCheckClickListener implements View.OnClickListener{
     final OpenAccountFixActivity activity;

    OpenAccountFixAgreementCheckClickListener(OpenAccountFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (activity.isCheck) {
            activity.check.setBackgroundResource(R.mipmap.btn_selected_uncheck);
            activity.isCheck = false;
        } else {
            activity.check.setBackgroundResource(R.mipmap.btn_selected_check);
            activity.isCheck = true;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
