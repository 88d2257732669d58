/*
 * Forwards a tap on the Thursday cell of a calendar pager page to onThursdayClick of the adapter's
 * listener, wrapped in trace engine enter and exit calls.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CalendarThursdayClickListener implements View.OnClickListener {

  final CalendarPagerAdapter pagerAdapter;

  CalendarThursdayClickListener(CalendarPagerAdapter pagerAdapter) {
    this.pagerAdapter = pagerAdapter;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The listener field is read at click time, so setListener must precede any tap.
    pagerAdapter.listener.onThursdayClick(v);
    NBSEventTraceEngine.onClickEventExit();
  }
}
