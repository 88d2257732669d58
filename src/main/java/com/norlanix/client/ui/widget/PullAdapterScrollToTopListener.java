/*
 * Click handler that returns a pull-to-refresh view's inner list or grid to its first item.
 */
package com.norlanix.client.ui.widget;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PullAdapterScrollToTopListener implements View.OnClickListener {
    final PullToRefreshAdapterViewBase adapterViewBase;

    PullAdapterScrollToTopListener(PullToRefreshAdapterViewBase adapterViewBase) {
        this.adapterViewBase = adapterViewBase;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Only ListView and GridView are handled, so any other refreshable view type gets no
        // scroll from the click, although the trace calls still run. setSelection(0) jumps
        // straight to the first item without animation.
        if((this.adapterViewBase.refreshableView instanceof ListView)) {
            ((ListView)this.adapterViewBase.refreshableView).setSelection(0);
        }
        else if((this.adapterViewBase.refreshableView instanceof GridView)) {
            ((GridView)this.adapterViewBase.refreshableView).setSelection(0);
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
