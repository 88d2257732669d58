/*
 * When a value on the listened chart is selected, the same highlight is applied to the chart given
 * here and the owner refreshes its value labels. Clearing the selection clears that chart's
 * highlight.
 */
package com.norlanix.client.util;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class ChartSelectionListener implements OnChartValueSelectedListener {
	final KlineChartGestureListener owner;
	final CombinedChart chart;
    
    ChartSelectionListener(KlineChartGestureListener owner,CombinedChart chart){
    	this.owner = owner;
    	this.chart = chart;
    }

	@Override
	public void onValueSelected(Entry e, Highlight h) {
		chart.highlightValues(new Highlight[] { h });
		owner.updateValueLabels();
	}

	@Override
	public void onNothingSelected() {
		chart.highlightValue(null);
	}
}
