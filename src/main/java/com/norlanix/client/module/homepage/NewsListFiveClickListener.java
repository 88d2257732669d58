/*
 * Switches NewsListFragment back to the news tab and its short list. It sets mNewsListFiveFlag and
 * mNewsCalendarFlag, hides mText, swaps the title and calendar colors, shows titleView and hides
 * the calendar views. It then puts mNewsAdapter back on the shared list and fills it with
 * mItemFive. The NEWS event and the LIST_NORMAL_HAS_MORE pull state undo what the calendar-tab
 * handler posted.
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
class NewsListFiveClickListener implements View.OnClickListener{
    final NewsListFragment fragment;

    NewsListFiveClickListener(NewsListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.mNewsListFiveFlag = true;
        fragment.mText.setVisibility(View.GONE);
        fragment.mNewsCalendarFlag = true;
        fragment.title.setTextColor(fragment.getResources().getColor(R.color.c_EC6950));
        fragment.calendar.setTextColor(fragment.getResources().getColor(R.color.c_7988a4));
        ViewUtils.setViewVisibility(fragment.titleView, View.VISIBLE);
        ViewUtils.setViewVisibility(fragment.calendarView,View.INVISIBLE);
        // GONE, unlike the INVISIBLE used for calendarView, also frees calendarDate's layout
        // space.
        ViewUtils.setViewVisibility(fragment.calendarDate,View.GONE);

        fragment.mNoScrollListView.setAdapter(fragment.mNewsAdapter);
        // mItemFive holds at most five items, filled by NewsListResultReceiver when it replaces
        // the list.
        fragment.mNewsAdapter.addAll(fragment.mItemFive);
        EventBus.getDefault().post(new PullNewsCalendarFragmentModel(types.NEWS));
        EventBus.getDefault().post(new PullRefreshEventCallBackModel(ListViewState.LIST_NORMAL_HAS_MORE));
        NBSEventTraceEngine.onClickEventExit();
    }
}
