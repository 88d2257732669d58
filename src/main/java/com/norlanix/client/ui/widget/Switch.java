/*
 * A custom view that draws a pill-shaped track with a round thumb and flips its checked state on
 * each finished touch. Every change, from a touch or from code, goes through setChecked, which
 * ignores a value equal to the current one, redraws, and only then tells the listener. onDraw
 * reads the checked state each time to choose the track colour and the side the thumb sits on.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norlanix.client.R;

/**
 * 开关控件：圆角底条加圆形滑块，点一下切换。
 */
public class Switch extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * The listener hears only real changes.
     */
    public void setChecked(boolean checked) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The wished size is 50 by 30 dp, so at density 2 it asks for 100 by 60 px; resolveSize
        // uses the parent's size for an exact spec and the smaller of the two for an at-most spec.
        int w = resolveSize((int) (50 * density), widthMeasureSpec);
        int h = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float w = getWidth();
        mRect.set(0, 0, w, h);
        mPaint.setColor(getResources().getColor(mChecked ? R.color.switch_track_on : R.color.switch_track_off));
        // A corner radius of half the height turns both ends into full semicircles.
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        // The thumb leaves a gap of h/15 to the track edge: with h = 60 the radius is 26, so 4 px
        // stay clear above and below.
        float r = h / 2 - h / 15;
        // The thumb's centre sits h/2 in from the right end when checked and from the left end
        // when not, so it lines up with the rounded end.
        float cx = mChecked ? w - h / 2 : h / 2;
        mPaint.setColor(getResources().getColor(R.color.switch_thumb));
        canvas.drawCircle(cx, h / 2, r, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch does not consume the touch and never toggles.
        if (!isEnabled()) {
            return false;
        }
        // Returning true for every event keeps the gesture coming to this view, so ACTION_UP
        // arrives and each tap flips the state once, wherever the finger is lifted.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setChecked(!mChecked);
        }
        return true;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(Switch switchView, boolean isChecked);
    }
}
