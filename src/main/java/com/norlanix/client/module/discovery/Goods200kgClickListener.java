/*
 * Click handler for the second commodity tile, with the same flow as the first tile but bound to
 * item index 1. It logs an analytics event, starts the quotation request, sets chooseModel and
 * commodityId, shows the chart window and posts the selection on the EventBus.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class Goods200kgClickListener implements View.OnClickListener {
    final LiveActivity activity;

    Goods200kgClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        MobclickAgent.onEvent(activity, "button_200kg");
        // If the item at index 1 is not loaded yet, the click only logs the analytics event.
        if (activity.dataModel == null || activity.dataModel.getItem() == null || activity.dataModel.getItem().size() < 2) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        activity.startQuotationHttpRequest();
        // Index 1 is safe here because the guard above returns when fewer than two items exist; a
        // one-item list never gets this far.
        activity.chooseModel = activity.dataModel.getItem().get(1);
        activity.commodityId = activity.dataModel.getItem().get(1).getTape().getCommodity().getCommodityId();
        activity.window_layout.setVisibility(View.VISIBLE);
        activity.chart_shadow.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(activity.chooseModel);
        NBSEventTraceEngine.onClickEventExit();
    }
}
