/*
 * Forwards a tap on the Monday cell of a calendar pager page to onMondayClick of the adapter's
 * listener, inside the trace engine's enter and exit calls.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CalendarMondayClickListener implements View.OnClickListener {

  final CalendarPagerAdapter pagerAdapter;

  CalendarMondayClickListener(CalendarPagerAdapter pagerAdapter) {
    this.pagerAdapter = pagerAdapter;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The adapter's listener is looked up at click time, so it must be set before the first tap.
    pagerAdapter.listener.onMondayClick(v);
    NBSEventTraceEngine.onClickEventExit();
  }
}
