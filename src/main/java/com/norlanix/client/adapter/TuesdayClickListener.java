/*
 * Forwards a tap on the Tuesday cell to the adapter's tabListener, wrapped in NBSEventTraceEngine
 * enter and exit calls.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TuesdayClickListener implements View.OnClickListener {
    final CalendarPagerAdapter2 calendarAdapter;

    TuesdayClickListener(CalendarPagerAdapter2 calendarAdapter) {
        this.calendarAdapter = calendarAdapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);/* 统计 */

        // The listener is read at click time, so it must be set on the adapter by then.
        calendarAdapter.tabListener.onTuesdayClick(v);

        /* 统计 */
        NBSEventTraceEngine.onClickEventExit();
    }
}
