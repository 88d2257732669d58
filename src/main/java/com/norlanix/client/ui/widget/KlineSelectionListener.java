/*
 * On a selection, mirrors the highlight onto the mask's barChart, refreshes the labels from
 * combinedChartView, and passes kLineDatasModel and the entry's x as an index to
 * onDataSelectedListener when both are set. When the selection is cleared, it reports null and 0
 * first and then removes the bar chart highlight.
 */
package com.norlanix.client.ui.widget;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class KlineSelectionListener implements OnChartValueSelectedListener {
    final ChartMaskView chartMaskView;

    KlineSelectionListener(ChartMaskView chartMaskView) {
        this.chartMaskView = chartMaskView;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        this.chartMaskView.barChart.highlightValues(new Highlight[]{h});
        this.chartMaskView.initLable(this.chartMaskView.combinedChartView);
        if (this.chartMaskView.kLineDatasModel != null && this.chartMaskView.onDataSelectedListener != null) {
            this.chartMaskView.onDataSelectedListener.onDataSelected(this.chartMaskView.kLineDatasModel, (int) e.getX());
        }
    }

    @Override
    public void onNothingSelected() {
        if (this.chartMaskView.onDataSelectedListener != null) {
            this.chartMaskView.onDataSelectedListener.onDataSelected(null, 0);
        }
        this.chartMaskView.barChart.highlightValue(null);
    }
}
