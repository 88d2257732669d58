/*
 * Switches the home page to the calendar tab. It clears mNewsCalendarflag, swaps the two tab
 * colours, shows the calendar views, updates the week, broadcasts a CALENDAR event and sets the
 * list to LIST_NO_MORE.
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
class CalendarTabClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    CalendarTabClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // PullRefreshPostRunnable reads this false value to post LIST_NO_MORE on a later pull
        // refresh, and NewsTabClickListener sets it back to true.
        activity.mNewsCalendarflag = false;
        activity.title.setTextColor(activity.getResources().getColor(R.color.c_7988a4));
        activity.calendar.setTextColor(activity.getResources().getColor(R.color.c_EC6950));
        ViewUtils.setViewVisibility(activity.titleView, View.INVISIBLE);
        ViewUtils.setViewVisibility(activity.calendarView, View.VISIBLE);
        ViewUtils.setViewVisibility(activity.calendarDate, View.VISIBLE);
        activity.weekChange();
                EventBus.getDefault().post(new PullNewsCalendarHomeModel(PullNewsCalendarHomeModel.types.CALENDAR));
        // This list state matches the LIST_NO_MORE that PullRefreshPostRunnable posts while the
        // flag is false.
        activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NO_MORE);
     NBSEventTraceEngine.onClickEventExit();
    }
}
