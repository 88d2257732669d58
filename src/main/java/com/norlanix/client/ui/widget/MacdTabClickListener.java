/*
 * Switches the lower indicator panel to MACD. initTab runs first, then the MACD tab turns red,
 * isMacd is set, the bar legends become DIFF, DEA and MACD, and a MACD ChartEventModel is posted.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;
import com.norlanix.client.model.ChartEventModel;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class MacdTabClickListener implements View.OnClickListener {
    final ChartMaskView chartMaskView;

    MacdTabClickListener(ChartMaskView chartMaskView) {
        this.chartMaskView = chartMaskView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.chartMaskView.initTab();
        this.chartMaskView.tab_macd.setTextColor(this.chartMaskView.getResources().getColor(R.color.red));
        this.chartMaskView.isMacd = true;
        this.chartMaskView.bar_lable1.setText("DIFF:");
        this.chartMaskView.bar_lable2.setText("DEA:");
        this.chartMaskView.bar_lable3.setText("MACD:");
        // The post comes last, so subscribers run after isMacd is set and the labels are changed.
        EventBus.getDefault().post(new ChartEventModel(ChartEventModel.types.MACD));
        NBSEventTraceEngine.onClickEventExit();
    }
}
