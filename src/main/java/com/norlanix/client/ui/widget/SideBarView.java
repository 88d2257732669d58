/*
 * Draws 26 letters spaced evenly down the view's padded height and maps a touch's Y position to
 * one of them. Each change of letter is reported to the listener and shown in the optional
 * TextView, and the bar takes a pressed background. Lifting or cancelling the touch clears the
 * choice, the background and the TextView. mChoose is shared by the touch handler and onDraw,
 * which colours the chosen letter.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norlanix.client.R;

/**
 * A–Z 字母索引条：手指所在的字母放大显示，并通知列表跳到该字母
 */
public class SideBarView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is chosen; any other value is an index into LETTERS.
     */
    private int mChoose = -1;
    private TextView mTextView;
    private SideBarListener mListener;

    public SideBarView(Context context) {
        super(context);
        init();
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Twelve scaled pixels converted to pixels, so the letters follow the user's font-size
        // setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The view that shows the touched letter in large while the finger is on the bar.
     */
    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    public void setOnTouchingLetterChangedListener(SideBarListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each letter gets an equal cell of the padded height; for example, 520 px gives 20 px
        // cells.
        float cell = height / (float) LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(getResources().getColor(i == mChoose ? R.color.sidebar_letter_selected
                    : R.color.sidebar_letter));
            // ascent is negative, so subtracting half of descent plus ascent puts the baseline
            // where the text is centred in its cell.
            float y = getPaddingTop() + cell * i + cell / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: with a padded height of 520, a touch 130 px below the top padding gives 130 /
        // 520 × 26 = 6.5, truncated to 6, which is G. A touch up to one cell above the padding
        // also truncates to 0 (A). Touches further above give negative indexes.
        int index = height <= 0 ? -1
                : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                setBackgroundColor(0);
                if (mTextView != null) {
                    mTextView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                setBackgroundColor(getResources().getColor(R.color.sidebar_pressed_bg));
                // Indexes above or below the letters are ignored, and a letter is reported only
                // when it differs from the current one.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChanged(LETTERS[index]);
                    }
                    if (mTextView != null) {
                        mTextView.setText(LETTERS[index]);
                        mTextView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true for every event, including the down event, keeps the whole gesture on
        // this view.
        return true;
    }

    public interface SideBarListener {
        void onLetterChanged(String letter);
    }
}
