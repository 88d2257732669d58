package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarDataSet. The app only declares a field of this type; no chart
 * here draws bars.
 */
public class BarDataSet extends DataSet<Entry> {

    public BarDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }
}
