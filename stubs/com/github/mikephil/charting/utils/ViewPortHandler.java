package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * Stand-in for MPAndroidChart's ViewPortHandler: the chart area inside the view (the view minus
 * its offsets) and the touch matrix that zooms and pans the data within it. The matrix works in
 * coordinates of the chart area: scale 1 and translation 0 show all data.
 */
public class ViewPortHandler {

    private final Matrix matrixTouch = new Matrix();
    private final RectF contentRect = new RectF();
    private final float[] values = new float[9];
    private float chartWidth;
    private float chartHeight;
    private float minScaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;
    private float minScaleY = 1f;
    private float maxScaleY = Float.MAX_VALUE;

    public void setChartDimens(float width, float height) {
        float left = offsetLeft();
        float top = contentRect.top;
        float right = offsetRight();
        float bottom = chartHeight - contentRect.bottom;
        chartWidth = width;
        chartHeight = height;
        restrainViewPort(left, top, right, bottom);
    }

    /** Sets the chart area from the offsets of its four sides, in pixels. */
    public void restrainViewPort(float left, float top, float right, float bottom) {
        contentRect.set(left, top, Math.max(left, chartWidth - right), Math.max(top, chartHeight - bottom));
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float offsetLeft() {
        return contentRect.left;
    }

    public float offsetRight() {
        return Math.max(0f, chartWidth - contentRect.right);
    }

    public Matrix getMatrixTouch() {
        return matrixTouch;
    }

    /** Least zoom on x; never below 1, which shows all data. */
    public void setMinimumScaleX(float xScale) {
        minScaleX = Math.max(1f, xScale);
    }

    /** Most zoom on x; 0 or less means no limit. */
    public void setMaximumScaleX(float xScale) {
        maxScaleX = xScale <= 0f ? Float.MAX_VALUE : xScale;
    }

    /**
     * Takes newMatrix as the touch matrix, kept within the zoom limits and the data, writes the
     * kept values back to newMatrix and redraws chart if asked.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        matrixTouch.set(newMatrix);
        limitTransAndScale(matrixTouch);
        if (invalidate) {
            chart.invalidate();
        }
        newMatrix.set(matrixTouch);
        return newMatrix;
    }

    /** Keeps the zoom within its limits and the panning within the data. */
    public void limitTransAndScale(Matrix matrix) {
        matrix.getValues(values);
        float scaleX = Math.min(Math.max(minScaleX, maxScaleX), Math.max(minScaleX, values[Matrix.MSCALE_X]));
        float scaleY = Math.min(Math.max(minScaleY, maxScaleY), Math.max(minScaleY, values[Matrix.MSCALE_Y]));
        float maxTransX = -contentRect.width() * (scaleX - 1f);
        float maxTransY = -contentRect.height() * (scaleY - 1f);
        values[Matrix.MSCALE_X] = scaleX;
        values[Matrix.MSCALE_Y] = scaleY;
        values[Matrix.MTRANS_X] = Math.min(0f, Math.max(maxTransX, values[Matrix.MTRANS_X]));
        values[Matrix.MTRANS_Y] = Math.min(0f, Math.max(maxTransY, values[Matrix.MTRANS_Y]));
        matrix.setValues(values);
    }

    public float getScaleX() {
        matrixTouch.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getScaleY() {
        matrixTouch.getValues(values);
        return values[Matrix.MSCALE_Y];
    }

    public float getTransX() {
        matrixTouch.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    public float getTransY() {
        matrixTouch.getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    /** Moves the data so that local x (in chart-area pixels at zoom 1) is at the left edge. */
    public void moveToLocalX(float localX) {
        matrixTouch.getValues(values);
        values[Matrix.MTRANS_X] = -localX * values[Matrix.MSCALE_X];
        matrixTouch.setValues(values);
        limitTransAndScale(matrixTouch);
    }

    /** True when all data is in view, so there is nothing to pan to. */
    public boolean isFullyZoomedOut() {
        return getScaleX() <= 1f && getScaleY() <= 1f;
    }
}
