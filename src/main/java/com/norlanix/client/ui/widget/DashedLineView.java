/*
 * Draws one horizontal dashed line across the view's vertical middle, from the left padding to the
 * width minus the right padding. init sets a stroke one density unit wide with 4-unit dashes and
 * 3-unit gaps. onDraw resets and rebuilds the path on every draw, so size and padding changes take
 * effect.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.norlanix.client.R;

/**
 * 虚线分隔线，沿视图中线横向绘制
 */
public class DashedLineView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public DashedLineView(Context context) {
        super(context);
        init();
    }

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getResources().getColor(R.color.dashed_line));
        mPaint.setStrokeWidth(density);
        // On a density of 2, the stroke is 2 px wide with 8 px dashes and 6 px gaps.
        mPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        // Dash effects are dropped on a hardware canvas for paths drawn as lines.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        mPath.reset();
        mPath.moveTo(getPaddingLeft(), y);
        mPath.lineTo(getWidth() - getPaddingRight(), y);
        canvas.drawPath(mPath, mPaint);
    }
}
