/*
 * Candle chart view; setData passes the data on to setChartData.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;

/**
 * Stand-in for MPAndroidChart's CandleStickChart: a Chart that shows CandleData.
 */
public class CandleStickChart extends Chart {

    public CandleStickChart(Context context) {
        super(context);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CandleStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(CandleData data) {
        setChartData(data);
    }
}
