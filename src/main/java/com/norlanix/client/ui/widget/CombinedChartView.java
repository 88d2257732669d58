/*
 * Draws a candlestick chart with three moving-average lines from a KlineChartModel. setData turns
 * each data row into an x-axis label, a CandleEntry carrying a ChartKlineMakerModel payload, and
 * up to three line entries read from the baseline list. showChart then styles the axes for the
 * DISPLAY_MODE, binds the CombinedData and calls initCombinedSet to set gestures and the visible
 * range. mSimpleDateFormat is shared state: setDateFormat or resetDateFormat must run before
 * setData, because labels are formatted there. proPeriod and isFirst persist across setData calls.
 */
package com.norlanix.client.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norlanix.client.R;
import com.norlanix.client.model.ChartKlineMakerModel;
import com.norlanix.client.model.KlineChartModel;
import com.norlanix.client.util.StringUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CombinedChartView extends CombinedChart {

	

	private static final String TAG = "KLineChartView";

	/**
	 * Holds the model from the most recent setData call.
	 */
	private KlineChartModel kLineDatasModel = null;

	/**
	 * Chart-type codes passed to setLineChartData to pick each moving-average line's colour and
	 * label.
	 */
	private static final int MA5 = 1;
	private static final int MA10 = 2;
	private static final int MA20 = 3;
	private DISPLAY_MODE mode;
	private int TimeType = -1;
	private SimpleDateFormat mSimpleDateFormat;//根据数据类型时间格式化不同
	/**
	 * Period from the previous setData call; starts at 0, so a first call with a non-zero period
	 * also scrolls to the newest entry.
	 */
	private int proPeriod = 0;
	/**
	 * True until the first initCombinedSet call has enabled dragging.
	 */
	private boolean isFirst = true;
	private Context mContext;

	public enum DISPLAY_MODE {
		/**
		 * 首页
		 */
		HOME,
		/**
		 * 图表详细图，显示比首页多，但少于全屏
		 */
		DETAIL,
		/**
		 * 全屏
		 */
		FULL
	}

	public CombinedChartView(Context context) {
		super(context);
		mContext = context;
		mSimpleDateFormat = new SimpleDateFormat("HH:mm");

	}

	public CombinedChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mSimpleDateFormat = new SimpleDateFormat("HH:mm");
	}

	public CombinedChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mSimpleDateFormat = new SimpleDateFormat("HH:mm");

	}

	/**
	 * Rebuilds all chart data from the model; any earlier highlight or touch tracking is reset
	 * first.
	 */
	public void setData(KlineChartModel datas,
                        DISPLAY_MODE mode,int period) {

		kLineDatasModel = datas;
		this.mode = mode;
		resetTracking();

		ArrayList<String> xVals = new ArrayList<>();
		ArrayList<CandleEntry> CandleEntries = new ArrayList<>();
		ArrayList<Entry> ma5Entries = new ArrayList<>();
		ArrayList<Entry> ma10Entries = new ArrayList<>();
		ArrayList<Entry> ma20Entries = new ArrayList<>();

		List<List<Double>> dyKlineModels = datas.getItem().getDatas();

		for (int i = 0; i < dyKlineModels.size(); i++) {
			// Row layout as read below: index 1 open, 2 high, 3 low, 4 close, 5 a timestamp in
			// milliseconds.
			List<Double> dyKlineModel = dyKlineModels.get(i);
			String dateStr = convertTime(dyKlineModel.get(5));
			xVals.add(dateStr);

			// This payload rides on the candle entry, so the marker view can show preformatted
			// prices and time for a touched candle.
			final ChartKlineMakerModel data_mapera=new ChartKlineMakerModel();
			data_mapera.setTime(dateStr);
			data_mapera.setClose(StringUtils.formatPrice(dyKlineModel.get(4)));
			data_mapera.setOpen(StringUtils.formatPrice(dyKlineModel.get(1)));
			data_mapera.setHighest(StringUtils.formatPrice(dyKlineModel.get(2)));
			data_mapera.setLowest(StringUtils.formatPrice(dyKlineModel.get(3)));

			// CandleEntry takes (x, high, low, open, close, data); each Double goes through its
			// string form to become a float.
			CandleEntries.add(new CandleEntry(i,   Float.valueOf(String.valueOf(dyKlineModel.get(2))),
					Float.valueOf(String.valueOf(dyKlineModel.get(3))),
					Float.valueOf(String.valueOf(dyKlineModel.get(1))),
					Float.valueOf(String.valueOf(dyKlineModel.get(4))),data_mapera));

		  // The baseline list is read at the same index i as the row; when it holds null there, no
		  // moving-average points are added at that x.
		  if(datas.getItem().getBaseLine().get(i)!=null){
		  	Double ma5Val=(Double) ((List) datas.getItem().getBaseLine().get(i)).get(0);
		  	Double ma10Val=(Double) ((List) datas.getItem().getBaseLine().get(i)).get(1);
		  	Double ma20Val=(Double) ((List) datas.getItem().getBaseLine().get(i)).get(2);

			Entry ma5 = new Entry(i, Float.parseFloat(ma5Val + ""));
			ma5Entries.add(ma5);
			Entry ma10 = new Entry(i, Float.parseFloat(ma10Val + ""));
			ma10Entries.add(ma10);
			Entry ma20 = new Entry(i, Float.parseFloat(ma20Val + ""));
			ma20Entries.add(ma20);
		  }
		}

		// Caps horizontal zoom in proportion to the row count; see culcMaxscale.
		this.getViewPortHandler().setMaximumScaleX(culcMaxscale(xVals.size()));

		KlineMarkerView kLineMarkerView = new KlineMarkerView(datas);
		setMarkerView(kLineMarkerView);
		setDrawGridBackground(false);
		XAxis xAxis = this.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);

		this.animateX(400); // 立即执行的动画,x轴

		// 设置此句后，可以显示出来
		YAxis rightAxis = this.getAxisLeft();

		rightAxis.setLabelCount(7, false);
		rightAxis.setDrawGridLines(false);
		rightAxis.setDrawAxisLine(false);
		rightAxis.setStartAtZero(false);

		// 设置此句后，右侧坐标轴消失
		this.getAxisRight().setEnabled(false);

		CandleData mCandleData = setDataAttribute(xVals, CandleEntries);

		ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
		// The three lines are added in MA5, MA10, MA20 order, so their colours follow that order.
		lineDataSets.add(setLineChartData(xVals, ma5Entries, MA5));
		lineDataSets.add(setLineChartData(xVals, ma10Entries, MA10));
		lineDataSets.add(setLineChartData(xVals, ma20Entries, MA20));

		LineData mLineData = new LineData(lineDataSets);

		CombinedData data = new CombinedData();

		data.setData(mCandleData);
		data.setData(mLineData);

		showChart(data, datas, mode,period,xVals);
	}

	/**
	 * 显示图表
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showChart(CombinedData data, final KlineChartModel model,
                           DISPLAY_MODE mode, int period, final ArrayList<String> xVals) {
		
	/*...........................图表基本属性设置...............................*/
		// 如果没有数据的时候，会显示这个，类似ListView的emptyView
		setNoDataText("加载中...");
		// 不显示图表的说明
		setDescription(null);
		// 显示边界
		setDrawBorders(true);
		// 设置边界颜色
		setBorderColor(getResources().getColor(R.color.c_7d84868C));

		// HOME, DETAIL and FULL differ only in bottom padding. Every branch calls enableKlineAttr,
		// which turns on touch, scaling and pinch zoom.
		if (mode == DISPLAY_MODE.HOME) {
			enableKlineAttr(false);
			setViewPortOffsets(
					getResources().getInteger(R.integer.chart_kline_paddingleft),
					getResources().getInteger(R.integer.chart_kline_paddingtop) ,
					getResources().getInteger(R.integer.chart_kline_paddingright),
					getResources().getInteger(R.integer.chart_kline_paddingbottom));
		} else {
			if (mode == DISPLAY_MODE.DETAIL) {
				enableKlineAttr(true);
				setViewPortOffsets(
						getResources().getInteger(R.integer.chart_kline_paddingleft),
						getResources().getInteger(R.integer.chart_kline_paddingtop) ,
						getResources().getInteger(R.integer.chart_kline_paddingright),
						getResources().getInteger(R.integer.chart_kline_paddingbottom_detail));
			} else {
				enableKlineAttr(true);
				setViewPortOffsets(
						getResources().getInteger(R.integer.chart_kline_paddingleft),
						getResources().getInteger(R.integer.chart_kline_paddingtop) ,
						getResources().getInteger(R.integer.chart_kline_paddingright),
						getResources().getInteger(R.integer.chart_kline_paddingbottom_full));
			}
		}

		setDrawGridBackground(false);
		setGridBackgroundColor(Color.WHITE);
		setDrawMarkerViews(true);

		// XAxis start 底部时间线位置属性

		XAxis xAxis = this.getXAxis();
		xAxis.setAvoidFirstLastClipping(true);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


		// 绘制格网线
		xAxis.setDrawGridLines(true);
		// 点折线
		 xAxis.enableGridDashedLine(5f, 5f, 0f);

		// 设置坐标轴颜色
		xAxis.setAxisLineColor(getResources().getColor(R.color.c_7d84868C));
		xAxis.setGridColor(getResources().getColor(R.color.c_7d84868C));
		xAxis.setTextSize(8);
		// 设置X轴最大显示个数，但不是绝对的
		// ，会根据屏幕自适应，保证显示的label等间距，比定义的数目多还是少
		if (mode == DISPLAY_MODE.DETAIL) {
			// Label count grows with row count. In DETAIL, 35 rows give 4 labels and 25 give 2;
			// elsewhere, 35 give 3 and 45 give 6; under 20 rows always gives 1.
			int temp = model.getItem().getDatas().size() < 30 ? 2 : 4;
			xAxis.setLabelCount(model.getItem().getDatas().size() < 20 ? 1 : temp);

		}else {
			int temp = model.getItem().getDatas().size() < 40 ? 3 : 6;
			xAxis.setLabelCount(model.getItem().getDatas().size() < 20 ? 1 : temp);
		}

		// 显示坐标轴线
		xAxis.setDrawAxisLine(true);
		// Label text comes from xVals built in setData, so it follows the date pattern current at
		// that time.
		xAxis.setValueFormatter(new LabelAxisFormatter(this,xVals));

	/*.......................................................................*/
	/*...........................左轴设置...................................*/
	// 左轴轴起点模式（从0开始，还是从数据中最小值开始）
		YAxis leftAxis = this.getAxisLeft();
		leftAxis.setStartAtZero(false);
		// 虚线网格
		leftAxis.setDrawGridLines(true);
		leftAxis.enableGridDashedLine(5f, 5f, 0f);
		leftAxis.setAxisLineColor(getResources().getColor(R.color.c_7d84868C));
		leftAxis.setGridColor(getResources().getColor(R.color.c_7d84868C));

		// Forcing exactly seven evenly spaced labels overrides the unforced count of seven set in
		// setData.
		leftAxis.setLabelCount(7, true);

		// 显示顶部边界值标签
		leftAxis.setDrawTopYLabelEntry(true);
		leftAxis.setTextSize(8);

		leftAxis.setDrawAxisLine(true);

		if (model.getItem() != null) {

		}
		leftAxis.setValueFormatter(new CombinedAxisFormatter(this));

	/*........................右轴设置......................*/
		YAxis rightAxis = this.getAxisRight();
		// The right axis draws the same dashed grid as the left but no labels (see below), so it
		// acts only as a mirrored frame.
		rightAxis.setEnabled(true);
		rightAxis.setDrawGridLines(true);
		rightAxis.enableGridDashedLine(5f, 5f, 0f);
		rightAxis.setAxisLineColor(getResources().getColor(R.color.c_7d84868C));
		rightAxis.setGridColor(getResources().getColor(R.color.c_7d84868C));
		rightAxis.setLabelCount(7, true);
		rightAxis.setTextSize(8);

		rightAxis.setDrawLabels(false);
		rightAxis.setStartAtZero(false);

		// This is the chart's own setData(CombinedData), not the model overload above. Data must
		// be bound before initCombinedSet, whose scrolling and visible-range limits work on the
		// data's x range.
		setData(data);
		initCombinedSet(model,period,mode);
		// The y range then fits the entries currently visible rather than the whole data set.
		this.setAutoScaleMinMaxEnabled(true);
		notifyDataSetChanged();
		// The redraw is scheduled 500 ms later, after the 400 ms x animation started in setData
		// has run its length.
		postInvalidateDelayed(500);
	}

	/**
	 * Candles are plotted on the left axis. Falling candles use the same green as the MA5 line and
	 * rising ones use red; wicks take the candle colour, overriding the dark grey set first.
	 */
	public CandleData setDataAttribute(ArrayList<String> xVals,
                                       ArrayList<CandleEntry> aryList) {
		// 不显示图例
		getLegend().setEnabled(false);

		CandleDataSet set1 = new CandleDataSet(aryList, "数据");
		set1.setAxisDependency(YAxis.AxisDependency.LEFT);
		set1.setShadowColor(Color.DKGRAY);
		set1.setShadowWidth(0.5f);

		set1.setDecreasingColor(getResources().getColor(R.color.c_46b97c));
		set1.setDecreasingPaintStyle(Paint.Style.FILL);
		set1.setIncreasingColor(getResources().getColor(R.color.c_ff5353));
		set1.setIncreasingPaintStyle(Paint.Style.FILL);
		set1.setHighLightColor(getResources().getColor(R.color.c_0e2947));

		// This inverts the data set's current draw-values flag instead of setting a fixed value.
		set1.setDrawValues(!set1.isDrawValuesEnabled());

		set1.setShadowColorSameAsCandle(true);

		// 数据绑定图表
		CandleData mCandleData = new CandleData(set1);
		return mCandleData;
	}



	/**
	 * 计算最大缩放值
	 * 
	 * @param number
	 *            显示内容的总个数
	 */
	private float culcMaxscale(float number) {
		// Example: 254 rows give 254 / 127 * 5 = 10x maximum zoom; 127 rows give 5x; fewer than
		// about 26 rows give a cap below 1.
		float max = number / 127;
		return max * 5;
	}

	private LineDataSet setLineChartData(ArrayList<String> xVals,
			ArrayList<Entry> yVals, int chartType) {

		// The label is "ma" plus the type code, e.g. "ma1" for MA5; the legend is disabled, so it
		// is not shown.
		LineDataSet lineche = new LineDataSet(yVals, "ma" + chartType);
		lineche.setLineWidth(1);// 折线宽
		lineche.setCircleSize(0);
		switch (chartType) {
		case MA5:
			lineche.setColor(getResources().getColor(R.color.c_46b97c));
			break;
		case MA10:
			lineche.setColor(getResources().getColor(R.color.c_ffcf92));
			break;
		case MA20:
			lineche.setColor(getResources().getColor(R.color.c_a0aab8));
			break;
		default:
			lineche.setColor(getResources().getColor(R.color.c_46b97c));
			break;
		}
		// With highlighting off on the lines, touch highlights and the marker come only from the
		// candles.
		lineche.setHighlightEnabled(false);
		lineche.setCircleColor(Color.WHITE);
		lineche.setAxisDependency(YAxis.AxisDependency.LEFT);
		// 不显示坐标点的小圆点
		lineche.setDrawCircles(false);
		// 不显示坐标点的数据
		lineche.setDrawValues(false);
		return lineche;
	}


	/**
	 * Switches labels to month-day; this affects only the next setData call.
	 */
	public void setDateFormat() {
		mSimpleDateFormat = new SimpleDateFormat("MM-dd");
	}

	public void resetDateFormat() {
		mSimpleDateFormat = new SimpleDateFormat("HH:mm");
	}

	/**
	 * 返回时间解析
	 * 
	 * @param timestamp
	 *            时间戳
	 */
	private String convertTime(Double timestamp) {
		String time = "";
		// The double is rounded to whole milliseconds and formatted in the default time zone with
		// the current pattern, e.g. "HH:mm" yields hour and minute only.
		Timestamp temp = new Timestamp(Math.round(timestamp));

		time = mSimpleDateFormat.format(temp);
		return time;
	}



	public void enableKlineAttr(boolean enableLongPress) {
		// enable touch gestures
		setTouchEnabled(true);
		// enable scaling
		setScaleEnabled(true);
		setPinchZoom(true);
	}

	private void initCombinedSet(KlineChartModel datas, int period, DISPLAY_MODE mode) {
		// Dragging is turned on once and is never turned off here, so later calls skip it.
		if (isFirst) {

			setDragEnabled(true);
			isFirst = false;
		}
		setScaleEnabled(true);
		setScaleXEnabled(true);
		// Only horizontal zoom is allowed; the y axis instead autoscales to the visible candles.
		setScaleYEnabled(false);
		setDoubleTapToZoomEnabled(false);
		setPinchZoom(true);
		setDragDecelerationEnabled(false);
		// On a period change the view scrolls to x = row count, the right end, so the newest
		// candles show.
		if(this.proPeriod != period){
			moveViewToX(datas.getItem().getDatas().size() );
			this.proPeriod = period;
		}

		// DETAIL pins the window to exactly 40 candles, while FULL lets zoom range from 42 to 102.
		// HOME sets no limit here.
		if(mode== DISPLAY_MODE.DETAIL){
			this.setVisibleXRangeMinimum(40);
			this.setVisibleXRangeMaximum(40);
		}else if (mode== DISPLAY_MODE.FULL){
			this.setVisibleXRangeMinimum(42);
			this.setVisibleXRangeMaximum(102);
		}
	}


}
