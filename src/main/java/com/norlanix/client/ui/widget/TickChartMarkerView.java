/*
 * Popup for a highlighted tick-chart point. It fills five text views with the time, current price,
 * average price, trend quota and trend range taken from the model attached to the entry. Any
 * missing or empty field shows "-.--". getXOffset keeps the popup near the point: left of it near
 * the right edge, right of it near the left edge, and centred otherwise.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.norlanix.client.R;
import com.norlanix.client.model.ChartTickMakerModel;
import com.norlanix.client.util.ScreenUtils;
import com.norlanix.client.util.LogUtil;

public class TickChartMarkerView extends MarkerView {
	private final static String TAG = TickChartMarkerView.class.getSimpleName();

	private TextView tvCurTime;
	private TextView tvCurPrice;
	private TextView tvAverPrice;
	private TextView tvTrendQuota;
	private TextView tvTrendRange;

	private Context mContext;

	public TickChartMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		this.mContext = context;
		tvCurTime = (TextView) findViewById(R.id.maker_time);
		tvCurPrice = (TextView) findViewById(R.id.maker_cur_price);
		tvAverPrice = (TextView) findViewById(R.id.maker_aver_price);
		tvTrendQuota = (TextView) findViewById(R.id.maker_trend_quota);
		tvTrendRange = (TextView) findViewById(R.id.maker_trend_range);

	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		LogUtil.d(TAG, "refreshContent =============  " + e + "    ========   ");

		// A candle entry fills only the first text view, with its high as a whole number; the
		// other four keep their earlier text.
		if (e instanceof CandleEntry) {

			CandleEntry ce = (CandleEntry) e;

			tvCurTime.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));

			LogUtil.d(TAG, "CandleEntry =============  " + ce.getHigh());

		} else {

			// The cast expects the entry's attached data to be a ChartTickMakerModel or null; any
			// other type throws ClassCastException.
			ChartTickMakerModel model = (ChartTickMakerModel) e.getData();

			LogUtil.d(TAG, "tick chart =============  " + e.getVal());

			if (model != null) {

				tvCurTime.setText(TextUtils.isEmpty(model.getTime()) ? "-.--" : model.getTime());
				tvCurPrice.setText(TextUtils.isEmpty(model.getCurPrice()) ? "-.--" : model.getCurPrice());
				tvAverPrice.setText(TextUtils.isEmpty(model.getAverPrice()) ? "-.--" : model.getAverPrice());
				tvTrendQuota.setText(TextUtils.isEmpty(model.getTrendQuota()) ? "-.--" : model.getTrendQuota());
				tvTrendRange.setText(TextUtils.isEmpty(model.getTrendRange()) ? "-.--" : model.getTrendRange());
			} else {
				tvCurTime.setText("-.--");
				tvCurPrice.setText("-.--");
				tvAverPrice.setText("-.--");
				tvTrendQuota.setText("-.--");
				tvTrendRange.setText("-.--");
			}

		}
	}

	@Override
	public int getXOffset(float xpos) {
		// Thresholds are fractions of the screen width. On a 1080-pixel screen, a point past 864
		// puts the marker to its left, and a point below 216 puts it to its right.
		int screenWidth = ScreenUtils.getScreenWidth(mContext);
		int DEFAULT_X_AXIS_SPACE = 20;

		// Landscape and portrait use the same 80% and 20% thresholds.
		if (screenWidth > ScreenUtils.getScreenHeight(mContext)) {
			if (xpos > screenWidth * 0.8) {
				// Moves the marker its full width plus a 20-pixel gap to the left, so its right
				// edge stops short of the point.
				return -getWidth() - DEFAULT_X_AXIS_SPACE;
			} else if (xpos < screenWidth * 0.2) {
				return DEFAULT_X_AXIS_SPACE;
			}
		} else {
			if (xpos > screenWidth * 0.8) {
				return -getWidth() - DEFAULT_X_AXIS_SPACE;
			} else if (xpos < screenWidth * 0.2) {
				return DEFAULT_X_AXIS_SPACE;
			}
		}

		return -(getWidth() / 2);
	}

	@Override
	public int getYOffset(float ypos) {
		return -getHeight();
	}
}
