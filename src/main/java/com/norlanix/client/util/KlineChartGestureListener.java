/*
 * Keeps a main chart and its sub-charts moving together and drives six value labels. Every gesture
 * callback copies the main chart's touch matrix into each visible sub-chart. It then refreshes the
 * labels from the model at the highlighted index, or at the last visible index when nothing is
 * highlighted. A double tap switches between drag mode and selection mode. Entering selection mode
 * installs two listeners that mirror highlights between the main chart and the first sub-chart.
 */
package com.norlanix.client.util;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.norlanix.client.model.KlineChartModel;
import com.norlanix.client.ui.widget.ChartMaskView;

public class KlineChartGestureListener implements OnChartGestureListener {

    private static final String TAG = KlineChartGestureListener.class.getSimpleName();

    /**
     * Package-visible so MainChartSelectionListener can highlight it directly.
     */
    CombinedChart mainChart;

    /**
     * Must hold at least one chart, because the double-tap toggle always uses index 0.
     */
    private CombinedChart[] subCharts;

    private KlineChartModel model;

    /**
     * Gets the model and index of each highlighted selection, and (null, 0) when selection mode
     * ends.
     */
    private ChartMaskView.DataSelectedListener maskListener;

    /**
     * The base labels show values 0–2 of getBaseLine() at the chosen index, and the ext labels
     * show values 0–2 of getLineExt().
     */
    private TextView baseValue1Text;
    private TextView baseValue2Text;
    private TextView baseValue3Text;
    private TextView extValue1Text;
    private TextView extValue2Text;
    private TextView extValue3Text;

    public KlineChartGestureListener(CombinedChart mainChart, CombinedChart[] mSubCharts, KlineChartModel model,
            TextView baseValue1Text, TextView baseValue2Text, TextView baseValue3Text, TextView extValue1Text, TextView extValue2Text,
            TextView extValue3Text, ChartMaskView.DataSelectedListener listener) {

        this.mainChart = mainChart;
        subCharts = mSubCharts;

        this.model = model;

        this.baseValue1Text = baseValue1Text;
        this.baseValue2Text = baseValue2Text;
        this.baseValue3Text = baseValue3Text;
        this.extValue1Text = extValue1Text;
        this.extValue2Text = extValue2Text;
        this.extValue3Text = extValue3Text;

        this.maskListener = listener;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Every gesture callback resyncs, so sub-charts follow the main chart through each kind of
        // touch.
        syncMatrix();
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        syncMatrix();
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        syncMatrix();
    }

    @Override
    public void onChartDoubleTapped(final MotionEvent me) {

        syncMatrix();
        // With drag on, the double tap turns drag off on the main chart and the first sub-chart.
        // It also binds the listeners that mirror highlights between those two charts.
        if (mainChart.isDragEnabled()) {
            mainChart.setDragEnabled(false);
            subCharts[0].setDragEnabled(false);
            bindListeners(subCharts[0]);
        } else {
            // Turning drag back on clears both highlights and reports no selection. The bound
            // selection listeners stay installed.
            mainChart.setDragEnabled(true);
            subCharts[0].setDragEnabled(true);
            mainChart.highlightValues(null);
            subCharts[0].highlightValues(null);
            maskListener.onDataSelected(null, 0);
        }
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

        syncMatrix();
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

        syncMatrix();
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

        syncMatrix();
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

        syncMatrix();
    }

    public void syncMatrix() {

        float[] srcMatrix = new float[9];
        float[] dstMatrix = new float[9];

        Matrix mainMatrix = mainChart.getViewPortHandler().getMatrixTouch();
        mainMatrix.getValues(srcMatrix);
        // Hidden sub-charts are skipped and only pick up the main chart's zoom and pan at a sync
        // after they become visible.
        for (Chart sub : subCharts) {
            if (sub.getVisibility() == View.VISIBLE) {

                Matrix subMatrix = sub.getViewPortHandler().getMatrixTouch();
                subMatrix.getValues(dstMatrix);

                // 同步主图的全部矩阵参数
                dstMatrix[Matrix.MSCALE_X] = srcMatrix[Matrix.MSCALE_X];
                dstMatrix[Matrix.MSKEW_X] = srcMatrix[Matrix.MSKEW_X];
                dstMatrix[Matrix.MSKEW_Y] = srcMatrix[Matrix.MSKEW_Y];
                dstMatrix[Matrix.MSCALE_Y] = srcMatrix[Matrix.MSCALE_Y];
                dstMatrix[Matrix.MTRANS_X] = srcMatrix[Matrix.MTRANS_X];
                dstMatrix[Matrix.MTRANS_Y] = srcMatrix[Matrix.MTRANS_Y];
                dstMatrix[Matrix.MPERSP_0] = srcMatrix[Matrix.MPERSP_0];
                dstMatrix[Matrix.MPERSP_1] = srcMatrix[Matrix.MPERSP_1];
                dstMatrix[Matrix.MPERSP_2] = srcMatrix[Matrix.MPERSP_2];

                subMatrix.setValues(dstMatrix);

                // Applies the copied matrix to the sub-chart's view port; true makes the chart
                // invalidate and redraw.
                sub.getViewPortHandler().refresh(subMatrix, sub, true);

            }
        }

        updateValueLabels();
    }

