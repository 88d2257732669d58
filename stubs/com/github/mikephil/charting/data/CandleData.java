package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's CandleData: the candle data set of a chart.
 */
public class CandleData extends ChartData<CandleDataSet> {

    public CandleData(CandleDataSet dataSet) {
        super(single(dataSet));
    }

    private static List<CandleDataSet> single(CandleDataSet dataSet) {
        List<CandleDataSet> sets = new ArrayList<CandleDataSet>();
        sets.add(dataSet);
        return sets;
    }
}
