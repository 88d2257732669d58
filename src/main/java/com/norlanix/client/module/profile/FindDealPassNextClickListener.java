/*
 * Back handler driven by the activity's step counter, count. Step 1 finishes the screen, step 2
 * returns to the first form via initOriginal, and step 3 reruns phoneCoe.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FindDealPassNextClickListener implements View.OnClickListener {
    final FindDealPassActivity activity;

    FindDealPassNextClickListener(FindDealPassActivity findDealPassActivity) {
        activity = findDealPassActivity;
    }

    public final void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Any count other than 1, 2 or 3 makes the tap do nothing beyond the trace calls.
        if (activity.count == 1) {
            activity.finish();
        } else if (activity.count == 2) {
            activity.initOriginal();
        } else if (activity.count == 3) {
            activity.phoneCoe();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
