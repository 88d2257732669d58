package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's AxisBase (the chart library is not served by any registry): the
 * settings an x or y axis shares, and the label values the chart computes for it. Text size and
 * offsets are in dp.
 */
public abstract class AxisBase {

    private boolean enabled = true;
    private boolean drawLabels = true;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private float textSize = 10f;
    private int textColor = Color.BLACK;
    private float yOffset = 5f;
    private int gridColor = Color.GRAY;
    private int axisLineColor = Color.GRAY;
    private DashPathEffect gridDashPathEffect;
    private int labelCount = 6;
    private boolean forceLabels = false;
    private IAxisValueFormatter valueFormatter;

    /** Label values of the last computeLabels call, and the range they were computed for. */
    public float[] entries = new float[0];
    public float axisMinimum;
    public float axisMaximum;
    private int decimals;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Distance between the labels and the chart area, in dp. */
    public void setYOffset(float offset) {
        this.yOffset = offset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    /** Draws the grid lines dashed: lineLength on, spaceLength off, starting at phase (pixels). */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    /** About count labels at round values. */
    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force, exactly count labels spread evenly from the lowest to the highest value. */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, Math.min(25, count));
        this.forceLabels = force;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** Smallest step between two labels; 0 for none. */
    protected float getMinimumInterval() {
        return 0f;
    }

    /** Works out the label values for the range [min, max]. */
    public void computeLabels(float min, float max) {
        axisMinimum = min;
        axisMaximum = max;
        float range = max - min;
        if (range <= 0 || Float.isNaN(range) || Float.isInfinite(range)) {
            entries = new float[]{min};
            decimals = 0;
            return;
        }
        float interval;
        if (forceLabels) {
            interval = range / (labelCount - 1);
            entries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                entries[i] = min + i * interval;
            }
        } else {
            double raw = range / labelCount;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double norm = raw / magnitude;
            double step = (norm > 5 ? 10 : norm > 2 ? 5 : norm > 1 ? 2 : 1) * magnitude;
            interval = (float) Math.max(step, getMinimumInterval());
            double first = Math.ceil(min / interval) * interval;
            double last = Math.floor(max / interval) * interval;
            int n = Math.max(0, (int) Math.round((last - first) / interval) + 1);
            entries = new float[n];
            for (int i = 0; i < n; i++) {
                entries[i] = (float) (first + i * interval);
            }
        }
        decimals = interval >= 1 ? 0 : (int) Math.ceil(-Math.log10(interval));
    }

    /** Label text for value: through the value formatter, or with as many decimals as the step needs. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        StringBuilder pattern = new StringBuilder("0");
        for (int i = 0; i < decimals; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        return new DecimalFormat(pattern.toString()).format(value);
    }
}
