/*
 * Starts the time-line request for the chart fragment's current commodity on click, making the
 * same call as the reload listener with mCommdityId read at click time.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TLineRequestClickListener implements View.OnClickListener {
    final QuotationChartFragment chartFragment;

    TLineRequestClickListener(QuotationChartFragment fragment) {
        this.chartFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        chartFragment.startTLineHttpReuqest(chartFragment.mCommdityId);

        NBSEventTraceEngine.onClickEventExit();
    }

}
