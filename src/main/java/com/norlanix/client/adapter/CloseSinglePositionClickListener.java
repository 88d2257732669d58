/*
 * Closes one position at market price on a tap. It records an analytics event, then hands the item
 * bound at construction to the adapter's closeMarketPricePosition.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.TodayPositionListModel;
import com.umeng.analytics.MobclickAgent;

//单一平仓
@NBSInstrumented
class CloseSinglePositionClickListener
    implements android.view.View.OnClickListener
{
    final TodayPositionItemAdapter adapter;
    final TodayPositionListModel.ItemEntity item;

    CloseSinglePositionClickListener(TodayPositionItemAdapter todaypositionitemadapter, TodayPositionListModel.ItemEntity itementity)
    {
    	adapter = todaypositionitemadapter;
    	item = itementity;
    }

    @Override
    public void onClick(View view)
    {
    	NBSEventTraceEngine.onClickEventEnter(view,this);
    	MobclickAgent.onEvent(adapter.context, "closeMarketPricePosition");
    	// This path shows no confirmation dialog and makes no SDK-ready check; any such step is
    	// left to the adapter method.
    	adapter.closeMarketPricePosition(item);
    	NBSEventTraceEngine.onClickEventExit();
    }
}
