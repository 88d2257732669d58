/*
 * Unlike MPAndroidChart, where CombinedChart extends BarLineChartBase, this stub extends Chart
 * directly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

/**
 * Stand-in for MPAndroidChart's CombinedChart: a Chart that shows candles and lines together.
 */
public class CombinedChart extends Chart {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(CombinedData data) {
        setChartData(data);
    }
}
