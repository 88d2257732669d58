package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's DataSet: the entries of one series with the settings every kind
 * of series shares (colour, axis, values, highlighting, visibility).
 */
public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private int highLightColor = Color.rgb(255, 187, 115);
    private boolean visible = true;
    boolean drawVerticalHighlight = true;
    boolean drawHorizontalHighlight = true;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isVerticalHighlightIndicatorEnabled() {
        return drawVerticalHighlight;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return drawHorizontalHighlight;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    /** Lowest value the entry reaches on the y axis. */
    protected float low(T e) {
        return e.getY();
    }

    /** Highest value the entry reaches on the y axis. */
    protected float high(T e) {
        return e.getY();
    }

    /** Lowest y of the entries whose x lies in [fromX, toX]; Float.MAX_VALUE when there is none. */
    public float getYMin(float fromX, float toX) {
        float min = Float.MAX_VALUE;
        for (T e : entries) {
            if (e.getX() >= fromX && e.getX() <= toX) {
                min = Math.min(min, low(e));
            }
        }
        return min;
    }

    /** Highest y of the entries whose x lies in [fromX, toX]; -Float.MAX_VALUE when there is none. */
    public float getYMax(float fromX, float toX) {
        float max = -Float.MAX_VALUE;
        for (T e : entries) {
            if (e.getX() >= fromX && e.getX() <= toX) {
                max = Math.max(max, high(e));
            }
        }
        return max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : entries) {
            min = Math.min(min, e.getX());
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : entries) {
            max = Math.max(max, e.getX());
        }
        return max;
    }

    /** The entry whose x is closest to x, or null for an empty set. */
    public T getEntryNearestX(float x) {
        T best = null;
        for (T e : entries) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                best = e;
            }
        }
        return best;
    }
}
