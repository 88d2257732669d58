/*
 * Keeps NewsListFragment's calendar page index in step with swipes on the ViewPager. A settling
 * scroll state sets mViewPagerSlideFlag, and onPageSelected acts only while that flag is set. It
 * then clears the flag and maps page 0, 1 or 2 to mNewsCalendarCount with a LEFT, CENTRE or RIGHT
 * event. When scrolling goes idle, the week is redrawn through thatWeekShow.
 */
package com.norlanix.client.module.homepage;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.PullNewsCalendarFragmentModel;
import com.norlanix.client.model.PullNewsCalendarFragmentModel.types;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class NewsListPageChangeListener implements ViewPager.OnPageChangeListener{
    final NewsListFragment fragment;

    NewsListPageChangeListener(NewsListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 2 is ViewPager.SCROLL_STATE_SETTLING; state 0 below is SCROLL_STATE_IDLE.
        if(state==2){
            fragment.mViewPagerSlideFlag=true;
        }
        if(state==0){
            fragment.thatWeekShow();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // A selection that no settling state came before leaves the count and events unchanged;
        // the arrow handlers set the count themselves.
        if(fragment.mViewPagerSlideFlag){
            fragment.mViewPagerSlideFlag = false;
            // Positions outside 0 to 2 still clear the flag but change nothing else.
            if(position==0){
                fragment.mNewsCalendarCount = 0;
                EventBus.getDefault().post(new PullNewsCalendarFragmentModel(types.LEFT));
            }else if(position== 1){
                fragment.mNewsCalendarCount = 1;
                EventBus.getDefault().post(new PullNewsCalendarFragmentModel(types.CENTRE));
            }else if(position==2){
                fragment.mNewsCalendarCount = 2;
                EventBus.getDefault().post(new PullNewsCalendarFragmentModel(types.RIGHT));
            }
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }
}
