/*
 * Draws a 3x3 grid of circles and turns a finger path over them into a password string made of the
 * cells' numbers, in the order they were reached. onSizeChanged places the cells in a centred
 * square, and onTouchEvent adds cells under the finger through pick. On lift or cancel, the
 * listener receives toPassword(). The owner answers through error(), which colours the path as an
 * error, and through clearPassword, which clears the path at once or, given a delay, later by a
 * Timer task, with touch ignored meanwhile. A new press always starts a fresh pattern.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norlanix.client.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 九宫格手势密码：手指依次连过的点（1-9，从左上按行编号）组成密码字符串。
 */
public class LocusPassWordView extends View {

    private final GridCell[] cells = new GridCell[9];
    /**
     * Cells in the order they were reached; pick never adds a cell twice.
     */
    private final List<GridCell> selected = new ArrayList<GridCell>();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Circle radius, a quarter of a cell's side.
     */
    private float radius;
    /**
     * Last finger point, which ends the trailing line while drawing.
     */
    private float fingerX;
    private float fingerY;
    private boolean drawing;
    private boolean errorState;
    /**
     * Off while a delayed clear is pending, so the wrong pattern stays as drawn until then.
     */
    private boolean touchEnabled = true;
    /**
     * Timer for the delayed clear; replaced on each delayed call and cancelled by an immediate
     * clear or on detach.
     */
    private Timer timer;

    private OnPasswordEnteredListener mCompleteListener;

    public LocusPassWordView(Context context) {
        super(context);
        init();
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * density);
        dotPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; i < 9; i++) {
            // Positions are 1 to 9; centres start at 0,0 and are set in onSizeChanged once the
            // size is known.
            cells[i] = new GridCell(0, 0, i + 1);
        }
    }

    public void setOnCompleteListener(OnPasswordEnteredListener listener) {
        mCompleteListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Side of the largest square inside the padding. For example, 600x800 with no padding
        // gives a side of 600, cells of 200, radius 50, and a grid starting 100 px down.
        float side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float cellSize = side / 3f;
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - side) / 2f;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - side) / 2f;
        radius = cellSize / 4f;
        for (GridCell cell : cells) {
            // A cell's centre is the grid origin, plus its column or row times the cell size, plus
            // half a cell.
            cell.x = left + cellSize * cell.getColumn() + cellSize / 2f;
            cell.y = top + cellSize * cell.getRow() + cellSize / 2f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the smaller of the two offered sides.
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // With no height limit, the height follows the width.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            h = w;
        }
        int side = Math.min(w, h);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines take the error colour after error() and the selected colour otherwise.
        int lineColor = getResources().getColor(errorState ? R.color.locus_error : R.color.locus_selected);
        linePaint.setColor(lineColor);
        for (int i = 1; i < selected.size(); i++) {
            GridCell a = selected.get(i - 1);
            GridCell b = selected.get(i);
            canvas.drawLine(a.x, a.y, b.x, b.y, linePaint);
        }
        // The loose line to the finger is drawn only during a drag.
        if (drawing && !selected.isEmpty()) {
            GridCell last = selected.get(selected.size() - 1);
            canvas.drawLine(last.x, last.y, fingerX, fingerY, linePaint);
        }
        for (GridCell cell : cells) {
            boolean on = selected.contains(cell);
            int color = getResources().getColor(!on ? R.color.locus_normal
                    : errorState ? R.color.locus_error : R.color.locus_selected);
            circlePaint.setColor(color);
            canvas.drawCircle(cell.x, cell.y, radius, circlePaint);
            if (on) {
                dotPaint.setColor(color);
                canvas.drawCircle(cell.x, cell.y, radius / 3f, dotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                drawing = true;
                pick(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    pick(fingerX, fingerY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                // Fires on cancel as well as on lift, and only when at least one cell was picked.
                if (!selected.isEmpty() && mCompleteListener != null) {
                    mCompleteListener.onPasswordEntered(toPassword());
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void pick(float x, float y) {
        for (GridCell cell : cells) {
            float dx = x - cell.x;
            float dy = y - cell.y;
            // A hit means within 1.5 radii of a centre, since 2.25 is 1.5 squared. Already picked
            // cells are skipped, and at most one cell is added per event.
            if (dx * dx + dy * dy <= radius * radius * 2.25f && !selected.contains(cell)) {
                selected.add(cell);
                return;
            }
        }
    }

    /**
     * Cells with positions 1, 2, 3 and 5, reached in that order, give "1235".
     */
    private String toPassword() {
        StringBuilder sb = new StringBuilder();
        for (GridCell cell : selected) {
            sb.append(cell.position);
        }
        return sb.toString();
    }

    /**
     * 显示错误状态（红色）
     */
    public void error() {
        errorState = true;
        invalidate();
    }

    /**
     * 立即清除手势
     */
    public void clearPassword() {
        cancelTimer();
        reset();
        invalidate();
    }

    /**
     * 延时清除手势，期间不接受输入
     *
     * @param delay 毫秒
     */
    public void clearPassword(long delay) {
        // Any earlier delayed clear is cancelled, so only the latest delay applies.
        cancelTimer();
        // Until touchEnabled is set again, onTouchEvent refuses input, so the drawn pattern stays
        // on screen.
        touchEnabled = false;
        timer = new Timer();
        timer.schedule(new LocusResetTask(this), delay);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Also re-enables touch, so an immediate clear ends the lockout left by a delayed one.
     */
    void reset() {
        selected.clear();
        errorState = false;
        drawing = false;
        touchEnabled = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a pending delayed clear so it does not run after the view leaves the window.
        cancelTimer();
        super.onDetachedFromWindow();
    }

    public interface OnPasswordEnteredListener {
        void onPasswordEntered(String password);
    }
}
