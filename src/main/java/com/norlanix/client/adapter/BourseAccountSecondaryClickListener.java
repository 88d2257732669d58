/*
 * Click listener that opens the screen built by ActivityIntents.signIntent, using the adapter's
 * activity both to build the intent and to launch it, between the trace engine's enter and exit
 * calls.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class BourseAccountSecondaryClickListener implements View.OnClickListener {
    final BourseAccountAdapter adapter;

    BourseAccountSecondaryClickListener(BourseAccountAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The adapter's activity field must be non-null when the click happens, since
        // startActivity is called on it directly.
        adapter.activity.startActivity(ActivityIntents.signIntent(adapter.activity));
        NBSEventTraceEngine.onClickEventExit();
    }
}
