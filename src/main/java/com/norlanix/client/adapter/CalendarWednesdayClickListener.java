/*
 * Forwards a tap on the Wednesday cell of a calendar pager page to onWednesdayClick of the
 * adapter's listener, wrapped in trace engine enter and exit calls.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CalendarWednesdayClickListener implements View.OnClickListener {

  final CalendarPagerAdapter pagerAdapter;

  CalendarWednesdayClickListener(CalendarPagerAdapter pagerAdapter) {
    this.pagerAdapter = pagerAdapter;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The listener field is read at click time, so setListener must precede any tap.
    pagerAdapter.listener.onWednesdayClick(v);
    NBSEventTraceEngine.onClickEventExit();
  }
}
