/*
 * Sends the tapped branch bank back to the screen that started BranchBankActivity, putting its
 * name and code in an Intent under result code ActivityIntents.INT_TWO and then closing.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class BranchBankItemClickListener implements AdapterView.OnItemClickListener {
    final BranchBankActivity activity;

    BranchBankItemClickListener(BranchBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Intent intent = new Intent();
        // position indexes activity.item directly, so the adapter must show that list in the same
        // order. The + "" turns a null value into the text "null" rather than a null extra.
        intent.putExtra("BRANCHBANKNAME", (activity.item.get(position).getLname()) + "");//分行成功收款银行名字
        intent.putExtra("BRANCHBANKID", (activity.item.get(position).getBnkcode()) + "");//分行成功收款银行Id
        // The caller picks this result out by ActivityIntents.INT_TWO and reads the BRANCHBANKNAME
        // and BRANCHBANKID keys.
        activity.setResult(ActivityIntents.INT_TWO, intent);
        activity.finish();
        NBSEventTraceEngine.onItemClickExit();
    }
}
