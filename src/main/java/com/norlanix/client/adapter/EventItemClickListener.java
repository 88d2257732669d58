/*
 * Click listener for an event row that opens the row's URL in WebViewActivity, using the adapter's
 * context, between the trace engine's enter and exit calls.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.MyEventModel;
import com.norlanix.client.ui.WebViewActivity;

@NBSInstrumented
class EventItemClickListener implements View.OnClickListener {
    final EventAdapter adapter;
    final MyEventModel.ItemBean bean;

    EventItemClickListener(EventAdapter adapter, MyEventModel.ItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The bean's title is passed twice, as the first and last arguments. Unlike the banner
        // listeners, no empty-URL check is made before starting.
        WebViewActivity.startActivity(adapter.context, bean.getTitle(), bean.getUrl(), bean.getTitle());
        NBSEventTraceEngine.onClickEventExit();
    }
}
