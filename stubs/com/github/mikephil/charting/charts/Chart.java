/*
 * Extends plain View, whereas MPAndroidChart's Chart is a generic ViewGroup subclass, and draws
 * grid, data, axes, legend and marker in its own methods, where the library hands each of these to
 * a renderer object.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's Chart (the chart library is not served by any registry): a plain
 * view that keeps the data, the axes, the highlighted values and the listeners the app sets, and
 * draws them simply: grid, limit lines, candles as rectangles, lines as paths, highlight lines,
 * axis labels through the axes' formatters, legend, description and marker. Entries sit at their
 * x value across the chart area; the touch matrix of the ViewPortHandler zooms and pans them.
 */
public abstract class Chart extends View {

    private static final String LOG_TAG = "MPAndroidChart";

    private ChartData<?> mData;
    private String mDescription;
    private String mNoDataText = "No chart data available.";
    private String mNoDataTextDescription;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private ChartTouchListener mTouchListener;
    private IMarker mMarker;
    private boolean mDrawMarkers = true;
    private Highlight[] mIndicesToHighlight;
    private Highlight mLastTouchHighlight;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;

    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDoubleTapToZoom = true;
    private boolean mDragDeceleration = true;
    private boolean mAutoScaleMinMax = false;
    private boolean mDrawGridBackground = true;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mDrawBorders = false;
    private int mBorderColor = Color.BLACK;
    private float mBorderWidth = 1f;
    private float[] mCustomOffsets;
    private float mExtraLeftOffset;
    private float mExtraRightOffset;
    private boolean mLogEnabled = false;