    /**
     * Package-visible so both selection listeners can call it after mirroring a highlight.
     * getLineExt() must have an entry at every index that getBaseLine() has, and each entry needs
     * at least three values.
     */
    final void updateValueLabels() {

        Highlight[] h = mainChart.getHighlighted();

        if (h != null && h.length != 0) {

            // The highlight's x is truncated to a list index, e.g. x 12.0 gives 12. An index at or
            // beyond the base-line size leaves the labels unchanged.
            int index = (int) h[0].getX();
            if (index < model.getItem().getBaseLine().size()) {

                baseValue1Text.setText(StringUtils.formatDouble(model.getItem().getBaseLine().get(index).get(0)));
                baseValue2Text.setText(StringUtils.formatDouble(model.getItem().getBaseLine().get(index).get(1)));
                baseValue3Text.setText(StringUtils.formatDouble(model.getItem().getBaseLine().get(index).get(2)));

                extValue1Text.setText(StringUtils.formatDouble(model.getItem().getLineExt().get(index).get(0)));
                extValue2Text.setText(StringUtils.formatDouble(model.getItem().getLineExt().get(index).get(1)));
                extValue3Text.setText(StringUtils.formatDouble(model.getItem().getLineExt().get(index).get(2)));

                // Only a highlighted index is reported, not the last-visible fallback.
                maskListener.onDataSelected(model, index);
            }

        } else {
            // With no highlight, the highest visible x is truncated, e.g. 49.7 shows entry 49.
            if ((int) mainChart.getHighestVisibleX() < model.getItem().getBaseLine().size()) {

                baseValue1Text.setText(StringUtils.formatDouble(model.getItem().getBaseLine().get((int) mainChart
                        .getHighestVisibleX()).get(0)));
                baseValue2Text.setText(StringUtils.formatDouble(model.getItem().getBaseLine().get((int) mainChart
                        .getHighestVisibleX()).get(1)));
                baseValue3Text.setText(StringUtils.formatDouble(model.getItem().getBaseLine().get((int) mainChart
                        .getHighestVisibleX()).get(2)));

                extValue1Text.setText(StringUtils.formatDouble(model.getItem().getLineExt().get((int) mainChart.getHighestVisibleX())
                        .get(0)));
                extValue2Text.setText(StringUtils.formatDouble(model.getItem().getLineExt().get((int) mainChart.getHighestVisibleX())
                        .get(1)));
                extValue3Text.setText(StringUtils.formatDouble(model.getItem().getLineExt().get((int) mainChart.getHighestVisibleX())
                        .get(2)));
            }
        }
    }

    private void setAllDragEnabled(boolean onSelected) {
        if (onSelected) {
            mainChart.setDragEnabled(false);
            for (int i = 0; i < subCharts.length; i++) {
                subCharts[i].setDragEnabled(false);
            }
        } else {
            mainChart.setDragEnabled(true);
            for (int i = 0; i < subCharts.length; i++) {
                subCharts[i].setDragEnabled(true);
            }
        }
    }

    /**
     * A selection on the main chart highlights subChart, and a selection on subChart highlights
     * the main chart. Each path then refreshes the labels. Calling this again replaces both
     * previous listeners.
     */
    private void bindListeners(CombinedChart subChart) {
        mainChart.setOnChartValueSelectedListener(new ChartSelectionListener(this,subChart));
        subChart.setOnChartValueSelectedListener(new MainChartSelectionListener(this));
    }

}
