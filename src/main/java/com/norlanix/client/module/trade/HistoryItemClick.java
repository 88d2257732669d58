/*
 * Item-click listener for the history list set up by HistoryListResultReceiver. Only a tap on the
 * last row, measured against the activity's current list size, loads the full history; taps on any
 * other row do nothing.
 */
package com.norlanix.client.module.trade;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HistoryItemClick implements AdapterView.OnItemClickListener {
    final HistoryListResultReceiver parent;
    HistoryItemClick( HistoryListResultReceiver parent){
        this.parent = parent;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (position == parent.activity.list.size() - 1) {
            parent.activity.getHistoryListAll();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
