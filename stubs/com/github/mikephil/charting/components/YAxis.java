package com.github.mikephil.charting.components;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's YAxis: a vertical axis on the left or the right of the chart area.
 * Its range is the one set by setAxisMinValue/setAxisMaxValue, else that of the data on it with
 * 10% space above and below.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency dependency;
    private float customMin = Float.NaN;
    private float customMax = Float.NaN;
    private boolean drawTopYLabelEntry = true;
    private boolean drawZeroLine = false;
    private float zeroLineWidth = 1f;
    private boolean upDownColors = false;
    private int upTextColor = Color.RED;
    private int downTextColor = Color.GREEN;
    private final List<LimitLine> limitLines = new ArrayList<LimitLine>();

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    /** true fixes the lowest value at 0; false lets it follow the data again. */
    public void setStartAtZero(boolean startAtZero) {
        customMin = startAtZero ? 0f : Float.NaN;
    }

    public void setAxisMinValue(float min) {
        customMin = min;
    }

    public void setAxisMaxValue(float max) {
        customMax = max;
    }

    /** The axis range for data reaching from dataMin to dataMax. */
    public float[] rangeFor(float dataMin, float dataMax) {
        if (dataMin > dataMax) {
            dataMin = 0f;
            dataMax = 0f;
        }
        float min = dataMin;
        float max = dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max += 1f;
            min -= 1f;
            range = 2f;
        }
        if (Float.isNaN(customMin)) {
            min -= range * 0.1f;
        } else {
            min = customMin;
        }
        if (Float.isNaN(customMax)) {
            max += range * 0.1f;
        } else {
            max = customMax;
        }
        return new float[]{min, max};
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        this.drawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return drawTopYLabelEntry;
    }

    public void setDrawZeroLine(boolean enabled) {
        this.drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    /** Width of the zero line in dp. */
    public void setZeroLineWidth(float width) {
        this.zeroLineWidth = width;
    }

    public float getZeroLineWidth() {
        return zeroLineWidth;
    }

    /** Colours labels above the middle of the axis with the up colour and those below with the down colour. */
    public void setDrawDifferentUpDownColorToLableEnabled(boolean enabled) {
        this.upDownColors = enabled;
    }

    public void setUpTextColor(int color) {
        this.upTextColor = color;
    }

    public void setDownTextColor(int color) {
        this.downTextColor = color;
    }

    /** Text colour of the label for value. */
    public int getLabelColor(float value) {
        if (upDownColors) {
            float middle = (axisMinimum + axisMaximum) / 2f;
            float tolerance = Math.abs(axisMaximum - axisMinimum) * 1e-4f;
            if (value > middle + tolerance) {
                return upTextColor;
            }
            if (value < middle - tolerance) {
                return downTextColor;
            }
        }
        return getTextColor();
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
