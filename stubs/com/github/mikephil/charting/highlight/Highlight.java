package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight: a selected value, found by its x and y, the index of
 * the data part it sits in (a combined chart has a line part 0 and a candle part 1) and the index
 * of its data set within that part.
 */
public class Highlight {

    private final float x;
    private final float y;
    private final int dataIndex;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataIndex, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataIndex = dataIndex;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataIndex() {
        return dataIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    /** True when h points at the same value of the same data set. */
    public boolean equalTo(Highlight h) {
        return h != null && h.x == x && h.dataIndex == dataIndex && h.dataSetIndex == dataSetIndex;
    }

    @Override
    public String toString() {
        return "Highlight, x: " + x + ", y: " + y + ", dataIndex: " + dataIndex + ", dataSetIndex: " + dataSetIndex;
    }
}
