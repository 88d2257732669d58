/*
 * An ImageView whose height is derived from its measured width and a ratio read from the
 * XYImageView styleable, defaulting to 1.0, which gives a square.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norlanix.client.R;

public class XYImageView extends ImageView {
	private float XYRate = 1.0f;

	public XYImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.XYImageView);
		// Reads the first attribute of the styleable; when the attribute is absent the ratio stays
		// 1.0.
		XYRate = typedArray.getFloat(0, 1.0f);
		typedArray.recycle();
	}

	/**
	 * Instances created in code keep the 1.0 ratio.
	 */
	public XYImageView(Context context) {
		super(context);
	}

	/**
	 * The width comes from the parent's spec, or 0 when unspecified. For example, a width of 300
	 * with a ratio of 1.5 gives a height of 200. Both values then go to ImageView as EXACTLY
	 * specs, so it measures to exactly that box.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		final int width = getMeasuredWidth();
		// height follows the width by the configured width/height ratio
		final int height = (int) (width / XYRate);
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
