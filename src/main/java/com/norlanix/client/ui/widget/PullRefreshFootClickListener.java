/*
 * Click handler on a pull-to-refresh footer that starts a load-more by hand, showing the footer's
 * loading bar and calling the footer listener.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PullRefreshFootClickListener implements View.OnClickListener {
    final PullRefreshView refreshView;

    PullRefreshFootClickListener(PullRefreshView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // It acts when a retry is pending or when auto-loading is off. With auto-loading on and no
        // retry pending, a tap does nothing beyond tracing.
        if(this.refreshView.isNeedRetry || !this.refreshView.isAutoLoading) {
            this.refreshView.mFootView.showLoadingBar();
            this.refreshView.mFootViewListener.onLoadMore();
            // The can-load-more flag is cleared after the listener returns, so it ends up false
            // even if the listener set it.
            this.refreshView.isCanLoadMore = false;
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
