/*
 * Toggles the limit-price area of OverbookingActivity. A visible area is hidden and its arrow icon
 * reset. A hidden area is shown, isNeedLimitNumber is set to true and the icon is switched to the
 * up arrow. Both branches then call refrashUI.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

/**
 * 限价展开
 */

@NBSInstrumented
class LimitUnfoldClickListener implements View.OnClickListener {
     final OverbookingActivity activity;

    LimitUnfoldClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (activity.limit_are.getVisibility() == View.VISIBLE) {
            activity.limit_are.setVisibility(View.GONE);
            activity.icon_unfold.setImageResource(R.mipmap.icon_unfold);
            activity.refrashUI();
        } else {
            activity.limit_are.setVisibility(View.VISIBLE);
            // isNeedLimitNumber is set only when the area is expanded; collapsing leaves it
            // unchanged.
            activity.isNeedLimitNumber = true;
            activity.icon_unfold.setImageResource(R.mipmap.icon_unfold_up);
            activity.refrashUI();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
