/*
 * Day-tab handler for the calendar pager. Each weekday callback stores its day number in
 * mCalendarWeek, from Monday as 1 to Friday as 5, then calls daysClickData and posts the matching
 * weekday event, from MON to FRI.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.norlanix.client.adapter.CalendarPagerAdapter2;
import com.norlanix.client.model.PullNewsCalendarFragmentModel;
import com.norlanix.client.model.PullNewsCalendarFragmentModel.types;

import de.greenrobot.event.EventBus;

class NewsListWeekClickListener implements CalendarPagerAdapter2.CalendarTabListener{
    final NewsListFragment fragment;

    NewsListWeekClickListener(NewsListFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public void onMondayClick(View view) {
        // The day number is stored before daysClickData is called, so that call and the event that
        // follows see the new day.
        fragment.mCalendarWeek = 1;
        fragment.daysClickData();
        EventBus.getDefault().post(new PullNewsCalendarFragmentModel(types.MON));
    }

    @Override
    public void onTuesdayClick(View view) {
        fragment.mCalendarWeek = 2;
        fragment.daysClickData();
        EventBus.getDefault().post(new PullNewsCalendarFragmentModel(types.TUES));
    }

    @Override
    public void onWednesdayClick(View view) {
        fragment.mCalendarWeek = 3;
        fragment.daysClickData();
        EventBus.getDefault().post(new PullNewsCalendarFragmentModel(types.WEDNES));
    }

    @Override
    public void onThursdayClick(View view) {
        fragment.mCalendarWeek = 4;
        fragment.daysClickData();
        EventBus.getDefault().post(new PullNewsCalendarFragmentModel(types.THURS));
    }

    @Override
    public void onFridayClick(View view) {
        fragment.mCalendarWeek = 5;
        fragment.daysClickData();
        EventBus.getDefault().post(new PullNewsCalendarFragmentModel(types.FRI));
    }
}
