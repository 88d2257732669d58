/*
 * Click handler that flips the activity's onlyMaster flag between 0 and 1 and restyles the
 * master_state button to match. It then reloads the point list with startGetLivePoint(0, true).
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

@NBSInstrumented
class MasterToggleClickListener implements View.OnClickListener {
    final LiveActivity activity;

    MasterToggleClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        // Any value other than 0 counts as on, so the else branch resets the flag to 0 with the
        // gray style, and 0 becomes 1 with the red style.
        if (activity.onlyMaster == 0) {
            activity.onlyMaster = 1;
            activity.master_state.setBackgroundResource(R.drawable.btn_master_red_bg);
            activity.master_state.setTextColor(activity.getResources().getColor(R.color.red));
            activity.startGetLivePoint(0, true);
        } else {
            activity.onlyMaster = 0;
            activity.master_state.setBackgroundResource(R.drawable.btn_master_gray_bg);
            activity.master_state.setTextColor(activity.getResources().getColor(R.color.c_3d3e42));
            activity.startGetLivePoint(0, true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
