package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's ChartData: the data sets one chart shows, with their x and y
 * extents.
 */
public abstract class ChartData<T extends DataSet<?>> {

    private final List<T> dataSets;

    protected ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /**
     * The parts a highlight's data index refers to: this data itself; a CombinedData lists its
     * line and candle parts (either may be null).
     */
    public List<? extends ChartData<?>> getParts() {
        return Collections.singletonList(this);
    }

    /** Turns highlighting on or off for every data set. */
    public void setHighlightEnabled(boolean enabled) {
        for (T set : getDataSets()) {
            set.setHighlightEnabled(enabled);
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : getDataSets()) {
            min = Math.min(min, set.getXMin());
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : getDataSets()) {
            max = Math.max(max, set.getXMax());
        }
        return max;
    }

    /**
     * Lowest y of the sets on the given axis within [fromX, toX]. An axis no set depends on takes
     * the extent of all sets.
     */
    public float getYMin(YAxis.AxisDependency axis, float fromX, float toX) {
        float min = Float.MAX_VALUE;
        boolean any = false;
        for (T set : getDataSets()) {
            if (set.getAxisDependency() == axis) {
                any = true;
                min = Math.min(min, set.getYMin(fromX, toX));
            }
        }
        if (!any) {
            for (T set : getDataSets()) {
                min = Math.min(min, set.getYMin(fromX, toX));
            }
        }
        return min;
    }

    /** Highest y, as getYMin. */
    public float getYMax(YAxis.AxisDependency axis, float fromX, float toX) {
        float max = -Float.MAX_VALUE;
        boolean any = false;
        for (T set : getDataSets()) {
            if (set.getAxisDependency() == axis) {
                any = true;
                max = Math.max(max, set.getYMax(fromX, toX));
            }
        }
        if (!any) {
            for (T set : getDataSets()) {
                max = Math.max(max, set.getYMax(fromX, toX));
            }
        }
        return max;
    }
}
