/*
 * Makes the rows of the today-position groups act as an accordion. A tap opens the tapped row's
 * detail flag and clears the flag on every row of every group, or closes the row if it was open.
 * It then resizes the group's inner list to fit all its rows, refreshes the inner adapter and
 * posts REFRASH_POSITION on the event bus. The owner holds all groups as a list of lists.
 */
package com.norlanix.client.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.model.TodayPositionListModel;
import com.norlanix.client.ui.widget.PullListMaskController;

import de.greenrobot.event.EventBus;

import java.util.List;

@NBSInstrumented
class ExpandItemClickListener implements android.widget.AdapterView.OnItemClickListener{
    final TodayPositionListAdapter owner;
    final List items;
    final TodayPositionListAdapter.PositionGroupHolder holder;

    ExpandItemClickListener(TodayPositionListAdapter todaypositionlistadapter, List list, TodayPositionListAdapter.PositionGroupHolder positiongroupholder)
    {
        owner = todaypositionlistadapter;
        items = list;
        holder = positiongroupholder;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
    	NBSEventTraceEngine.onItemClickEnter(view,i,this);
        TodayPositionListModel.ItemEntity item = (TodayPositionListModel.ItemEntity)items.get(i);
        // Saved before the reset loop below, which also sets this item's flag to false; without it
        // an open row could never be closed by tapping it.
        boolean isShow = item.getExt().isShow();
        // collapse every item of every group before toggling the clicked one
        for(int j = 0; j < owner.list.size(); j++)
        {
            List list = (List)owner.list.get(j);
            for(int k = 0; k < list.size(); k++)
                ((TodayPositionListModel.ItemEntity)list.get(k)).getExt().setIsShow(false);

        }

        item.getExt().setIsShow(!isShow);
        int totalHeight = 0;
        // Rows are built fresh with a null convertView after the flag change, so a layout that
        // depends on it is measured in the new state. measure(0, 0) passes UNSPECIFIED specs, so
        // each row reports its natural height.
        for(int j = 0; j < owner.adapter.getCount(); j++)
        {
            View listItem = owner.adapter.getView(j, null, holder.positionList);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        android.view.ViewGroup.LayoutParams params = holder.positionList.getLayoutParams();
        // Dividers sit between rows only. For example, three rows of 100 px with a 2 px divider
        // give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + holder.positionList.getDividerHeight() * (holder.positionList.getCount() - 1);
        holder.positionList.setLayoutParams(params);
        owner.adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.REFRASH_POSITION));
        NBSEventTraceEngine.onItemClickExit();

    }
}
