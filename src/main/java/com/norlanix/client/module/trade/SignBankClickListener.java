/*
 * Click handler for the bank field of the sign form that opens the province picker for the chosen
 * bank and waits for its result.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.util.LogUtil;

@NBSInstrumented
class SignBankClickListener implements View.OnClickListener{
    final SignActivity activity;

    SignBankClickListener(SignActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        LogUtil.debug(activity.TAG,activity.bankID + "---" + activity.bankName);
        // bankID and bankName are set by SignBankItemClickListener; request code INT_TWO is shared
        // with the province-to-city step.
        activity.startActivityForResult(ActivityIntents.provinceIntent(activity.
                        getApplication(),activity.bankID,activity.bankName)
                , ActivityIntents.INT_TWO.intValue());
        NBSEventTraceEngine.onClickEventExit();
    }
}
