/*
 * Keeps the news calendar in step with ViewPager swipes through two activity flags. The sequence
 * is settling, then page selected, then idle. A settling state arms the slide flag, and the
 * selection that follows records the page and calls weekClick. When the pager reaches idle, one
 * LEFT, CENTRE or RIGHT event is posted for that page.
 */
package com.norlanix.client.module.homepage;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.PullNewsCalendarHomeModel;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class HomePageViewPagerListener implements ViewPager.OnPageChangeListener {

    final HomePageActivity activity;

    HomePageViewPagerListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);

        // Only a selection that follows a settling state is acted on. Disarming here makes each
        // swipe count once.
        if (activity.mViewPagerSlideFlag) {
            activity.mViewPagerSlideFlag = false;
            activity.mViewPagerChangeFlag = true;

            // Pages 0, 1 and 2 map to the same calendar count. Any other position sets the change
            // flag but leaves the count unchanged.
            if (position == 0) {
                activity.mNewsCalendarCount = 0;
                activity.weekClick();

            } else if (position == 1) {
                activity.mNewsCalendarCount = 1;
                activity.weekClick();
            } else if (position == 2) {
                activity.mNewsCalendarCount = 2;
                activity.weekClick();
            }
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 2 is ViewPager's settling state and 0 is idle.
        if (state == 2) {
            activity.mViewPagerSlideFlag = true;
        }
        // The change flag is cleared before posting, so one swipe produces one event. A count
        // outside 0 to 2 posts nothing.
        if (state == 0 && activity.mViewPagerChangeFlag) {
            activity.mViewPagerChangeFlag = false;
            if (activity.mNewsCalendarCount == 0) {
                EventBus.getDefault().post(new PullNewsCalendarHomeModel(PullNewsCalendarHomeModel.types.LEFT));
            } else if (activity.mNewsCalendarCount == 1) {
                EventBus.getDefault().post(new PullNewsCalendarHomeModel(PullNewsCalendarHomeModel.types.CENTRE));
            } else if (activity.mNewsCalendarCount == 2) {
                EventBus.getDefault().post(new PullNewsCalendarHomeModel(PullNewsCalendarHomeModel.types.RIGHT));
            }
        }
    }
}
