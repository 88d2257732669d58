/*
 * Turns raw touches on a chart into panning, zooming, highlighting, taps and flings, and reports
 * each to the chart's gesture listener. This stub does all of that in one concrete class, whereas
 * the library's ChartTouchListener is abstract and leaves the work to chart-specific subclasses.
 */
package com.github.mikephil.charting.listener;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.charts.Chart;

/**
 * Stand-in for MPAndroidChart's ChartTouchListener: turns the touches on a chart into its
 * gestures. A drag pans a zoomed chart, or moves the highlight when the chart cannot pan; two
 * fingers zoom; a tap selects the value under it (or clears it when tapped again); a double tap
 * zooms in; a fling keeps panning and slows down. Each gesture is reported to the chart's
 * OnChartGestureListener.
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * This stub has no ROTATE gesture, which the library's ChartGesture includes for rotating pie
     * and radar charts.
     */
    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private static final int MODE_HIGHLIGHT = 3;

    private final Chart chart;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private ChartGesture lastGesture = ChartGesture.NONE;
    private int mode = MODE_NONE;
    private float startX, startY, lastX, lastY;
    private float savedSpanX, savedSpanY, savedDist;

    private float decelerationVelocityX;
    private long decelerationLastTime;
    private final Runnable decelerationStep = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // The friction here is a fixed 0.9 per frame and only x keeps moving; the library
            // takes the factor from the chart's drag-deceleration friction coefficient and slows
            // both x and y.
            decelerationVelocityX *= 0.9f;
            float dx = decelerationVelocityX * (now - decelerationLastTime) / 1000f;
            decelerationLastTime = now;
            MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, lastX + dx, lastY, 0);
            lastX += dx;
            translate(event, dx, 0f);
            event.recycle();
            if (Math.abs(decelerationVelocityX) >= 1f) {
                chart.postOnAnimation(this);
            } else {
                decelerationVelocityX = 0f;
            }
        }
    };

    public ChartTouchListener(Chart chart) {
        this.chart = chart;
        this.gestureDetector = new GestureDetector(chart.getContext(), this);
        this.touchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    /**
     * This takes only the event, unlike the library's onTouch, which implements
     * View.OnTouchListener and also receives the View.
     */
    public boolean onTouch(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        gestureDetector.onTouchEvent(event);
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        float x = event.getX();
        float y = event.getY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopDeceleration();
                startX = lastX = x;
                startY = lastY = y;
                mode = MODE_NONE;
                if (listener != null) {
                    listener.onChartGestureStart(event, lastGesture);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2 && (chart.isScaleXEnabled() || chart.isScaleYEnabled())) {
                    savedSpanX = spanX(event);
                    savedSpanY = spanY(event);
                    savedDist = (float) Math.hypot(savedSpanX, savedSpanY);
                    mode = MODE_ZOOM;
                    disallowParentIntercept();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_ZOOM && event.getPointerCount() >= 2) {
                    zoom(event);
                } else if (mode == MODE_DRAG) {
                    float dx = x - lastX;
                    float dy = y - lastY;
                    lastX = x;
                    lastY = y;
                    translate(event, dx, dy);
                } else if (mode == MODE_HIGHLIGHT) {
                    chart.highlightTouch(x, y, false);
                } else if (mode == MODE_NONE && Math.hypot(x - startX, y - startY) > touchSlop) {
                    disallowParentIntercept();
                    if (chart.isDragEnabled() && !chart.getViewPortHandler().isFullyZoomedOut()) {
                        mode = MODE_DRAG;
                        lastGesture = ChartGesture.DRAG;
                        lastX = x;
                        lastY = y;
                    } else {
                        mode = MODE_HIGHLIGHT;
                        chart.highlightTouch(x, y, false);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == MODE_ZOOM) {
                    mode = MODE_NONE;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode == MODE_DRAG && chart.isDragDecelerationEnabled()
                        && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    if (Math.abs(velocityX) > ViewConfiguration.get(chart.getContext()).getScaledMinimumFlingVelocity()) {
                        decelerationVelocityX = velocityX;
                        decelerationLastTime = SystemClock.uptimeMillis();
                        chart.postOnAnimation(decelerationStep);
                    }
                }
                mode = MODE_NONE;
                velocityTracker.recycle();
                velocityTracker = null;
                if (listener != null) {
                    listener.onChartGestureEnd(event, lastGesture);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void zoom(MotionEvent event) {
        float spanX = spanX(event);
        float spanY = spanY(event);
        float dist = (float) Math.hypot(spanX, spanY);
        float minSpan = 10f;
        if (dist < minSpan) {
            return;
        }
        float scaleX = 1f;
        float scaleY = 1f;
        if (chart.isPinchZoomEnabled()) {
            float scale = dist / savedDist;
            scaleX = chart.isScaleXEnabled() ? scale : 1f;
            scaleY = chart.isScaleYEnabled() ? scale : 1f;
            lastGesture = ChartGesture.PINCH_ZOOM;
        } else {
            if (chart.isScaleXEnabled() && spanX > minSpan && savedSpanX > minSpan) {
                scaleX = spanX / savedSpanX;
            }
            if (chart.isScaleYEnabled() && spanY > minSpan && savedSpanY > minSpan) {
                scaleY = spanY / savedSpanY;
            }
            lastGesture = Math.abs(scaleX - 1f) >= Math.abs(scaleY - 1f) ? ChartGesture.X_ZOOM : ChartGesture.Y_ZOOM;
        }
        savedSpanX = spanX;
        savedSpanY = spanY;
        savedDist = dist;
        float midX = (event.getX(0) + event.getX(1)) / 2f;
        float midY = (event.getY(0) + event.getY(1)) / 2f;
        chart.zoomBy(scaleX, scaleY, midX, midY);
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartScale(event, scaleX, scaleY);
        }
    }

    private void translate(MotionEvent event, float dx, float dy) {
        chart.translateBy(dx, dy);
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartTranslate(event, dx, dy);
        }
    }

    private static float spanX(MotionEvent event) {
        return Math.abs(event.getX(0) - event.getX(1));
    }

    private static float spanY(MotionEvent event) {
        return Math.abs(event.getY(0) - event.getY(1));
    }

    private void disallowParentIntercept() {
        ViewParent parent = chart.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /** Ends a fling that is still moving the chart. */
    public void stopDeceleration() {
        decelerationVelocityX = 0f;
        chart.removeCallbacks(decelerationStep);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        lastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartSingleTapped(e);
        }
        chart.highlightTouch(e.getX(), e.getY(), true);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        lastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartDoubleTapped(e);
        }
        if (chart.isDoubleTapToZoomEnabled()) {
            chart.zoomBy(chart.isScaleXEnabled() ? 1.4f : 1f, chart.isScaleYEnabled() ? 1.4f : 1f, e.getX(), e.getY());
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        lastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        lastGesture = ChartGesture.FLING;
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartFling(e1, e2, velocityX, velocityY);
        }
        return true;
    }
}
