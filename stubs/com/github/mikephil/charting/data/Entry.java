package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry (the chart library is not served by any registry): one
 * point of a data set, its x position, its y value and an optional object the app attaches.
 */
public class Entry {

    private final float x;
    private final float y;
    private final Object data;

    public Entry(float x, float y) {
        this(x, y, null);
    }

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    /**
     * The older call shape: the value first, then the x index it stands at (a call with two ints
     * also lands here).
     */
    public Entry(float val, int xIndex) {
        this(xIndex, val, null);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** The y value, under its older name. */
    public float getVal() {
        return y;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
