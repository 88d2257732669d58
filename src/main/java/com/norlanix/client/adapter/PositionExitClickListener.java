/*
 * Each listener holds one position and its adapter. A click records an analytics event and passes
 * the item to the adapter's closeMarketPricePosition, inside the tracing engine's enter and exit
 * calls.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.HistoryPostionListModel;
import com.umeng.analytics.MobclickAgent;

/**
 * 平仓 of one position in the position detail list: opens the close screen of that position.
 */
@NBSInstrumented
class PositionExitClickListener implements View.OnClickListener {

    final HistoryPositionItemAdapter adapter;
    final HistoryPostionListModel.ItemEntity item;

    PositionExitClickListener(HistoryPositionItemAdapter adapter, HistoryPostionListModel.ItemEntity item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MobclickAgent.onEvent(adapter.context, "closeMarketPricePosition");
        // No confirmation dialog here, unlike the one-key close; the adapter takes the item
        // straight away.
        adapter.closeMarketPricePosition(item);
        NBSEventTraceEngine.onClickEventExit();
    }
}
