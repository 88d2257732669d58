/*
 * Maps weekday tab clicks from the calendar adapter to the activity. Each click sets the week day
 * number, Monday 1 to Friday 5, then calls weekClick and posts the matching day event on the
 * default EventBus.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.norlanix.client.adapter.CalendarPagerAdapter2;
import com.norlanix.client.model.PullNewsCalendarHomeModel;

import de.greenrobot.event.EventBus;

class HomePageWeekClickListener implements CalendarPagerAdapter2.CalendarTabListener {

    final HomePageActivity activity;

    HomePageWeekClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMondayClick(View v) {
        // The day is assigned before weekClick, so anything weekClick reads from this field
        // already holds the new day. The event is posted only after the activity has updated.
        activity.mCalendarWeek = 1;
        activity.weekClick();
        EventBus.getDefault().post(new PullNewsCalendarHomeModel(PullNewsCalendarHomeModel.types.MON));
    }

    @Override
    public void onTuesdayClick(View v) {
        activity.mCalendarWeek = 2;
        activity.weekClick();

        EventBus.getDefault().post(new PullNewsCalendarHomeModel(PullNewsCalendarHomeModel.types.TUES));
    }

    @Override
    public void onWednesdayClick(View v) {
        activity.mCalendarWeek = 3;
        activity.weekClick();

        EventBus.getDefault().post(new PullNewsCalendarHomeModel(PullNewsCalendarHomeModel.types.WEDNES));
    }

    @Override
    public void onThursdayClick(View v) {
        activity.mCalendarWeek = 4;
        activity.weekClick();

        EventBus.getDefault().post(new PullNewsCalendarHomeModel(PullNewsCalendarHomeModel.types.THURS));
    }

    @Override
    public void onFridayClick(View v) {
        activity.mCalendarWeek = 5;
        activity.weekClick();

        EventBus.getDefault().post(new PullNewsCalendarHomeModel(PullNewsCalendarHomeModel.types.FRI));
    }
}
