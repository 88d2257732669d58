/*
 * Restarts the time-line request for the chart fragment's current commodity when the reload
 * control is clicked, reading mCommdityId at click time inside the trace enter and exit pair.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TLineReloadClickListener implements View.OnClickListener {
    final QuotationChartFragment chartFragment;

    TLineReloadClickListener(QuotationChartFragment fragment) {
        this.chartFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        chartFragment.startTLineHttpReuqest(chartFragment.mCommdityId);

        NBSEventTraceEngine.onClickEventExit();
    }

}
