package com.github.mikephil.charting.data;

import android.graphics.Paint;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's CandleDataSet: a series drawn as candles, a shadow line from low
 * to high and a body from open to close. Colours left unset fall back to the set colour.
 */
public class CandleDataSet extends DataSet<CandleEntry> {

    private float shadowWidth = 3f;
    private Integer shadowColor;
    private boolean shadowColorSameAsCandle = false;
    private Integer increasingColor;
    private Integer decreasingColor;
    private Paint.Style increasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style decreasingPaintStyle = Paint.Style.FILL;

    public CandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    protected float low(CandleEntry e) {
        return Math.min(Math.min(e.getLow(), e.getHigh()), Math.min(e.getOpen(), e.getClose()));
    }

    @Override
    protected float high(CandleEntry e) {
        return Math.max(Math.max(e.getLow(), e.getHigh()), Math.max(e.getOpen(), e.getClose()));
    }

    /** Shadow line width in dp. */
    public void setShadowWidth(float width) {
        this.shadowWidth = width;
    }

    public float getShadowWidth() {
        return shadowWidth;
    }

    public void setShadowColor(int color) {
        this.shadowColor = color;
    }

    public void setShadowColorSameAsCandle(boolean same) {
        this.shadowColorSameAsCandle = same;
    }

    public void setIncreasingColor(int color) {
        this.increasingColor = color;
    }

    public void setDecreasingColor(int color) {
        this.decreasingColor = color;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        this.increasingPaintStyle = style;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        this.decreasingPaintStyle = style;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlight = enabled;
    }

    /** Body colour: increasing when close is above open, decreasing below, the set colour when equal. */
    public int getCandleColor(CandleEntry e) {
        if (e.getClose() > e.getOpen() && increasingColor != null) {
            return increasingColor;
        }
        if (e.getClose() < e.getOpen() && decreasingColor != null) {
            return decreasingColor;
        }
        return getColor();
    }

    public Paint.Style getCandleStyle(CandleEntry e) {
        return e.getClose() > e.getOpen() ? increasingPaintStyle
                : e.getClose() < e.getOpen() ? decreasingPaintStyle : Paint.Style.FILL;
    }

    public int getShadowColor(CandleEntry e) {
        if (shadowColorSameAsCandle) {
            return getCandleColor(e);
        }
        return shadowColor != null ? shadowColor : getColor();
    }
}
