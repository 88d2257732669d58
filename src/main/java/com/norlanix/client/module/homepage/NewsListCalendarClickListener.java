/*
 * Switches NewsListFragment from the news tab to the calendar tab. It clears mNewsCalendarFlag,
 * swaps the title and calendar text colors, hides titleView and shows calendarView and
 * calendarDate. It then puts mCalendarAdapter on the shared list and draws the week through
 * initOneShow or thatWeekShow. Last, it posts a CALENDAR tab event and a LIST_NO_MORE pull state
 * on the EventBus.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;
import com.norlanix.client.model.PullNewsCalendarFragmentModel;
import com.norlanix.client.model.PullNewsCalendarFragmentModel.types;
import com.norlanix.client.model.PullRefreshEventCallBackModel;
import com.norlanix.client.ui.widget.PullListMaskController.ListViewState;
import com.norlanix.client.util.ViewUtils;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class NewsListCalendarClickListener implements View.OnClickListener{
    final NewsListFragment fragment;

    NewsListCalendarClickListener(NewsListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.mNewsCalendarFlag = false;
        fragment.title.setTextColor(fragment.getResources().getColor(R.color.c_7988a4));
        fragment.calendar.setTextColor(fragment.getResources().getColor(R.color.c_EC6950));
        ViewUtils.setViewVisibility(fragment.titleView, View.INVISIBLE);
        ViewUtils.setViewVisibility(fragment.calendarView,View.VISIBLE);
        ViewUtils.setViewVisibility(fragment.calendarDate,View.VISIBLE);

        // The same mNoScrollListView serves both tabs; the five-item news handler later swaps
        // mNewsAdapter back.
        fragment.mNoScrollListView.setAdapter(fragment.mCalendarAdapter);
        // mFlagOneClick chooses initOneShow over thatWeekShow; this handler never changes that
        // flag.
        if(fragment.mFlagOneClick){
            fragment.initOneShow();
        }else{
            fragment.thatWeekShow();
        }
        EventBus.getDefault().post(new PullNewsCalendarFragmentModel(types.CALENDAR));
        // This is the reverse of the LIST_NORMAL_HAS_MORE state posted when switching back to the
        // news tab.
        EventBus.getDefault().post(new PullRefreshEventCallBackModel(ListViewState.LIST_NO_MORE));
        NBSEventTraceEngine.onClickEventExit();
    }
}
