/*
 * Moves the pager one page left within pages 0 to 2, broadcasts which page is now shown, and then
 * lets the activity update its week view.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.PullNewsCalendarHomeModel;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class LeftArrowClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    LeftArrowClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // For example, count 2 becomes 1 with a CENTRE event, and count 1 becomes 0 with LEFT. At
        // 0 neither branch runs, yet weekClick is still called. The count is written before
        // setCurrentItem reads it.
        if (activity.mNewsCalendarCount == 1) {
            activity.mNewsCalendarCount = 0;
            activity.mViewPager.setCurrentItem(activity.mNewsCalendarCount);
            EventBus.getDefault().post(new PullNewsCalendarHomeModel(PullNewsCalendarHomeModel.types.LEFT));
        } else if (activity.mNewsCalendarCount == 2) {
            activity.mNewsCalendarCount = 1;
            activity.mViewPager.setCurrentItem(activity.mNewsCalendarCount);
            EventBus.getDefault().post(new PullNewsCalendarHomeModel(PullNewsCalendarHomeModel.types.CENTRE));
        }
        activity.weekClick();
     NBSEventTraceEngine.onClickEventExit();
    }
}
