/*
 * Keeps a CombinedChart's highlight in step with touches. A selection becomes the chart's only
 * highlight, and then initLable refreshes the mask's labels from its combinedChartView. Clearing
 * the selection removes every highlight and leaves the labels as they were.
 */
package com.norlanix.client.ui.widget;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class CombinedSelectionListener implements OnChartValueSelectedListener {
    final CombinedChart chart;
    final ChartMaskView chartMaskView;

    CombinedSelectionListener(ChartMaskView chartMaskView, CombinedChart combinedChart) {
        this.chartMaskView = chartMaskView;
        this.chart = combinedChart;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        this.chart.highlightValues(new Highlight[]{h});
        this.chartMaskView.initLable(this.chartMaskView.combinedChartView);
    }

    @Override
    public void onNothingSelected() {
        this.chart.highlightValue(null);
    }
}
