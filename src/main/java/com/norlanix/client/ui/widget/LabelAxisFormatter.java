/*
 * Maps an axis value to the label at that index. A value below 0, or at or above the list size,
 * gives an empty string.
 */
package com.norlanix.client.ui.widget;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

class LabelAxisFormatter implements IAxisValueFormatter {
    final ArrayList labels;
    final CombinedChartView combinedChartView;

    LabelAxisFormatter(CombinedChartView combinedChartView, ArrayList arrayList) {
        this.combinedChartView = combinedChartView;
        this.labels = arrayList;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The float is truncated, so 2.7f reads element 2. Each element must be a String.
        return (value >= ((float) this.labels.size()) || value < 0.0f) ? "" : (String) this.labels.get((int) value);
    }
}
