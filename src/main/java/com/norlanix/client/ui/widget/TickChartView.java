/*
 * Turns a tick chart model into a line chart with a real-time price series, an average-price
 * series and an invisible placeholder series. setData builds the x labels and entries and attaches
 * a ChartTickMakerModel to each point. setTickChartData styles the series. showTickChart sets
 * offsets, borders, axes, formatters and the settlement line by display mode, then hands over the
 * data. Every constructor creates the two date formatters first, and the conversion helpers depend
 * on them.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norlanix.client.R;
import com.norlanix.client.model.ChartTickMakerModel;
import com.norlanix.client.model.TickChartModel;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StringUtils;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TickChartView extends LineChart {

    private static final String TAG = "TickChartView";

    private Context mContext;

    private int diaplayMode;

    /**
     * Both formatters are built with the default locale and time zone, so labels follow the
     * device's zone; they are created once per view and reused by every conversion.
     */
    private SimpleDateFormat mSimpleDateFormat;
    private SimpleDateFormat mSimpleDateMakerFormat;

    private static final String TIME_FORMAT = "HH:mm";
    private static final String TIME_MAKER_FORMAT = "MM/dd HH:mm";
    private static final String EIGHT_TIME = "08";
    private static final String SIX_TIME = "06";
    private static final String SEVEN_TIME = "07";

    public TickChartView(Context context) {
        super(context);
        this.mContext = context;
        // All three constructors end here, so the formatters exist before setData can call
        // convertTime or convertMakerTime.
        initTimePeriod();
    }

    public TickChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initTimePeriod();
    }

    public TickChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initTimePeriod();
    }

    private void initTimePeriod() {
        mSimpleDateFormat = new SimpleDateFormat(TIME_FORMAT);
        mSimpleDateMakerFormat = new SimpleDateFormat(TIME_MAKER_FORMAT);
    }

    /**
     * 初始化数据
     */
    public void setData(TickChartModel model, DISPLAY_MODE displayMode) {
        //数据点
        ArrayList<String> xVals = new ArrayList<>();
        //实时价格
        ArrayList<Entry> yVals1 = new ArrayList<>();
        //均价
        ArrayList<Entry> yVals2 = new ArrayList<>();
        //得到实时数据
        List<List<Double>> tickPrices = model.getItem().getDatas();
        // Number of real ticks received; it bounds which slots get entries and is passed on to
        // showTickChart.
        int totalSize = tickPrices.size();
        List<String> totalTime = model.getItem().getTotalTimeList();

        // With a session time list, labels come from it for totalMinSize slots and ticks fill only
        // the leading slots; without one, each tick produces its own label from its timestamp.
        if (!ListUtils.isEmpty(totalTime)) {
            int totalMinSize = model.getItem().getTotalMinSize();
            int realTimePrecSize = tickPrices.size();
            LogUtil.log(TAG, "总分钟数 ===totalSize=======   " + totalSize);
            // totalTime and, for the filled slots, getDatas2 must have at least totalMinSize and
            // totalSize rows, or get throws IndexOutOfBoundsException. Example: totalMinSize 240
            // with 90 ticks gives 240 labels, entries at x 0 to 89, and label-only slots 90 to
            // 239.
            for (int i = 0; i < totalMinSize; i++) {
                ChartTickMakerModel makerModel = new ChartTickMakerModel();
                // Past the last tick only a label is added; the makerModel built for that slot is
                // dropped.
                if (i >= totalSize) {
                    xVals.add(totalTime.get(i));
                } else {
                    // Each tick row holds the timestamp in milliseconds at index 0 and the price
                    // at index 1.
                    List<Double> elementData = tickPrices.get(i);
                    xVals.add(totalTime.get(i));
                    makerModel.setTime(convertMakerTime(elementData.get(0)));
                    makerModel.setCurPrice(String.valueOf(elementData.get(1)));
                    // The average rows are read by the same index as the ticks, with the average
                    // price at index 1.
                    List<Double> tickPrices2 = model.getItem().getDatas2().get(i);

                    makerModel.setAverPrice(String.valueOf(tickPrices2.get(1)));
                    // Example: price 10.5 and average 10.0 give a quota of 0.5, stored as "+" plus
                    // formatPrice(0.5), and a range of formatPercent(0.05) with the same prefix.
                    // An average of 0 makes the ratio Infinity or NaN.
                    Double trendQuota = elementData.get(1)-tickPrices2.get(1);
                    makerModel.setTrendQuota(trendQuota>=0?"+"+StringUtils.formatPrice(trendQuota):StringUtils.formatPrice(trendQuota));
                    makerModel.setTrendRange(trendQuota>=0?"+"+StringUtils.formatPercent(trendQuota/tickPrices2.get(1)):StringUtils.formatPercent(trendQuota/tickPrices2.get(1)));

                    // The double goes through its decimal string to become a float. Both entries
                    // share one makerModel as their data object, so the marker sees the same
                    // values whichever line is touched.
                    yVals2.add(new Entry(i, Float.valueOf(String.valueOf(tickPrices2.get(1))),makerModel));
                    yVals1.add(new Entry(i, Float.valueOf(String.valueOf(elementData.get(1))),makerModel));
                }
            }
        } else {
            // This branch stores the quota and range without prepending "+" for non-negative
            // differences, and it produces exactly one label per tick.
            LogUtil.log(TAG, "总分钟数 ==========   " + totalSize);
            for (int i = 0; i < totalSize; i++) {
                ChartTickMakerModel makerModel = new ChartTickMakerModel();
                List<Double> elementData = tickPrices.get(i);
                Double time = elementData.get(0);
                // The axis label is the tick's own time as HH:mm, while the marker gets the longer
                // MM/dd HH:mm form.
                xVals.add(convertTime(elementData.get(0)));
                makerModel.setTime(convertMakerTime(elementData.get(0)));
                makerModel.setCurPrice(String.valueOf(elementData.get(1)));
                List<Double> tickPrices2 = model.getItem().getDatas2().get(i);
                makerModel.setAverPrice(String.valueOf(tickPrices2.get(1)));
                Double trendQuota = elementData.get(1)-tickPrices2.get(1);
                makerModel.setTrendQuota(StringUtils.formatPrice(trendQuota));
                makerModel.setTrendRange(StringUtils.formatPercent(trendQuota/tickPrices2.get(1)));
                yVals2.add(new Entry(i, Float.valueOf(String.valueOf(tickPrices2.get(1))),makerModel));
                yVals1.add(new Entry(i, Float.valueOf(String.valueOf(elementData.get(1))),makerModel));
            }
        }
        // Only the size of xVals reaches setTickChartData, where it sets the placeholder length;
        // the axis text comes from TimeAxisValueFormatter.
        LineData data = setTickChartData(xVals, yVals1, yVals2);
        showTickChart(data, model, totalSize, displayMode);
    }


    /**
     * 设置信息点样式
     */
    private LineData setTickChartData(ArrayList<String> xVals, ArrayList<Entry> yVals1, ArrayList<Entry> yVals2) {
        //实时数据
        LineDataSet realTimeCurveDataSet = new LineDataSet(yVals1, "数据");
        realTimeCurveDataSet.setLineWidth(1f);
        realTimeCurveDataSet.setColor(getResources().getColor(R.color.c_7ca3e9));
        realTimeCurveDataSet.setHighLightColor(getResources().getColor(R.color.c_0e2947));
        realTimeCurveDataSet.setDrawCircles(false);

        realTimeCurveDataSet.setDrawValues(false);
        // The real-time line is drawn with a drawable fill beneath it, and values and circles stay
        // hidden.
        realTimeCurveDataSet.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_fade_tick));
        realTimeCurveDataSet.setDrawFilled(true);

        //均价
        LineDataSet tickAvgDataSet = new LineDataSet(yVals2, "数据");
        // The average series is styled only when it has entries, but it is added to the chart
        // either way.
        if (!ListUtils.isEmpty(yVals2)) {
            tickAvgDataSet.setDrawCircles(false);
            tickAvgDataSet.setHighlightEnabled(false);
            tickAvgDataSet.setDrawCircles(false);
            tickAvgDataSet.setColor(getResources().getColor(R.color.c_e6b35a));
            tickAvgDataSet.setHighLightColor(getResources().getColor(R.color.c_0e2947));
            tickAvgDataSet.setCircleColor(Color.WHITE);
            tickAvgDataSet.setDrawFilled(false);
            tickAvgDataSet.setDrawValues(false);
            tickAvgDataSet.setLineWidth(1f);
        }


        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(realTimeCurveDataSet);

        // tickAvgDataSet was just constructed, so this check always passes and the average set,
        // empty or not, follows the real-time set.
        if (tickAvgDataSet != null) {
            dataSets.add(tickAvgDataSet);
        }

        //不显示值
        for (ILineDataSet set : dataSets) {
            ((LineDataSet) set).setDrawValues(false);
        }
        // 增加占位
        ArrayList<Entry> nullEntries = new ArrayList<Entry>();
        // Invisible placeholder series with xVals.size() points at y = 0, so the x range
        // covers every label even when real ticks end early; e.g. 240 labels give points at x 0 to
        // 239. With zero labels no point is added.
        for (int i = 0; i < xVals.size(); i++) {
            nullEntries.add(new Entry(i, 0.0f));
        }
        LineDataSet pLineDataSet = new LineDataSet(nullEntries, "");
        pLineDataSet.setVisible(false);
        dataSets.add(pLineDataSet);

        // Set order is real-time, average, then placeholder.
        LineData data = new LineData(dataSets);
        return data;
    }

    /**
     * 根据模式+页面+数据设置当前要显示的分时图
     * displayMode
     */
    private void showTickChart(LineData data, TickChartModel model, int totalSize, DISPLAY_MODE displayMode) {
        //设置描述
        setDescription(null);
        // A single space replaces the library's no-data message so an empty chart shows no text.
        setNoDataText(" ");
        // HOME and any other mode use the same offsets; DETAIL differs only in its bottom padding
        // resource. The integer resources are passed as offsets unscaled.
        if (displayMode == DISPLAY_MODE.HOME) {
            setViewPortOffsets(getResources().getInteger(R.integer.chart_tick_paddingleft),
                    getResources().getInteger(R.integer.chart_tick_paddingtop),
                    getResources().getInteger(R.integer.chart_tick_paddingright),
                    getResources().getInteger(R.integer.chart_tick_paddingbottom));
        } else if (displayMode == DISPLAY_MODE.DETAIL) {
            setViewPortOffsets(getResources().getInteger(R.integer.chart_tick_paddingleft),
                    getResources().getInteger(R.integer.chart_tick_paddingtop),
                    getResources().getInteger(R.integer.chart_tick_paddingright),
                    getResources().getInteger(R.integer.chart_tick_paddingbottom_detail));
        } else {
            setViewPortOffsets(getResources().getInteger(R.integer.chart_tick_paddingleft),
                    getResources().getInteger(R.integer.chart_tick_paddingtop),
                    getResources().getInteger(R.integer.chart_tick_paddingright),
                    getResources().getInteger(R.integer.chart_tick_paddingbottom));
        }

        getLegend().setEnabled(false);
        // 设置画网格背景
        setDrawGridBackground(false);
        // The marker gets the whole model; the per-point values it can show sit in each entry's
        // ChartTickMakerModel.
        setMarkerView(new TickMarkerView(model));
        // 得到X轴
        XAxis xAxis = getXAxis();
        // 设置使第一个x轴上的label不会被截断
        xAxis.setAvoidFirstLastClipping(true);
        // 设置x轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Dashed grid lines: 5 units drawn, 5 units skipped, phase 0.
        xAxis.enableGridDashedLine(5, 5, 0);
        // 设置网格颜色
        xAxis.setGridColor(getResources().getColor(R.color.c_7d84868C));
        xAxis.setAxisLineColor(getResources().getColor(R.color.c_7d84868C));
        xAxis.setTextSize(8f);
        xAxis.setTextColor(getResources().getColor(R.color.c_51555a));
        //处理边框绘制
        if (displayMode == DISPLAY_MODE.DETAIL) {
            // DETAIL pushes x labels down by 5 and draws a 0.4-wide border; FULL draws the same
            // border without the offset; HOME draws none.
            xAxis.setYOffset(5F);
            setDrawBorders(true);
            //边框宽度和颜色
            setBorderWidth(Float.parseFloat("0.4"));
            setBorderColor(getResources().getColor(R.color.c_7d84868C));
        } else if (displayMode == DISPLAY_MODE.FULL) {
            setDrawBorders(true);
            //边框宽度和颜色
            setBorderWidth(Float.parseFloat("0.4"));
            setBorderColor(getResources().getColor(R.color.c_7d84868C));
        } else {
            setDrawBorders(false);
        }
        // Forces exactly 5 evenly spaced x labels whatever the number of points.
        xAxis.setLabelCount(5, true);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new TimeAxisValueFormatter(this, model));
        //动画
        animateX(400);

        // 设置左轴
        YAxis leftAxis = getAxisLeft();
        leftAxis.enableGridDashedLine(5, 5, 0);
        // The left axis gets exactly 7 evenly spaced price labels.
        leftAxis.setLabelCount(7, true);
        leftAxis.setTextSize(8f);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.c_7d84868C));
        leftAxis.setGridColor(getResources().getColor(R.color.c_7d84868C));
        leftAxis.setTextColor(getResources().getColor(R.color.c_2b2c2c));

        leftAxis.setDrawDifferentUpDownColorToLableEnabled(true);
        leftAxis.setUpTextColor(getResources().getColor(R.color.c_ff5353));
        leftAxis.setDownTextColor(getResources().getColor(R.color.c_46b97c));

        // The price range is taken from the model's lowest and highest values rather than fitted
        // to the plotted entries.
        leftAxis.setStartAtZero(false);
        if (model.getItem() != null) {
            leftAxis.setAxisMinValue(model.getItem().getReallowest());
            leftAxis.setAxisMaxValue(model.getItem().getRealhightest());
        }
        leftAxis.setValueFormatter(new PriceAxisValueFormatter(this));

        if (model != null && model.getItem() != null) {
            // A dashed horizontal reference line at the settlement price, with an empty label.
            LimitLine settlementLine = new LimitLine((float) model.getItem().getSettlement(), "");
            settlementLine.setLineWidth(0.2f);
            settlementLine.setLineColor(getResources().getColor(R.color.c_5a84868C));
            settlementLine.enableDashedLine(5, 5, 0);
            settlementLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            // Clearing first keeps repeated setData calls from stacking one settlement line per
            // call.
            leftAxis.removeAllLimitLines();
            leftAxis.addLimitLine(settlementLine);
        }

        // The right axis carries percent labels over its own range from the model, without grid
        // lines or a zero line.
        YAxis rightAxis = getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(7, true);
        rightAxis.setTextSize(8f);
        rightAxis.setAxisLineColor(getResources().getColor(R.color.c_7d84868C));
        rightAxis.setTextColor(getResources().getColor(R.color.c_2b2c2c));
        rightAxis.setDrawLabels(true);
        rightAxis.setEnabled(true);
        rightAxis.setStartAtZero(false);
        rightAxis.setDrawZeroLine(false);

        rightAxis.setDrawDifferentUpDownColorToLableEnabled(true);
        rightAxis.setUpTextColor(getResources().getColor(R.color.c_ff5353));
        rightAxis.setDownTextColor(getResources().getColor(R.color.c_46b97c));

        rightAxis.setValueFormatter(new PercentAxisValueFormatter(this));
        if (model.getItem() != null) {
            rightAxis.setAxisMinValue(model.getItem().getReallowestPercent());
            rightAxis.setAxisMaxValue(model.getItem().getRealhightestPercent());
        }
        // The viewport returns to the first point before the new data is attached, and
        // postInvalidate then requests a redraw even when called off the UI thread.
        moveViewToX(0f);
        setData(data);
        postInvalidate();
        LogUtil.log(TAG, "showTickChart ==== 开始绘制 ==== ");
    }

    //转换为时间
    private String convertTime(Double time) {
        // Math.round turns the double into long milliseconds; Timestamp is a Date, so the
        // formatter accepts it.
        Timestamp timestamp = new Timestamp(Math.round(time));
        return mSimpleDateFormat.format(timestamp);
    }

    //转换为时间
    private String convertMakerTime(Double time) {
        Timestamp timestamp = new Timestamp(Math.round(time));
        return mSimpleDateMakerFormat.format(timestamp);
    }

    // 展示模式
    public enum DISPLAY_MODE {
        /**
         * 首页
         */
        HOME,
        /**
         * 详情页
         */
        DETAIL,
        /**
         * 大屏模式
         */
        FULL
    }

    /**
     * Touch and drag follow the flag, while scaling and pinch zoom stay off in both cases.
     */
    public void enableTickAttr(boolean enable) {
        setTouchEnabled(enable);
        setDragEnabled(enable);
        setScaleEnabled(false);
        setPinchZoom(false);
    }

    /**
     * transform float to double by input scale param
     *
     * @param scale     小数点的位数
     * @param fOriginal float value
     * @return double
     */
    final double transformToScale(final int scale, final float fOriginal) {
        // The float is widened to double and its exact binary value is kept. Example: scale 2 and
        // 3.14159f round half up to 3.14, and floatValue returns that as a float, widened to the
        // double 3.140000104904175.
        BigDecimal bd = new BigDecimal(fOriginal);
        bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }
}
