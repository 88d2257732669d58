package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineData: the line data sets of a chart, and, in the older call
 * shape, the x labels that go with them.
 */
public class LineData extends ChartData<LineDataSet> {

    private final List<String> xLabels;

    public LineData(List<ILineDataSet> dataSets) {
        this(null, dataSets);
    }

    /** xVals label the x positions 0, 1, 2, ... on an x axis that has no value formatter. */
    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        super(toLineSets(dataSets));
        this.xLabels = xVals;
    }

    private static List<LineDataSet> toLineSets(List<ILineDataSet> dataSets) {
        List<LineDataSet> sets = new ArrayList<LineDataSet>();
        if (dataSets != null) {
            for (ILineDataSet set : dataSets) {
                sets.add((LineDataSet) set);
            }
        }
        return sets;
    }

    public List<String> getXLabels() {
        return xLabels;
    }
}
