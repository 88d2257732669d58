/*
 * Installed on the first sub-chart in selection mode. A value selected there is highlighted on the
 * owner's main chart and the owner's labels are refreshed. Clearing the selection clears the main
 * chart's highlight.
 */
package com.norlanix.client.util;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class MainChartSelectionListener implements OnChartValueSelectedListener {
	
	final KlineChartGestureListener owner;

	MainChartSelectionListener(KlineChartGestureListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onValueSelected(Entry e, Highlight h) {
		owner.mainChart.highlightValues(new Highlight[] { h });
		owner.updateValueLabels();
	}

	@Override
	public void onNothingSelected() {
		owner.mainChart.highlightValue(null);
	}
}
