/*
 * Draws price bars as a candlestick chart on top of the MPAndroidChart CandleStickChart. setData
 * turns each bar of the model into a time label, a CandleEntry and a ChartKlineMakerModel attached
 * to that entry for the marker. setDataAttribute then styles the data set, and showChart applies
 * the layout for the chosen DISPLAY_MODE before loading the data. The field proPeriod links
 * setData and initKlineSet: when the period changes, the chart is cleared first and later scrolled
 * to the newest bar. The pattern set by setDateFormat or resetDateFormat applies to the labels
 * built by the next setData call.
 */
package com.norlanix.client.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.norlanix.client.R;
import com.norlanix.client.model.ChartKlineMakerModel;
import com.norlanix.client.model.KlineChartModel;
import com.norlanix.client.util.StringUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class KLineChartView extends CandleStickChart {

    private static final String TAG = KLineChartView.class.getSimpleName();

    private KlineChartModel kLineDatasModel = null;
    private int TimeType = -1;
    private Context mContext;

    /**
     * Used by convertTime while labels are built, so switching the pattern changes only labels
     * made by later setData calls.
     */
    private SimpleDateFormat mSimpleDateFormat;


    public KLineChartView(Context context) {
        super(context);
        this.mContext = context;
        mSimpleDateFormat = new SimpleDateFormat("HH:mm");
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mSimpleDateFormat = new SimpleDateFormat("HH:mm");
    }

    public KLineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        mSimpleDateFormat = new SimpleDateFormat("HH:mm");
    }

    /**
     * Holds the period of the last shown data set. It starts at 0, so the first call with a
     * nonzero period both clears the chart and scrolls it to the end.
     */
    private int proPeriod = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    /**
     * Each bar is a list of doubles read by index: 1 open, 2 high, 3 low, 4 close, 5 time in
     * milliseconds. A bar shorter than six values throws IndexOutOfBoundsException.
     */
    public void setData(KlineChartModel klineChartModel, DISPLAY_MODE model, int period) {
        // Only compares the period here; proPeriod is updated later in initKlineSet, so that
        // method sees the same change and moves the view.
        if (proPeriod != period) clear();
        this.kLineDatasModel = klineChartModel;
        this.mode = model;
        resetTracking();

        ArrayList<String> xVals = new ArrayList<String>();//X
        ArrayList<CandleEntry> yVals = new ArrayList<CandleEntry>();//Y

        List<List<Double>> bars = klineChartModel.getItem().getDatas();
        for (int i = 0; i < bars.size(); i++) {
            List<Double> bar = bars.get(i);
            String time = convertTime(bar.get(5));
            xVals.add(time);

            ChartKlineMakerModel markView = new ChartKlineMakerModel();
            markView.setTime(time);
            markView.setClose(StringUtils.formatPrice(bar.get(4)));
            markView.setOpen(StringUtils.formatPrice(bar.get(1)));
            markView.setHighest(StringUtils.formatPrice(bar.get(2)));
            markView.setLowest(StringUtils.formatPrice(bar.get(3)));

            // Each double goes through its String form into a Float, so a price such as 1234.5678
            // is stored with float precision. The x index is the bar's position i.
            CandleEntry entry =
                    new CandleEntry(i,
                            Float.valueOf(String.valueOf(bar.get(2))), // high
                            Float.valueOf(String.valueOf(bar.get(3))), // low
                            Float.valueOf(String.valueOf(bar.get(1))), // open
                            Float.valueOf(String.valueOf(bar.get(4))), // close
                            markView
                    );
            yVals.add(entry);
        }
        // Axis settings made here are partly overridden in showChart, for example the label count
        // becomes forced (7, true) and the right axis is enabled again.
        setMarkerView(new KlineMarkerView(klineChartModel));
        setDrawGridBackground(false);
        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        YAxis leftAxis = getAxisLeft();
        leftAxis.setLabelCount(7, false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setStartAtZero(false);

        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);
        CandleData data = setDataAttribute(xVals, yVals);
        showChart(data, klineChartModel, model, period);
    }

    private DISPLAY_MODE mode;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showChart(CandleData data, final KlineChartModel kLineDatas, final DISPLAY_MODE model, int period) {
        setDescription(null);//空值
        setNoDataText("加载中...");//无数据
        if (model == DISPLAY_MODE.HOME) {
            enableKlineAttr(false);
            setViewPortOffsets(
                getResources().getInteger(R.integer.chart_kline_paddingleft),
                getResources().getInteger(R.integer.chart_kline_paddingtop),
                getResources().getInteger(R.integer.chart_kline_paddingright),
                getResources().getInteger(R.integer.chart_kline_paddingbottom));
        } else if (model == DISPLAY_MODE.DETAIL) {
            enableKlineAttr(false);
            setViewPortOffsets(
                    getResources().getInteger(R.integer.chart_kline_paddingleft),
                    getResources().getInteger(R.integer.chart_kline_paddingtop),
                    getResources().getInteger(R.integer.chart_kline_paddingright),
                    getResources().getInteger(R.integer.chart_kline_paddingbottom_detail));
        } else {
            enableKlineAttr(true);
            setViewPortOffsets(
                getResources().getInteger(R.integer.chart_kline_paddingleft),
                getResources().getInteger(R.integer.chart_kline_paddingtop),
                getResources().getInteger(R.integer.chart_kline_paddingright),
                getResources().getInteger(R.integer.chart_kline_paddingbottom_full));
        }


        setDrawGridBackground(false);
        setGridBackgroundColor(Color.WHITE);

        setDrawMarkerViews(true);

        XAxis xAxis = getXAxis();
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(10, 10, 0);//设置网格虚线
        xAxis.setTextSize(8f);//字体
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = getAxisLeft();
        leftAxis.setStartAtZero(false);
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setLabelCount(7, true);
        leftAxis.setTextSize(8f);
        leftAxis.setDrawAxisLine(true);
        if (kLineDatas.getItem() != null) {
        }
        // The formatter gets this chart, so it can read the chart's state when it formats
        // left-axis labels.
        leftAxis.setValueFormatter(new KLineAxisValueFormatter(this));

        YAxis rightAxis = getAxisRight();//右边Y轴
        rightAxis.setEnabled(true);//启用右侧Y轴
        rightAxis.setDrawGridLines(true);//横向距离线
        rightAxis.setLabelCount(7, true);//距离
        rightAxis.setTextSize(8f);  //字体大小
        rightAxis.setDrawLabels(false);//设置刻度是否显示
        rightAxis.setStartAtZero(false);

        // The data must be set before initKlineSet, because moveViewToX and the visible-range
        // limits act on the loaded entries.
        setData(data);//加载数据

        initKlineSet(kLineDatas, period);
        postInvalidate();
    }

    /**
     * Builds a new data set on every call, bound to the left axis. Falling bars use c_46b97c and
     * rising bars use c_ff5353, and each wick takes its candle's color.
     */
    public CandleData setDataAttribute(ArrayList<String> xVals, ArrayList<CandleEntry> mEntry) {
        setDescription(null);//不显示描述
        getLegend().setEnabled(false);//不显示标签

        CandleDataSet dataset = new CandleDataSet(mEntry, "数据");
        dataset.setAxisDependency(YAxis.AxisDependency.LEFT);//依赖
        dataset.setShadowColor(Color.DKGRAY);
        dataset.setShadowWidth(0.5f);//阴影，竖细线
        dataset.setDecreasingColor(getResources().getColor(R.color.c_46b97c));  //跌颜色
        dataset.setDecreasingPaintStyle(Paint.Style.FILL);  //跌
        dataset.setIncreasingColor(getResources().getColor(R.color.c_ff5353));  //涨颜色
        dataset.setIncreasingPaintStyle(Paint.Style.FILL); //涨
        dataset.setHighLightColor(getResources().getColor(R.color.c_0e2947));//高亮
        // Inverts the fresh data set's default value-drawing flag. Because the set is new each
        // time, every call gives the same result.
        dataset.setDrawValues(!dataset.isDrawValuesEnabled());//关闭蜡烛上的值
        dataset.setShadowColorSameAsCandle(true);
        CandleData candleData = new CandleData(dataset);//处理数据
        return candleData;
    }

    public static enum DISPLAY_MODE {
        HOME, DETAIL, FULL
    }

    /**
     * Runs after enableKlineAttr, so drag, X scaling and pinch zoom end up enabled in every mode.
     * Whether the user can use them still depends on the touch flag chosen by the mode.
     */
    private void initKlineSet(KlineChartModel kLineDatas, int period) {


        setDragEnabled(true);
        setScaleEnabled(true);
        setScaleXEnabled(true);
        setScaleYEnabled(false);
        setPinchZoom(true);
        // Minimum and maximum are both 72 entries, so the window always shows 72 candles, or all
        // of them when there are fewer.
        setVisibleXRangeMinimum(24 * 3);
        setVisibleXRangeMaximum(24 * 3);
        setAutoScaleMinMaxEnabled(true);
        if (proPeriod != period) {
            // Scrolls to x equal to the bar count, one past the last index, which brings the
            // newest bar into view.
            moveViewToX(kLineDatas.getItem().getDatas().size());
            proPeriod = period;
        }
    }

    public void setDateFormat() {
        mSimpleDateFormat = new SimpleDateFormat("MM-dd");
    }

    public void resetDateFormat() {
        mSimpleDateFormat = new SimpleDateFormat("HH:mm");
    }

    /**
     * Rounds the double to whole milliseconds and formats it in the device's default time zone.
     * For example, 60000.4 becomes 60000, which is one minute after the epoch.
     */
    private String convertTime(Double time) {
        Timestamp t = new Timestamp(Math.round(time));
        return mSimpleDateFormat.format(t);
    }

    /**
     * The flag only controls touch. Drag, scaling and pinch zoom are always switched off here,
     * whatever value is passed.
     */
    public void enableKlineAttr(boolean enabled) {
        setTouchEnabled(enabled);
        setDragEnabled(false);
        setScaleEnabled(false);
        setPinchZoom(false);
    }
}
