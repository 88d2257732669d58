/*
 * Asks for the next page of the today trade list. A tap posts LIST_NORMAL_HAS_MORE on the default
 * event bus, and the subscriber handling that state does the loading.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.ui.widget.PullListMaskController;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class LoadMoreClickListener
    implements android.view.View.OnClickListener
{

    LoadMoreClickListener(TodayTradeListAdapter todaytradelistadapter)
    {
    	adapter = todaytradelistadapter;
    }

    final TodayTradeListAdapter adapter;
    @Override
    public void onClick(View view)
    {
    	NBSEventTraceEngine.onClickEventEnter(view,this);
    	 // Besides click tracing, this post is the only effect of a tap; the adapter is not
    	 // touched.
    	 EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE));
    	 NBSEventTraceEngine.onClickEventExit();
    }
}
