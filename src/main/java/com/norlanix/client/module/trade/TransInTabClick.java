/*
 * Click handler for the transfer-in tab. It moves the pager to page 0 and, when transfer-in
 * channels exist, rebuilds the channel popup from them, preselects the first channel and refreshes
 * the bank info. With an empty list, the previously chosen channel and popup stay as they were.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TransInTabClick implements View.OnClickListener {
    final  TransAccountActivity activity;
    TransInTabClick( TransAccountActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.transVp.setCurrentItem(0);
        if(activity.transInList.size()!=0){
            activity.initPopWindow(activity.transInList);
            activity.choosChannel = activity.transInList.get(0);
            activity.initBankInfo();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
