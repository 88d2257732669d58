/*
 * Forwards a tap on the Friday cell of a calendar pager page to the adapter's
 * OnCalendarClickListener, bracketed by the trace engine's click enter and exit calls.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CalendarFridayClickListener implements View.OnClickListener {

  final CalendarPagerAdapter pagerAdapter;

  CalendarFridayClickListener(CalendarPagerAdapter pagerAdapter) {
    this.pagerAdapter = pagerAdapter;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The listener is read from the adapter only when the tap arrives, so setListener must have
    // run before any cell is tapped.
    pagerAdapter.listener.onFridayClick(v);
    NBSEventTraceEngine.onClickEventExit();
  }
}
