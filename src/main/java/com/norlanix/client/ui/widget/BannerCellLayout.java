/*
 * A RelativeLayout that takes the full width it is offered and forces its height to half of that,
 * so its children are laid out in a two-to-one box.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BannerCellLayout extends RelativeLayout {


    public BannerCellLayout(Context context) {
        super(context);
    }

    public BannerCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the offered size for exact or at-most specs and 0 for unspecified
        // ones. An offered width of 1080 gives a height of 1080 * 360 / 720 = 540, while an
        // unspecified width gives 0 by 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        int width = getMeasuredWidth();
        int sideLength = width * 360 / 720;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(sideLength,MeasureSpec.EXACTLY));


    }





}
