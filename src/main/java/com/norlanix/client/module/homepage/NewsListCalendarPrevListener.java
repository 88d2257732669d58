/*
 * Previous-arrow handler that steps mNewsCalendarCount back through the calendar pages 2, 1 and 0.
 * From 2 it moves to 1 and posts CENTRE, and from 1 it moves to 0 and posts LEFT, calling
 * thatWeekClickShow after each step. At 0 the click changes nothing, so the count never drops
 * below 0.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.PullNewsCalendarFragmentModel;
import com.norlanix.client.model.PullNewsCalendarFragmentModel.types;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class NewsListCalendarPrevListener implements View.OnClickListener{
    final NewsListFragment fragment;

    NewsListCalendarPrevListener(NewsListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(fragment.mNewsCalendarCount==1){
            fragment.mNewsCalendarCount = 0;
            fragment.thatWeekClickShow();
            EventBus.getDefault().post(new PullNewsCalendarFragmentModel(types.LEFT));
        }else if(fragment.mNewsCalendarCount==2){
            fragment.mNewsCalendarCount=1;
            fragment.thatWeekClickShow();
            EventBus.getDefault().post(new PullNewsCalendarFragmentModel(types.CENTRE));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
