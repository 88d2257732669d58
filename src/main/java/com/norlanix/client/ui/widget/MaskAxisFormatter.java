/*
 * Formats ChartMaskView axis values with the #0.00 pattern, so 7f gives "7.00" and 1234.567f gives
 * "1234.57".
 */
package com.norlanix.client.ui.widget;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

class MaskAxisFormatter implements IAxisValueFormatter {
    final ChartMaskView chartMaskView;

    MaskAxisFormatter(ChartMaskView chartMaskView) {
        this.chartMaskView = chartMaskView;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return new DecimalFormat("#0.00").format((double) value);
    }
}
