/*
 * Forwards tick chart selections to the mask's onDataSelectedListener, passing tickChartModel and
 * the entry's x as an index, and skips the call when either is null. When the selection is
 * cleared, it reports null and 0. Unlike the k-line listener, it changes no highlight or labels.
 */
package com.norlanix.client.ui.widget;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class TickSelectionListener implements OnChartValueSelectedListener {
    final ChartMaskView chartMaskView;

    TickSelectionListener(ChartMaskView chartMaskView) {
        this.chartMaskView = chartMaskView;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (this.chartMaskView.tickChartModel != null && this.chartMaskView.onDataSelectedListener != null) {
            this.chartMaskView.onDataSelectedListener.onDataSelected(this.chartMaskView.tickChartModel, (int) e.getX());
        }
    }

    @Override
    public void onNothingSelected() {
        if (this.chartMaskView.onDataSelectedListener != null) {
            this.chartMaskView.onDataSelectedListener.onDataSelected(null, 0);
        }
    }
}
