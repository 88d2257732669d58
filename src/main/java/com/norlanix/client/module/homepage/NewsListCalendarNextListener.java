/*
 * Next-arrow handler that steps mNewsCalendarCount forward through the calendar pages 0, 1 and 2.
 * From 0 it moves to 1 and posts CENTRE, and from 1 it moves to 2 and posts RIGHT, calling
 * thatWeekClickShow after each step. At 2 the click changes nothing, so the count never goes past
 * 2.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.PullNewsCalendarFragmentModel;
import com.norlanix.client.model.PullNewsCalendarFragmentModel.types;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class NewsListCalendarNextListener implements View.OnClickListener{
    final NewsListFragment fragment;

    NewsListCalendarNextListener(NewsListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(fragment.mNewsCalendarCount==0){
            fragment.mNewsCalendarCount = 1;
            fragment.thatWeekClickShow();
            EventBus.getDefault().post(new PullNewsCalendarFragmentModel(types.CENTRE));
        }else if(fragment.mNewsCalendarCount==1){
            fragment.mNewsCalendarCount=2;
            fragment.thatWeekClickShow();
            EventBus.getDefault().post(new PullNewsCalendarFragmentModel(types.RIGHT));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
