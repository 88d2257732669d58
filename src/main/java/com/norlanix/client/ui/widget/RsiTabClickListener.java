/*
 * Switches the lower indicator panel to RSI. initTab runs first, then the RSI tab turns red, isRsi
 * is set, the bar legends become RSI1, RSI2 and RSI3, and an RSI ChartEventModel is posted on the
 * default EventBus.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;
import com.norlanix.client.model.ChartEventModel;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class RsiTabClickListener implements View.OnClickListener {
    final ChartMaskView chartMaskView;

    RsiTabClickListener(ChartMaskView chartMaskView) {
        this.chartMaskView = chartMaskView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.chartMaskView.initTab();
        this.chartMaskView.tab_rsi.setTextColor(this.chartMaskView.getResources().getColor(R.color.red));
        this.chartMaskView.isRsi = true;
        this.chartMaskView.bar_lable1.setText("RSI1:");
        this.chartMaskView.bar_lable2.setText("RSI2:");
        this.chartMaskView.bar_lable3.setText("RSI3:");
        // The post comes last, so subscribers run after isRsi is set and the labels are changed.
        EventBus.getDefault().post(new ChartEventModel(ChartEventModel.types.RSI));
        NBSEventTraceEngine.onClickEventExit();
    }
}
