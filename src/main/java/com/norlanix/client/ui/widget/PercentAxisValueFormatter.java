/*
 * Axis formatter that turns a chart value into a percentage label, using the chart view's scale
 * transform.
 */
package com.norlanix.client.ui.widget;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

class PercentAxisValueFormatter implements IAxisValueFormatter {
    final TickChartView chartView;

    PercentAxisValueFormatter(TickChartView chartView) {
        this.chartView = chartView;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The "%" in the pattern multiplies by 100 and keeps two decimals, so a transformed value
        // of 0.0123 shows as "1.23%".
        return new DecimalFormat("#0.00%").format((float) this.chartView.transformToScale(4, value));
    }
}
