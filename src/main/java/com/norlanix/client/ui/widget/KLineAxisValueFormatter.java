/*
 * Formats chart axis values to two decimals, so 3.14159 becomes "3.14" and 5 becomes "5.00".
 */
package com.norlanix.client.ui.widget;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

class KLineAxisValueFormatter implements IAxisValueFormatter {
    final KLineChartView chartView;

    KLineAxisValueFormatter(KLineChartView chartView) {
        this.chartView = chartView;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // A new DecimalFormat is built on each call. The #0 part keeps a leading zero, so 0.5
        // shows as "0.50".
        return new DecimalFormat("#0.00").format(value);
    }
}
