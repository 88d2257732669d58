/*
 * Axis formatter that labels the time axis with the model's precomputed time strings. It truncates
 * the axis value to an int and uses it as an index into getTotalTimeList.
 */
package com.norlanix.client.ui.widget;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.norlanix.client.model.TickChartModel;

class TimeAxisValueFormatter implements IAxisValueFormatter {
    final TickChartView chartView;
    final TickChartModel model;

    TimeAxisValueFormatter(TickChartView chartView, TickChartModel model) {
        this.chartView = chartView;
        this.model = model;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // A value of 12.7 reads entry 12. A value outside the list's range makes get throw.
        return this.model.getItem().getTotalTimeList().get((int)value);
    }
}