    private float mPhaseX = 1f;
    private float mPhaseY = 1f;
    private ValueAnimator mAnimator;
    private float mPendingMoveX = Float.NaN;
    private float mXMin;
    private float mXMax = 1f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mTouchListener = new ChartTouchListener(this);
        setWillNotDraw(false);
    }

    // ---------------------------------------------------------------- data

    /** Shows data (null shows the no-data text). Highlights already set stay. */
    protected void setChartData(ChartData<?> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /** Recomputes the extents after the data changed, and redraws. */
    public void notifyDataSetChanged() {
        calcXRange();
        invalidate();
    }

    /** Removes the data and the highlights. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        mLastTouchHighlight = null;
        calcXRange();
        invalidate();
    }

    private boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    private void calcXRange() {
        if (!hasData()) {
            mXMin = 0f;
            mXMax = 1f;
            return;
        }
        mXMin = mData.getXMin();
        mXMax = mData.getXMax();
        boolean candles = false;
        for (DataSet<?> set : mData.getDataSets()) {
            candles |= set instanceof CandleDataSet;
        }
        if (candles || mXMin == mXMax) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
    }

    // ---------------------------------------------------------------- settings

    public void setDescription(String description) {
        mDescription = description;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setMarkerView(IMarker marker) {
        mMarker = marker;
    }

    public void setDrawMarkerViews(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    /** Border width in dp. */
    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    /** Fixed offsets of the chart area from the view's sides, in pixels; extra offsets then no longer apply. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    /** Space in dp added left of the computed offsets. */
    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
        invalidate();
    }

    /** Space in dp added right of the computed offsets. */
    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
        invalidate();
    }

    /** With true, the y axes fit the values in the visible x range instead of all values. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMax = enabled;
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    // ---------------------------------------------------------------- touch settings

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    /** With true, two fingers zoom both axes by the same factor. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoom;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoom;
    }

    /** With true, a drag that ends in a fling keeps panning and slows down. */
    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDeceleration = enabled;
    }

    public boolean isDragDecelerationEnabled() {
        return mDragDeceleration;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    /** Stops a fling that is still panning the chart. */
    public void resetTracking() {
        mTouchListener.stopDeceleration();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (!mTouchEnabled || !hasData()) {
            return false;
        }
        return mTouchListener.onTouch(event);
    }

    // ---------------------------------------------------------------- viewport

    private float xRange() {
        return mXMax - mXMin;
    }

    /** At most this many x units are visible: sets the least zoom. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mViewPortHandler.setMinimumScaleX(xRange() / maxXRange);
        mViewPortHandler.limitTransAndScale(mViewPortHandler.getMatrixTouch());
        invalidate();
    }

    /** At least this many x units stay visible: sets the most zoom. */
    public void setVisibleXRangeMinimum(float minXRange) {
        mViewPortHandler.setMaximumScaleX(xRange() / minXRange);
        mViewPortHandler.limitTransAndScale(mViewPortHandler.getMatrixTouch());
        invalidate();
    }

    /** Pans so that xValue is at the left edge (or as far as the data allows) on the next draw. */
    public void moveViewToX(float xValue) {
        mPendingMoveX = xValue;
        invalidate();
    }

    /** Zooms all the way out. */
    public void fitScreen() {
        mViewPortHandler.getMatrixTouch().reset();
        invalidate();
    }

    /** Zooms by scaleX and scaleY around the view point (x, y). */
    public void zoomBy(float scaleX, float scaleY, float x, float y) {
        RectF c = mViewPortHandler.getContentRect();
        mViewPortHandler.getMatrixTouch().postScale(scaleX, scaleY, x - c.left, y - c.top);
        mViewPortHandler.limitTransAndScale(mViewPortHandler.getMatrixTouch());
        invalidate();
    }

    /** Pans by dx and dy pixels. */
    public void translateBy(float dx, float dy) {
        mViewPortHandler.getMatrixTouch().postTranslate(dx, dy);
        mViewPortHandler.limitTransAndScale(mViewPortHandler.getMatrixTouch());
        invalidate();
    }

    /** The x value at the right edge of the chart area, at most the highest x of the data. */
    public float getHighestVisibleX() {
        RectF c = mViewPortHandler.getContentRect();
        if (c.width() <= 0f) {
            return mXMax;
        }
        return Math.min(mXMax, pxToX(c.right));
    }

    private float xToPx(float x) {
        RectF c = mViewPortHandler.getContentRect();
        float local = (x - mXMin) / xRange() * c.width();
        return c.left + local * mViewPortHandler.getScaleX() + mViewPortHandler.getTransX();
    }

    private float pxToX(float px) {
        RectF c = mViewPortHandler.getContentRect();
        float local = (px - c.left - mViewPortHandler.getTransX()) / mViewPortHandler.getScaleX();
        return mXMin + local / c.width() * xRange();
    }

    private float yToPx(float y, YAxis axis) {
        RectF c = mViewPortHandler.getContentRect();
        float range = axis.axisMaximum - axis.axisMinimum;
        float local = range == 0f ? c.height() / 2f : (axis.axisMaximum - y) / range * c.height();
        return c.top + local * mViewPortHandler.getScaleY() + mViewPortHandler.getTransY();
    }

    /** Pixel y of a data value, lifted from the axis bottom by the running y animation. */
    private float dataYToPx(float y, YAxis axis) {
        return yToPx(axis.axisMinimum + (y - axis.axisMinimum) * mPhaseY, axis);
    }

    private YAxis axisOf(DataSet<?> set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    // ---------------------------------------------------------------- highlighting

    /** Highlights the given values without telling the selection listener; null clears. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        mLastTouchHighlight = mIndicesToHighlight == null ? null : mIndicesToHighlight[0];
        invalidate();
    }

    /** Highlights one value without telling the selection listener; null clears. */
    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    private void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null ? null : getEntryForHighlight(high);
        mIndicesToHighlight = high == null ? null : new Highlight[]{high};
        mLastTouchHighlight = high;
        if (mLogEnabled) {
            Log.i(LOG_TAG, "Highlighted: " + high);
        }
        if (callListener && mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    /** The highlighted values, or null when nothing is highlighted. */
    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /**
     * Highlights the value nearest to the touch at (x, y) and tells the selection listener. With
     * toggle, touching the highlighted value again, or touching where there is none, clears it.
     */
    public void highlightTouch(float x, float y, boolean toggle) {
        Highlight h = getHighlightByTouchPoint(x, y);
        if (h == null || h.equalTo(mLastTouchHighlight)) {
            if (toggle) {
                highlightValue(null, true);
            }
        } else {
            highlightValue(h, true);
        }
    }

    /** The nearest value in x to the touch point among the visible sets that allow highlighting. */
    private Highlight getHighlightByTouchPoint(float px, float py) {
        if (!hasData() || mViewPortHandler.getContentRect().width() <= 0f) {
            return null;
        }
        float x = pxToX(px);
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<? extends ChartData<?>> parts = mData.getParts();
        for (int p = 0; p < parts.size(); p++) {
            ChartData<?> part = parts.get(p);
            if (part == null) {
                continue;
            }
            List<? extends DataSet<?>> sets = part.getDataSets();
            for (int s = 0; s < sets.size(); s++) {
                DataSet<?> set = sets.get(s);
                if (!set.isHighlightEnabled() || !set.isVisible() || set.getEntryCount() == 0) {
                    continue;
                }
                Entry e = set.getEntryNearestX(x);
                float dx = Math.abs(e.getX() - x);
                float dy = Math.abs(yToPx(e.getY(), axisOf(set)) - py);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), p, s);
                }
            }
        }
        return best;
    }

    private DataSet<?> getDataSetForHighlight(Highlight h) {
        if (mData == null) {
            return null;
        }
        List<? extends ChartData<?>> parts = mData.getParts();
        if (h.getDataIndex() < 0 || h.getDataIndex() >= parts.size() || parts.get(h.getDataIndex()) == null) {
            return null;
        }
        List<? extends DataSet<?>> sets = parts.get(h.getDataIndex()).getDataSets();
        if (h.getDataSetIndex() < 0 || h.getDataSetIndex() >= sets.size()) {
            return null;
        }
        return sets.get(h.getDataSetIndex());
    }

    /** The entry a highlight stands for: the one at its x in its data set, or null. */
    private Entry getEntryForHighlight(Highlight h) {
        DataSet<?> set = getDataSetForHighlight(h);
        Entry e = set == null ? null : set.getEntryNearestX(h.getX());
        return e != null && Math.abs(e.getX() - h.getX()) <= 0.5f ? e : null;
    }

    // ---------------------------------------------------------------- animation

    public void animateX(int durationMillis) {
        animate(durationMillis, true, false);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        // Both phases follow one animator running for the longer duration. MPAndroidChart animates
        // x and y separately, each for its own duration.
        animate(Math.max(durationMillisX, durationMillisY), true, true);
    }

    private void animate(int durationMillis, final boolean x, final boolean y) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = (Float) animation.getAnimatedValue();
                if (x) {
                    mPhaseX = phase;
                }
                if (y) {
                    mPhaseY = phase;
                }
                invalidate();
            }
        });
        mAnimator.start();
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    private float dp(float value) {
        return Utils.convertDpToPixel(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            drawNoData(canvas);
            return;
        }
        computeYAxes(mXMin, mXMax);
        calculateOffsets();
        RectF c = mViewPortHandler.getContentRect();
        if (c.width() <= 0f || c.height() <= 0f) {
            return;
        }
        mViewPortHandler.limitTransAndScale(mViewPortHandler.getMatrixTouch());
        if (!Float.isNaN(mPendingMoveX)) {
            mViewPortHandler.moveToLocalX((mPendingMoveX - mXMin) / xRange() * c.width());
            mPendingMoveX = Float.NaN;
        }
        float lowX = Math.max(mXMin, pxToX(c.left));
        float highX = Math.min(mXMax, pxToX(c.right));
        if (mAutoScaleMinMax) {
            computeYAxes(lowX, highX);
        }
        mXAxis.computeLabels(lowX, highX);

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(c, mPaint);
        }
        drawGrid(canvas);

        int saved = canvas.save();
        canvas.clipRect(c);
        for (DataSet<?> set : mData.getDataSets()) {
            if (set.isVisible() && set instanceof CandleDataSet) {
                drawCandles(canvas, (CandleDataSet) set);
            }
        }
        for (DataSet<?> set : mData.getDataSets()) {
            if (set.isVisible() && set instanceof LineDataSet) {
                drawLine(canvas, (LineDataSet) set);
            }
        }
        drawHighlightLines(canvas);
        canvas.restoreToCount(saved);

        drawAxes(canvas);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setPathEffect(null);
            mPaint.setColor(mBorderColor);
            mPaint.setStrokeWidth(dp(mBorderWidth));
            canvas.drawRect(c, mPaint);
        }
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    private void drawNoData(Canvas canvas) {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(12f));
        mTextPaint.setColor(Color.DKGRAY);
        float y = getHeight() / 2f;
        if (mNoDataText != null) {
            canvas.drawText(mNoDataText, getWidth() / 2f, y, mTextPaint);
        }
        if (mNoDataTextDescription != null) {
            canvas.drawText(mNoDataTextDescription, getWidth() / 2f, y + dp(16f), mTextPaint);
        }
    }

    private void computeYAxes(float fromX, float toX) {
        float[] left = mAxisLeft.rangeFor(mData.getYMin(YAxis.AxisDependency.LEFT, fromX, toX),
                mData.getYMax(YAxis.AxisDependency.LEFT, fromX, toX));
        mAxisLeft.computeLabels(left[0], left[1]);
        float[] right = mAxisRight.rangeFor(mData.getYMin(YAxis.AxisDependency.RIGHT, fromX, toX),
                mData.getYMax(YAxis.AxisDependency.RIGHT, fromX, toX));
        mAxisRight.computeLabels(right[0], right[1]);
    }

    /** Offsets: the fixed ones if set, else room for the labels and legend plus the extra offsets. */
    private void calculateOffsets() {
        if (mCustomOffsets != null) {
            mViewPortHandler.restrainViewPort(mCustomOffsets[0], mCustomOffsets[1], mCustomOffsets[2], mCustomOffsets[3]);
            return;
        }
        float left = yLabelWidth(mAxisLeft) + dp(mExtraLeftOffset);
        float right = yLabelWidth(mAxisRight) + dp(mExtraRightOffset);
        float labelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()
                ? dp(mXAxis.getTextSize()) + dp(mXAxis.getYOffset()) : 0f;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float legend = mLegend.isEnabled() ? dp(Math.max(mLegend.getFormSize(), 10f)) + dp(8f) : 0f;
        mViewPortHandler.restrainViewPort(left, dp(8f) + (bottom ? 0f : labelHeight),
                right, dp(4f) + (bottom ? labelHeight : 0f) + legend);
    }

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return dp(4f);
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0f;
        for (float value : axis.entries) {
            width = Math.max(width, mTextPaint.measureText(axis.getFormattedLabel(value)));
        }
        return width + dp(8f);
    }

    private void setLinePaint(int color, float widthPx, android.graphics.PathEffect effect) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(Math.max(1f, widthPx));
        mPaint.setPathEffect(effect);
    }

    private void drawGrid(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            setLinePaint(mXAxis.getGridColor(), 1f, mXAxis.getGridDashPathEffect());
            for (float value : mXAxis.entries) {
                float x = xToPx(value);
                drawSegment(canvas, x, c.top, x, c.bottom);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                setLinePaint(axis.getGridColor(), 1f, axis.getGridDashPathEffect());
                for (float value : axis.entries) {
                    float y = yToPx(value, axis);
                    drawSegment(canvas, c.left, y, c.right, y);
                }
            }
            if (axis.isEnabled() && axis.isDrawZeroLineEnabled()
                    && axis.axisMinimum <= 0f && axis.axisMaximum >= 0f) {
                setLinePaint(axis.getGridColor(), dp(axis.getZeroLineWidth()), null);
                float y = yToPx(0f, axis);
                drawSegment(canvas, c.left, y, c.right, y);
            }
            for (LimitLine line : axis.getLimitLines()) {
                float y = yToPx(line.getLimit(), axis);
                if (y < c.top || y > c.bottom) {
                    continue;
                }
                setLinePaint(line.getLineColor(), dp(line.getLineWidth()), line.getDashPathEffect());
                drawSegment(canvas, c.left, y, c.right, y);
                if (line.getLabel() != null && line.getLabel().length() > 0) {
                    boolean right = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
                    mTextPaint.setTextSize(dp(axis.getTextSize()));
                    mTextPaint.setColor(line.getLineColor());
                    mTextPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(line.getLabel(), right ? c.right - dp(4f) : c.left + dp(4f), y - dp(2f), mTextPaint);
                }
            }
        }
        mPaint.setPathEffect(null);
    }

    /** Draws a straight line as a path, so that dash effects apply. */
    private void drawSegment(Canvas canvas, float x1, float y1, float x2, float y2) {
        mPath.reset();
        mPath.moveTo(x1, y1);
        mPath.lineTo(x2, y2);
        canvas.drawPath(mPath, mPaint);
    }

    private int visibleCount(DataSet<?> set) {
        return (int) Math.ceil(set.getEntryCount() * mPhaseX);
    }

    private void drawCandles(Canvas canvas, CandleDataSet set) {
        YAxis axis = axisOf(set);
        // The candle body's half width is fixed at 0.4 x units, the width MPAndroidChart gives
        // with its default bar space of 0.1. A bar space set on the data set has no effect in this
        // stub.
        float halfBody = Math.abs(xToPx(1f) - xToPx(0f)) * 0.4f;
        int count = visibleCount(set);
        for (int i = 0; i < count; i++) {
            CandleEntry e = set.getEntryForIndex(i);
            float x = xToPx(e.getX());
            setLinePaint(set.getShadowColor(e), dp(set.getShadowWidth()), null);
            canvas.drawLine(x, dataYToPx(e.getHigh(), axis), x, dataYToPx(e.getLow(), axis), mPaint);
            float open = dataYToPx(e.getOpen(), axis);
            float close = dataYToPx(e.getClose(), axis);
            mPaint.setColor(set.getCandleColor(e));
            if (open == close) {
                canvas.drawLine(x - halfBody, open, x + halfBody, open, mPaint);
            } else {
                mPaint.setStyle(set.getCandleStyle(e));
                canvas.drawRect(x - halfBody, Math.min(open, close), x + halfBody, Math.max(open, close), mPaint);
            }
        }
        drawValues(canvas, set, count);
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        YAxis axis = axisOf(set);
        int count = visibleCount(set);
        if (count == 0) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        mPath.reset();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPx(e.getX());
            float y = dataYToPx(e.getY(), axis);
            if (i == 0) {
                // Entries are always joined by straight segments here. MPAndroidChart can also
                // draw cubic or stepped lines, depending on the line data set's mode.
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(mPath);
            fill.lineTo(xToPx(set.getEntryForIndex(count - 1).getX()), c.bottom);
            fill.lineTo(xToPx(set.getEntryForIndex(0).getX()), c.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int saved = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) c.left, (int) c.top, (int) c.right, (int) c.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(saved);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                // The fill alpha is fixed at 85, the library's default. MPAndroidChart uses the
                // fill alpha set on the line data set instead.
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
            }
        }
        setLinePaint(set.getColor(), dp(set.getLineWidth()), null);
        canvas.drawPath(mPath, mPaint);
        if (set.isDrawCirclesEnabled() && set.getCircleSize() > 0f) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getCircleColor());
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawCircle(xToPx(e.getX()), dataYToPx(e.getY(), axis), dp(set.getCircleSize()), mPaint);
            }
        }
        drawValues(canvas, set, count);
    }

    private void drawValues(Canvas canvas, DataSet<?> set, int count) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        YAxis axis = axisOf(set);
        // Values are formatted with a fixed pattern of at most two decimals. MPAndroidChart
        // formats them with the data set's value formatter.
        DecimalFormat format = new DecimalFormat("0.##");
        mTextPaint.setTextSize(dp(9f));
        mTextPaint.setColor(set.getColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float top = e instanceof CandleEntry ? Math.max(((CandleEntry) e).getHigh(), ((CandleEntry) e).getLow()) : e.getY();
            canvas.drawText(format.format(e.getY()), xToPx(e.getX()), dataYToPx(top, axis) - dp(5f), mTextPaint);
        }
    }

    private void drawHighlightLines(Canvas canvas) {
        if (mIndicesToHighlight == null) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        for (Highlight h : mIndicesToHighlight) {
            DataSet<?> set = getDataSetForHighlight(h);
            Entry e = getEntryForHighlight(h);
            if (set == null || e == null || !set.isHighlightEnabled()) {
                continue;
            }
            float x = xToPx(e.getX());
            float y = dataYToPx(e.getY(), axisOf(set));
            setLinePaint(set.getHighLightColor(), dp(0.5f), null);
            if (set.isVerticalHighlightIndicatorEnabled()) {
                canvas.drawLine(x, c.top, x, c.bottom, mPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(c.left, y, c.right, y, mPaint);
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled()) {
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float lineY = bottom ? c.bottom : c.top;
            if (mXAxis.isDrawAxisLineEnabled()) {
                setLinePaint(mXAxis.getAxisLineColor(), 1f, null);
                canvas.drawLine(c.left, lineY, c.right, lineY, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
                mTextPaint.setColor(mXAxis.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                float y = bottom ? lineY + dp(mXAxis.getYOffset()) + dp(mXAxis.getTextSize())
                        : lineY - dp(mXAxis.getYOffset());
                for (float value : mXAxis.entries) {
                    String label = xLabel(value);
                    float x = xToPx(value);
                    if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                        float half = mTextPaint.measureText(label) / 2f;
                        // Every label is clamped inside the view, while MPAndroidChart moves only
                        // the first and last labels to keep them from being clipped.
                        x = Math.max(half, Math.min(getWidth() - half, x));
                    }
                    canvas.drawText(label, x, y, mTextPaint);
                }
            }
        }
        drawYAxis(canvas, mAxisLeft, c.left, Paint.Align.RIGHT, c.left - dp(4f));
        drawYAxis(canvas, mAxisRight, c.right, Paint.Align.LEFT, c.right + dp(4f));
    }

    /** x label: from the formatter, else from the x labels given with the line data, else the number. */
    private String xLabel(float value) {
        if (mXAxis.getValueFormatter() == null && mData instanceof LineData
                && ((LineData) mData).getXLabels() != null) {
            List<String> labels = ((LineData) mData).getXLabels();
            int index = Math.round(value);
            return index >= 0 && index < labels.size() ? labels.get(index) : "";
        }
        return mXAxis.getFormattedLabel(value);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX, Paint.Align align, float textX) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        if (axis.isDrawAxisLineEnabled()) {
            setLinePaint(axis.getAxisLineColor(), 1f, null);
            canvas.drawLine(lineX, c.top, lineX, c.bottom, mPaint);
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setTextAlign(align);
        int count = axis.entries.length - (axis.isDrawTopYLabelEntryEnabled() ? 0 : 1);
        for (int i = 0; i < count; i++) {
            float value = axis.entries[i];
            mTextPaint.setColor(axis.getLabelColor(value));
            canvas.drawText(axis.getFormattedLabel(value), textX, yToPx(value, axis) + dp(axis.getTextSize()) / 3f, mTextPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        float size = dp(mLegend.getFormSize());
        float x = dp(4f);
        float y = getHeight() - dp(6f) - size / 2f;
        mTextPaint.setTextSize(dp(10f));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (DataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().length() == 0) {
                continue;
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + size / 2f, y, size / 2f, mPaint);
            } else {
                canvas.drawRect(x, y - size / 2f, x + size, y + size / 2f, mPaint);
            }
            x += size + dp(4f);
            canvas.drawText(set.getLabel(), x, y + dp(10f) / 3f, mTextPaint);
            x += mTextPaint.measureText(set.getLabel()) + dp(10f);
        }
    }

    private void drawDescription(Canvas canvas) {
        if (mDescription == null || mDescription.length() == 0) {
            return;
        }
        mTextPaint.setTextSize(dp(8f));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription, getWidth() - dp(4f), getHeight() - dp(4f), mTextPaint);
    }

    private void drawMarkers(Canvas canvas) {
        if (mMarker == null || !mDrawMarkers || mIndicesToHighlight == null) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        for (Highlight h : mIndicesToHighlight) {
            DataSet<?> set = getDataSetForHighlight(h);
            Entry e = getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            float x = xToPx(e.getX());
            if (x < c.left || x > c.right) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, x, dataYToPx(e.getY(), axisOf(set)));
        }
    }
}
