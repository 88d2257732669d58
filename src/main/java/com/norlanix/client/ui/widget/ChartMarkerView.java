/*
 * Shows one number in a popup above the highlighted chart point. For a candle entry the number is
 * the high; for any other entry it is the entry's value. Either way it is formatted with no
 * decimals. The two offset methods centre the popup on the point and place it fully above it.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.norlanix.client.R;
import com.norlanix.client.util.LogUtil;

public class ChartMarkerView extends MarkerView {
	private final static String TAG = ChartMarkerView.class.getSimpleName();
	private TextView tvContent;

	public ChartMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		// Looked up once here, so the layout resource passed in must contain a TextView with this
		// id.
		tvContent = (TextView) findViewById(R.id.tvContent);
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		LogUtil.d(TAG, "refreshContent =============  " + e + "    ========   ");

		if (e instanceof CandleEntry) {

			CandleEntry ce = (CandleEntry) e;

			tvContent.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));

			LogUtil.d(TAG, "CandleEntry =============  " + ce.getHigh());

		} else {

			tvContent.setText("" + Utils.formatNumber(e.getVal(), 0, true));

			LogUtil.d(TAG, "tick chart =============  " + e.getVal());

		}
	}

	@Override
	public int getXOffset(float xpos) {
		// Shifts the popup left by half its width, e.g. 60 pixels for a 120-pixel marker, so its
		// centre lines up with the point.
		return -(getWidth() / 2);
	}

	@Override
	public int getYOffset(float ypos) {
		return -getHeight();
	}
}
