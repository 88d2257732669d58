/*
 * On click, opens the big-image screen for one image. It takes the first URL of the first list
 * item, wraps it in a one-element array, and starts bigImageIntent at index 0 through the
 * adapter's mContext.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.LivePointModel;
import com.norlanix.client.system.ActivityIntents;

import java.util.List;

@NBSInstrumented
class LivePointImageClickListener implements View.OnClickListener {
    final LivePointAdapter adapter;
    final List list;

    LivePointImageClickListener(LivePointAdapter adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);/* 统计 */

        String[] urls = new String[1];
        // Only element 0 of the list and element 0 of its URL list are read; if either is empty,
        // get throws IndexOutOfBoundsException.
        urls[0] = ((LivePointModel.ItemBean) list.get(0)).getImgurl().get(0);

        adapter.mContext.startActivity(ActivityIntents.bigImageIntent(
                adapter.mContext,
                urls,
                0));

        /* 统计 */
        NBSEventTraceEngine.onClickEventExit();
    }
}
