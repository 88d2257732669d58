/*
 * Click handler for the transfer-out tab. It moves the pager to page 1 and, when transfer-out
 * channels exist, rebuilds the channel popup from that list, makes its first entry the chosen
 * channel and refreshes the bank info. With no channels, the previous choice stays in place.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TransOutTabClick implements View.OnClickListener {
    final  TransAccountActivity activity;
    TransOutTabClick(TransAccountActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.transVp.setCurrentItem(1);
        if(activity.transOutList.size()!=0){
            activity.initPopWindow(activity.transOutList);
            activity.choosChannel = activity.transOutList.get(0);
            activity.initBankInfo();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
