/*
 * Axis formatter that shows a price with two decimals, so 3.14159 becomes "3.14" and 0.5 becomes
 * "0.50".
 */
package com.norlanix.client.ui.widget;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

class PriceAxisValueFormatter implements IAxisValueFormatter {
    final TickChartView chartView;

    PriceAxisValueFormatter(TickChartView chartView) {
        this.chartView = chartView;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return new DecimalFormat("#0.00").format(value);
    }
}
