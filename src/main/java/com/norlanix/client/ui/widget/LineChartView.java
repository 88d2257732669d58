/*
 * Turns a tick-chart model into one filled blue line and draws it. setData walks each data row,
 * using the first number as a millisecond time label on the x axis and the second as the y value
 * at that row's index. setLineData wraps the entries in a styled data set. showChart then sets
 * touch, axis and legend options, hands the data to the chart, resets its zoom and animates it.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norlanix.client.model.TickChartModel;
import com.norlanix.client.util.LogUtil;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChartView extends LineChart {

	private static final String TAG = "LineChartView";

	/**
	 * Shared by every instance; formats hours and minutes in the device's default time zone.
	 */
	private static SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm");

	public LineChartView(Context context) {
		super(context);
	}

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Draws into the chart passed in, which need not be this view. Each row must hold at least two
	 * numbers, or get(1) throws IndexOutOfBoundsException. An empty list gives the chart empty
	 * data.
	 */
	public void setData(TickChartModel model, LineChartView chart) {

		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<Entry> yVals = new ArrayList<Entry>();

		List<List<Double>> all = model.getItem().getDatas();

		int mTick = all.size();
		for (int i = 0; i < mTick; i++) {

			List<Double> item = all.get(i);
			String time = convertTime(item.get(0));
			// Goes through the Double's string form, e.g. 3251.5 becomes "3251.5" and then
			// 3251.5f.
			float value = Float.valueOf(String.valueOf(item.get(1)));

			LogUtil.d(TAG, "time =======  " + time + "    value   === " + value);

			xVals.add(time);
			// The x index is the row position, so label i and entry i describe the same row.
			yVals.add(new Entry(value, i));
		}

		showChart(chart, setLineData(xVals, yVals), Color.WHITE);

	}

	private LineData setLineData(ArrayList<String> xVals, ArrayList<Entry> yVals) {
		LineDataSet set1 = new LineDataSet(yVals, "");
		
		set1.setLineWidth(1f);
		// A circle size of zero leaves only the line and its fill, with no dot at each point.
		set1.setCircleSize(0f);
		set1.setColor(Color.BLUE);
		set1.setHighLightColor(Color.BLUE);
		set1.setCircleColor(Color.WHITE);

		set1.setDrawFilled(true);// 设置包含的范围区域填充颜色
		set1.setFillColor(Color.rgb(0, 255, 255));// 设置填充颜色

		// create a data object with the datasets
		ArrayList<ILineDataSet> mLineRadarChartViews = new ArrayList<ILineDataSet>();
		mLineRadarChartViews.add(set1);
		LineData data = new LineData(xVals, mLineRadarChartViews);

		return data;
	}

	private void showChart(LineChart lineChart, LineData lineData, int color) {

		// 没有使用默认的描述文字,设置为空
		lineChart.setDescription("");
		lineChart.setNoDataTextDescription("You need to provide data for the chart.");

		lineChart.setDrawGridBackground(false);
		lineChart.setGridBackgroundColor(Color.WHITE);

		// 开启触摸手势
		lineChart.setTouchEnabled(true);
		// 开启拖拽
		lineChart.setScaleEnabled(true);
		lineChart.setDragEnabled(true);

		// false 表示x轴.y轴独立缩放，true表示同比例缩放
		lineChart.setPinchZoom(false);

		lineChart.setLogEnabled(false);
		// 设置图的背景颜色
		lineChart.setBackgroundColor(color);

		YAxis axisLeft = lineChart.getAxisLeft();

		// Cleared on every call so limit lines added earlier to the same chart do not carry over.
		axisLeft.removeAllLimitLines();

		// The axis fits the data range instead of always including zero. For example, values
		// between 3200 and 3300 fill the full height rather than a thin band at the top.
		axisLeft.setStartAtZero(false);

		lineChart.getAxisRight().setEnabled(false);

		lineChart.setData(lineData);

		// Clears any zoom or drag left from earlier data so the new data is shown whole.
		lineChart.fitScreen();

		// get the legend (only possible after setting data)
		Legend l = lineChart.getLegend();
		l.setForm(Legend.LegendForm.CIRCLE);
		l.setFormSize(6f);
		l.setTextColor(Color.WHITE);
		// Both axes animate over 2.5 seconds.
		lineChart.animateXY(2500, 2500);

	}

	private String convertTime(Double time) {

		// Rounds to the nearest millisecond, e.g. 1.5 becomes 2, before formatting as HH:mm.
		Timestamp ts = new Timestamp(Math.round(time));
		return mSimpleDateFormat.format(ts);
	}

}
