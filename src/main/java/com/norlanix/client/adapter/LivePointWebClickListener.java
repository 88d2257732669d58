/*
 * On click, opens WebViewActivity on the bound item's URL, with empty strings for the two other
 * text arguments, between NBSEventTraceEngine enter and exit calls.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.LivePointModel;
import com.norlanix.client.ui.WebViewActivity;

@NBSInstrumented
class LivePointWebClickListener implements View.OnClickListener {
    final LivePointAdapter adapter;
    final LivePointModel.ItemBean bean;

    LivePointWebClickListener(LivePointAdapter adapter, LivePointModel.ItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);/* 统计 */

        // The URL is taken from the bean at click time, not when the listener is built.
        WebViewActivity.startActivity(adapter.mContext, "", bean.getUrl(), "");

        /* 统计 */
        NBSEventTraceEngine.onClickEventExit();
    }
}
