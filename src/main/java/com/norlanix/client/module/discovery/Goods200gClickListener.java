/*
 * Click handler for the first commodity tile. It logs an analytics event, and once item data is
 * loaded it starts the quotation request and selects item 0 as chooseModel and commodityId. It
 * then shows the chart window and its shadow and posts the chosen item on the EventBus to its
 * subscribers.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class Goods200gClickListener implements View.OnClickListener {
    final LiveActivity activity;

    Goods200gClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        MobclickAgent.onEvent(activity, "button_200g");
        // With no model or an empty item list the click stops after the analytics event. The trace
        // exit call still has to run before returning, so the enter and exit calls stay paired.
        if (activity.dataModel == null || activity.dataModel.getItem() == null || activity.dataModel.getItem().size() == 0) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        activity.startQuotationHttpRequest();
        activity.chooseModel = activity.dataModel.getItem().get(0);
        activity.commodityId = activity.dataModel.getItem().get(0).getTape().getCommodity().getCommodityId();
        activity.window_layout.setVisibility(View.VISIBLE);
        activity.chart_shadow.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(activity.chooseModel);
        NBSEventTraceEngine.onClickEventExit();
    }
}
