/*
 * A RelativeLayout that measures itself as a square whose side is a third of the width offered to
 * it.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ChartCellLayout extends RelativeLayout {


    public ChartCellLayout(Context context) {
        super(context);
    }

    public ChartCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        int width = getMeasuredWidth();
        // Integer division: an offered width of 1080 gives a 360 by 360 cell, and 1000 gives 333
        // by 333. The measured width shrinks as well, not just the height.
        int sideLength = width / 3;
        super.onMeasure(MeasureSpec.makeMeasureSpec(sideLength, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(sideLength,MeasureSpec.EXACTLY));


    }





}
