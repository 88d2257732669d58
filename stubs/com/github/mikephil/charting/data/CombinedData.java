package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's CombinedData: a line part (data index 0) and a candle part (data
 * index 1) shown in one chart. Its data sets are the line sets followed by the candle sets.
 */
public class CombinedData extends ChartData<DataSet<?>> {

    private LineData lineData;
    private CandleData candleData;

    public CombinedData() {
        super(null);
    }

    public void setData(LineData data) {
        this.lineData = data;
    }

    public void setData(CandleData data) {
        this.candleData = data;
    }

    @Override
    public List<DataSet<?>> getDataSets() {
        List<DataSet<?>> sets = new ArrayList<DataSet<?>>();
        if (lineData != null) {
            sets.addAll(lineData.getDataSets());
        }
        if (candleData != null) {
            sets.addAll(candleData.getDataSets());
        }
        return sets;
    }

    @Override
    public List<? extends ChartData<?>> getParts() {
        return Arrays.asList(lineData, candleData);
    }
}
