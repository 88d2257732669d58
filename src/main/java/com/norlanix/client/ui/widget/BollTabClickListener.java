/*
 * Toggles the chart mask's main overlay between MA and BOLL on each click, with
 * chartMaskView.isBoll as the shared state that picks the branch. Each branch recolors tab_boll,
 * posts a ChartEventModel on the default EventBus, rewrites the three chart legend labels and then
 * flips the flag.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;
import com.norlanix.client.model.ChartEventModel;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class BollTabClickListener implements View.OnClickListener {
    final ChartMaskView chartMaskView;

    BollTabClickListener(ChartMaskView chartMaskView) {
        this.chartMaskView = chartMaskView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // True means BOLL is showing, so this click goes back to MA. The flag is flipped last, so
        // each branch acts on the state from before the click.
        if (this.chartMaskView.isBoll) {
            this.chartMaskView.tab_boll.setTextColor(this.chartMaskView.getResources().getColor(R.color.c_7988a4));
            EventBus.getDefault().post(new ChartEventModel(ChartEventModel.types.MA));
            this.chartMaskView.chart_lable1.setText("MA5:");
            this.chartMaskView.chart_lable2.setText("MA10:");
            this.chartMaskView.chart_lable3.setText("MA20:");
            this.chartMaskView.isBoll = false;
        } else {
            this.chartMaskView.tab_boll.setTextColor(this.chartMaskView.getResources().getColor(R.color.red));
            EventBus.getDefault().post(new ChartEventModel(ChartEventModel.types.BOLL));
            this.chartMaskView.chart_lable1.setText("MB:");
            this.chartMaskView.chart_lable2.setText("UP:");
            this.chartMaskView.chart_lable3.setText("DN:");
            this.chartMaskView.isBoll = true;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
