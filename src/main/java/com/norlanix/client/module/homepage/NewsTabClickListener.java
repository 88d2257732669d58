/*
 * Switches the home page to the news tab, mirroring CalendarTabClickListener. It sets
 * mNewsCalendarflag, colours the news title as active, shows the title view and hides the calendar
 * views. It then posts a NEWS event and sets LIST_NORMAL_HAS_MORE.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;
import com.norlanix.client.model.PullNewsCalendarHomeModel;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.ViewUtils;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class NewsTabClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    NewsTabClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.mNewsCalendarflag = true;
        activity.title.setTextColor(activity.getResources().getColor(R.color.c_EC6950));
        activity.calendar.setTextColor(activity.getResources().getColor(R.color.c_7988a4));
        ViewUtils.setViewVisibility(activity.titleView, View.VISIBLE);
        ViewUtils.setViewVisibility(activity.calendarView, View.INVISIBLE);
        // The date row is set to GONE and gives up its space, while the calendar view is only
        // INVISIBLE and keeps its layout slot.
        ViewUtils.setViewVisibility(activity.calendarDate, View.GONE);
                EventBus.getDefault().post(new PullNewsCalendarHomeModel(PullNewsCalendarHomeModel.types.NEWS));
        // Matches what PullRefreshPostRunnable posts while the flag is true. Unlike the calendar
        // tab, this tab makes no weekChange call.
        activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
     NBSEventTraceEngine.onClickEventExit();
    }
}
