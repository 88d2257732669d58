/*
 * Hosts one tick chart, one K-line chart, eight combined charts for different periods, a
 * loading/error/empty mask and a shared lower indicator chart (barChart), and shows at most one
 * main chart or the mask at a time. The status setters and setChartStatus call show() and then
 * setGone() or visibleController(); these hide every child before revealing the chosen one, and
 * visibleController also toggles the indicator panel and refreshes the value labels.
 * addCombinedChartData feeds a K-line model to the combined chart picked by the period code and
 * rebuilds barChart from the model's lineExt rows as MACD, KDJ or RSI, depending on which flag is
 * set. getChart, highLightSync, setOffset and syncChart link the chosen combined chart with
 * barChart so that highlights, gestures and plot offsets match. kLineDatasModel, maxVal and
 * proPeriod are shared between these calls, so data should be added before setChartStatus for the
 * labels and gesture links to use it.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.norlanix.client.R;
import com.norlanix.client.model.KlineChartModel;
import com.norlanix.client.model.TickChartModel;
import com.norlanix.client.util.KlineChartGestureListener;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ViewUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 图表异常显示View
 * <p/>
 * 图表异常显示view。该view提供以下功能： 1. 数据正常要显示的服务。 2. 显示图表加载中情况显示。 3. 数据加载发生异常时显示。 4. 数据为空时显示。
 */
public class ChartMaskView extends RelativeLayout {

    /**
     * Status codes for this view: 6 to 15 select a specific chart, and 241 and 242 the loading and
     * error mask. visibleController and getChart also accept the plain values 1 to 5 as period
     * codes for the 1m, 5m, 15m, 30m and 60m combined charts.
     */
    public static final int STATUS_GONE = 0;
    public static final int STATUS_CHART_EMPTY = 5;
    public static final int STATUS_CHART_COMBINED = 6;
    public static final int STATUS_CHART_COMBINED7 = 7;
    public static final int STATUS_CHART_COMBINED30 = 8;
    public static final int STATUS_CHART_COMBINED1M = 9;
    public static final int STATUS_CHART_COMBINED5M = 10;
    public static final int STATUS_CHART_COMBINED15M = 11;
    public static final int STATUS_CHART_COMBINED30M = 12;
    public static final int STATUS_CHART_COMBINED60M = 13;
    public static final int STATUS_CHART_TICK = 14;
    public static final int STATUS_CHART_KLINE = 15;
    public static final int STATUS_CHART_LOADING = 241;
    public static final int STATUS_CHART_ERROR = 242;
    /**
     * Line-set codes passed to setLineChartData to choose each indicator line's color; the code
     * also forms the set label, so DIFF yields "ma1".
     */
    private static final int DIFF = 1;
    private static final int DEA = 2;
    private static final int MACD = 3;
    private static final int KDJ_K = 4;
    private static final int KDJ_D = 5;
    private static final int KDJ_J = 6;
    private static final int RSI1 = 7;
    private static final int RSI2 = 8;
    private static final int RSI3 = 9;
    private Context mContext;
    /**
     * Lower indicator chart shared by every combined chart; barChartInit rebuilds it, and getChart
     * and syncChart attach it to whichever combined chart is in use.
     */
    CombinedChart barChart;
    private CombinedChartView mCombinedChart;
    private CombinedChartView mCombinedChart7;
    private CombinedChartView mCombinedChart30;
    private CombinedChartView mCombinedChart1m;
    private CombinedChartView mCombinedChart5m;
    private CombinedChartView mCombinedChart15m;
    private CombinedChartView mCombinedChart30m;
    private CombinedChartView mCombinedChart60m;
    /**
     * Axis handles of barChart, read again on every barChartInit.
     */
    YAxis axisLeftBar;
    YAxis axisRightBar;
    XAxis xAxisBar;
    YAxis axisLeftK;
    YAxis axisRightK;
    XAxis xAxisK;
    BarDataSet barDataSet;
    private TickChartView mTickChartView;
    private ErrorChartMaskView mErrorChartMaskView;
    private KLineChartView mKLineChartView;
    /**
     * Written only by the dedicated status setters below; setChartStatus leaves it unchanged.
     */
    private int mStatus;
    /**
     * Combined chart most recently revealed by visibleController; it keeps that value when a tick
     * or K-line status is chosen later.
     */
    CombinedChartView combinedChartView = null;
    private RelativeLayout simple_layout;
    private RelativeLayout simple_bar_layout;
    private RelativeLayout bar_chart_layout;
    private TextView ma5;
    private TextView ma10;
    private TextView ma20;
    private TextView diff;
    private TextView dea;
    private TextView macd;
    /**
     * Upper bound for barChart's left axis. getChart resets it to 0, and barChartInit raises it to
     * 110% of indicator values while reading rows.
     */
    private double maxVal = 0;
    TextView tab_macd;
    TextView tab_kdj;
    TextView tab_rsi;
    TextView tab_boll;
    /**
     * Indicator selection for barChart. barChartInit checks isMacd, then isKdj, then isRsi, so the
     * first true flag wins; with none true it builds no indicator series. initTab clears the three
     * flags.
     */
    boolean isBoll = false;
    boolean isMacd = true;
    boolean isKdj = false;
    boolean isRsi = false;
    TextView chart_lable1;
    TextView chart_lable2;
    TextView chart_lable3;
    TextView bar_lable1;
    TextView bar_lable2;
    TextView bar_lable3;
    private RelativeLayout bar_chart_choose;
    TickChartModel tickChartModel;
    KlineChartModel kLineDatasModel;
    /**
     * Display mode of the most recent combined data, stored by addCombinedChartData.
     */
    private CombinedChartView.DISPLAY_MODE model;
    /**
     * Period of the last barChart build. barChartInit scrolls to the newest entry only when the
     * incoming period differs; starting at 0 means the first build with a nonzero period always
     * scrolls.
     */
    private int proPeriod = 0;
    /**
     * Handed to both gesture listeners in syncChart; while it is null, syncChart wires nothing.
     */
    DataSelectedListener onDataSelectedListener;
    /**
     * Each constructor inflates the layout before attaching listeners, because initListener uses
     * the tab and tick views that initView looks up.
     */
    public ChartMaskView(Context context) {
        super(context);
        initView(context);
        initListener();
    }

    public ChartMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initListener();

    }

    public ChartMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListener();
    }

    /**
     * Inflates vw_chart_mask_layout into this view and caches each child by id; a missing id
     * leaves its field null, and later calls on it throw. The method ends with hide(), so the
     * whole view stays GONE until a status setter calls show().
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.vw_chart_mask_layout,
                this, true);
        mTickChartView = (TickChartView) findViewById(R.id.chart_tick_view);
        mKLineChartView = (KLineChartView) findViewById(R.id.chart_kline_view);
        mCombinedChart = (CombinedChartView) findViewById(R.id.chart_combined_view);
        mCombinedChart7 = (CombinedChartView) findViewById(R.id.chart_combined_view_7);
        mCombinedChart30 = (CombinedChartView) findViewById(R.id.chart_combined_view_30);

        mCombinedChart1m = (CombinedChartView) findViewById(R.id.chart_combined_view_1m);
        mCombinedChart5m = (CombinedChartView) findViewById(R.id.chart_combined_view_5m);
        mCombinedChart15m = (CombinedChartView) findViewById(R.id.chart_combined_view_15m);

        mCombinedChart30m = (CombinedChartView) findViewById(R.id.chart_combined_view_30m);
        mCombinedChart60m = (CombinedChartView) findViewById(R.id.chart_combined_view_60m);


        mErrorChartMaskView = (ErrorChartMaskView) findViewById(R.id.maskview);
        barChart = (CombinedChart) findViewById(R.id.barchart);
        simple_layout = (RelativeLayout) findViewById(R.id.simple_layout);
        simple_bar_layout = (RelativeLayout) findViewById(R.id.bar_simple_layout);

        bar_chart_layout = (RelativeLayout) findViewById(R.id.bar_chart_layout);
        bar_chart_choose = (RelativeLayout) findViewById(R.id.bar_chart_choose);


        ma5 = (TextView) findViewById(R.id.ma5);
        ma10 = (TextView) findViewById(R.id.ma10);
        ma20 = (TextView) findViewById(R.id.ma20);
        diff = (TextView) findViewById(R.id.diff);
        dea = (TextView) findViewById(R.id.dea);
        macd = (TextView) findViewById(R.id.macd);
        tab_macd = (TextView) findViewById(R.id.tab_macd);
        tab_kdj = (TextView) findViewById(R.id.tab_kdj);
        tab_rsi = (TextView) findViewById(R.id.tab_rsi);

        tab_boll = (TextView) findViewById(R.id.tab_boll);
        chart_lable1 = (TextView) findViewById(R.id.ma5_lable);
        chart_lable2 = (TextView) findViewById(R.id.ma10_lable);
        chart_lable3 = (TextView) findViewById(R.id.ma20_lable);
        bar_lable1 = (TextView) findViewById(R.id.diff_lable);
        bar_lable2 = (TextView) findViewById(R.id.dea_lable);
        bar_lable3 = (TextView) findViewById(R.id.macd_lable);
        initTickChartView();
        initKlineChartView();
        hide();
    }

    /**
     * Each tab listener and the tick selection listener receives this view as its owner.
     */
    private void initListener() {
        tab_macd.setOnClickListener(new MacdTabClickListener(this));

        tab_kdj.setOnClickListener(new KdjTabClickListener(this));
        tab_rsi.setOnClickListener(new RsiTabClickListener(this));
        tab_boll.setOnClickListener(new BollTabClickListener(this));
        mTickChartView.setOnChartValueSelectedListener(new TickSelectionListener(this));//分时点击事件

    }

    /**
     * Sets the MACD, KDJ and RSI tabs to c_7988a4 and clears their flags; the BOLL tab's color and
     * isBoll are not touched here.
     */
    final void initTab() {
        tab_kdj.setTextColor(getResources().getColor(R.color.c_7988a4));
        tab_macd.setTextColor(getResources().getColor(R.color.c_7988a4));
        tab_rsi.setTextColor(getResources().getColor(R.color.c_7988a4));
        isMacd = false;
        isKdj = false;
        isRsi = false;
    }

    private void initTickChartView() {
    }

    private void initKlineChartView() {
    }


    /**
     * 显示Tick图
     */
    public void setTickChartStatus() {
        // show() makes the container visible, and setGone() hides every child before the tick
        // chart is revealed. visibleController then repeats the hide-and-reveal and also hides the
        // indicator selector bar_chart_choose.
        show();
        setGone();
        ViewUtils.setViewVisibility(mTickChartView, VISIBLE);
        mErrorChartMaskView.setNormalStatus();
        this.mStatus = STATUS_CHART_TICK;
        visibleController(STATUS_CHART_TICK);
    }

    /**
     * 显示Kline图
     */
    public void setKlineChartStatus() {
        // Unlike setTickChartStatus, this does not call visibleController, so bar_chart_choose and
        // the value labels keep their previous visibility.
        show();
        setGone();
        ViewUtils.setViewVisibility(mKLineChartView, VISIBLE);
        mErrorChartMaskView.setNormalStatus();
        this.mStatus = STATUS_CHART_KLINE;

    }

    /**
     * 显示CombinedChart图
     */
    public void setCombinedChartStatus() {
        // Only the default combined chart becomes visible. barChart's layout stays hidden because
        // setGone() hides bar_chart_layout and nothing here shows it again.
        show();
        setGone();
        ViewUtils.setViewVisibility(mCombinedChart, VISIBLE);
        mErrorChartMaskView.setNormalStatus();
        this.mStatus = STATUS_CHART_COMBINED;
    }


    /**
     * 显示数据加载中状态
     */
    public void setChartLoadingStatus() {
        show();
        setGone();
        // The label rows are hidden as well, so old MA and indicator values are not shown while
        // loading.
        simple_layout.setVisibility(View.GONE);
        simple_bar_layout.setVisibility(View.GONE);
        ViewUtils.setViewVisibility(mErrorChartMaskView,
                VISIBLE);
        mErrorChartMaskView.setLoadingStatus();
        this.mStatus = STATUS_CHART_LOADING;
    }

    /**
     * Switches by status or period code. visibleController returns the chart it revealed, or null
     * for the error code and unlisted codes. Only a CombinedChart result is cast to
     * CombinedChartView and gesture-linked to barChart through syncChart, using the model stored
     * by addCombinedChartData.
     */
    public void setChartStatus(int status) {
        show();
        Chart combinedChart;
        combinedChart = visibleController(status);

        if (combinedChart instanceof CombinedChart) {
            syncChart(kLineDatasModel, (CombinedChartView) combinedChart);
        }
        // Runs after every switch, including STATUS_CHART_ERROR, where visibleController has just
        // made the mask visible.
        mErrorChartMaskView.setNormalStatus();
    }

    /**
     * 显示数据读取发生异常状态
     */
    public void setChartErrorStatus() {
        show();
        setGone();
        ViewUtils.setViewVisibility(mErrorChartMaskView,
                VISIBLE);
        mErrorChartMaskView.setErrorStatus();
        this.mStatus = STATUS_CHART_ERROR;
    }

    /**
     * 显示数据为空状态
     */
    public void setChartEmptyStatus() {
        show();
        setGone();
        ViewUtils.setViewVisibility(mErrorChartMaskView,
                VISIBLE);
        // Error and empty show the same mask view and differ only in the mask state set here.
        mErrorChartMaskView.setEmptyStatus();
        this.mStatus = STATUS_CHART_EMPTY;
    }

    /**
     * 重试按钮点击事件注册
     *
     * @param onRetryBtnClickListener
     */
    public void setOnRetryClickListener(OnClickListener onRetryBtnClickListener) {
        // The mask view owns the retry button, and the listener is forwarded to it unchanged.
        mErrorChartMaskView.setOnRetryClickListener(onRetryBtnClickListener);
    }

    /**
     * 空按钮点击事件注册
     *
     * @param onRetryBtnClickListener
     */
    public void setOnEmptyClickListener(OnClickListener onRetryBtnClickListener) {
        // Uses the same setOnRetryClickListener hook of the mask view as the method above.
        mErrorChartMaskView.setOnRetryClickListener(onRetryBtnClickListener);
    }

    /**
     * 显示遮罩层
     */
    private void show() {
        // Calls setVisibility only when the state actually changes.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏遮罩层
     */
    private void hide() {
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }

    /**
     * 设置Tick图最小高度
     *
     * @param minHeight 最小高度
     */
    public void setTickChartMinHeight(int minHeight) {
        mTickChartView.setMinimumHeight(minHeight);
    }

    /**
     * 设置Kline图最小的高度
     *
     * @param minHeight 最小高度
     */
    public void setKlineChartMinHeight(int minHeight) {
        mKLineChartView.setMinimumHeight(minHeight);
    }

    /**
     * 设置CombinedChart图最小的高度
     *
     * @param minHeight 最小高度
     */
    public void setCombinedChartMinHeight(int minHeight) {
        mCombinedChart.setMinimumHeight(minHeight);
    }

    /**
     * 设置遮罩层最小的高度
     *
     * @param minHeight 最小高度
     */
    public void setChartMaskMinHeight(int minHeight) {
        mErrorChartMaskView.setMinimumHeight(minHeight);
    }

    /**
     * 设置图最小的高度
     *
     * @param minHeight 最小高度
     * @param status    图状态
     */
    public void setChartMinHeight(int minHeight, int status) {
        // getChart is called for its result, but it also resets maxVal and, for combined charts,
        // reattaches highlight listeners and offsets with barChart. For codes that getChart does
        // not handle it returns null, and setMinimumHeight then throws NullPointerException.
        Chart chart = getChart(status);
        chart.setMinimumHeight(minHeight);
    }

    /**
     * 增添Tick数据图
     *
     * @param tickChartModel Tick数据
     */
    public void addTickChartData(TickChartModel tickChartModel, TickChartView.DISPLAY_MODE model) {
        // The tick data is passed to the chart on whatever thread calls this, but the label rows
        // change only on the main looper, since Android views may be changed only from the UI
        // thread. Off that thread the rows keep their state.
        mTickChartView.setData(tickChartModel, model);
        this.tickChartModel = tickChartModel;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // FULL shows only simple_layout; any other mode hides both label rows.
            if (model.equals(CombinedChartView.DISPLAY_MODE.FULL)) {
                simple_layout.setVisibility(View.VISIBLE);
            } else {
                simple_layout.setVisibility(View.GONE);
                simple_bar_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 增添Kline图
     *
     * @param kLineDatasModel Kline数据集
     */
    public void addKlineChartData(KlineChartModel kLineDatasModel,
                                  KLineChartView.DISPLAY_MODE mode) {
        mKLineChartView.setData(kLineDatasModel, mode, 0);
    }

    /**
     * 增添Kline图
     *
     * @param kLineDatasModel Kline数据集
     */
    public void addKlineChartData(KlineChartModel kLineDatasModel,
                                  KLineChartView.DISPLAY_MODE mode, int proPeriod) {
        mKLineChartView.setData(kLineDatasModel, mode, proPeriod);
    }

    /**
     * 增添CombinedChart图
     *
     * @param kLineDatasModel Kline数据集
     */
    public void addCombinedChartData(KlineChartModel kLineDatasModel,
                                     CombinedChartView.DISPLAY_MODE mode, int proPeriod) {
        // The indicator selector is always shown. FULL and DETAIL both show the price and
        // indicator label rows, and any other mode hides them.
        bar_chart_choose.setVisibility(View.VISIBLE);
        if (mode.equals(CombinedChartView.DISPLAY_MODE.FULL)) {
            simple_layout.setVisibility(View.VISIBLE);
            simple_bar_layout.setVisibility(View.VISIBLE);
        } else if (mode.equals(CombinedChartView.DISPLAY_MODE.DETAIL)) {
            simple_layout.setVisibility(View.VISIBLE);
            simple_bar_layout.setVisibility(View.VISIBLE);

        } else {
            simple_layout.setVisibility(View.GONE);
            simple_bar_layout.setVisibility(View.GONE);
        }
        // proPeriod doubles as the status code here: 1 to 5 pick a minute chart, and 6, 7 and 8
        // pick the other combined charts. getChart also resets maxVal to 0, which barChartInit
        // uses as its starting maximum. Codes that getChart does not handle return null, and
        // setData then throws.
        CombinedChartView tempChart = (CombinedChartView) getChart(proPeriod);
        tempChart.setData(kLineDatasModel, mode, proPeriod);

        // Stored for initLable and setChartStatus, which read the latest model. barChartInit then
        // rebuilds the lower chart from the same model.
        this.kLineDatasModel = kLineDatasModel;
        model = mode;
        barChartInit(kLineDatasModel, mode, proPeriod);
    }


    /**
     * 设置是否Tick图可操作属性信息
     *
     * @param enabled true:可操作，false:不可操作
     */
    public void enableTickAttr(boolean enabled) {
        mTickChartView.enableTickAttr(enabled);
    }

    /**
     * 设置是否Kline图可操作属性信息
     *
     * @param enabled true:可操作，false:不可操作
     */
    public void enableKlineAttr(boolean enabled) {
        mKLineChartView.enableKlineAttr(enabled);
    }

    /**
     * 设置日期格式
     */
    public void setDefaultKlineDateFormat() {
        mKLineChartView.setDateFormat();
    }

    /**
     * 重置默认日期格式
     */
    public void resetDefaultKlineDateFormat() {
        mKLineChartView.resetDateFormat();
    }

    /**
     * 重置默认日期格式
     */
    public void resetDefaultCombindDateFormat() {
        // Affects only the default combined chart; the period charts get their formats in
        // visibleController and getChart.
        mCombinedChart.resetDateFormat();
    }

    /**
     * 设置日期格式
     */
    public void setDefaultCombindDateFormat() {
        mCombinedChart.setDateFormat();
    }

    /**
     * 根据周期显示对应的图表，并返回该图表
     */
    private Chart visibleController(int status) {
        // Hides every child, reveals the chart that matches status and, for combined charts, the
        // indicator panel, then returns the revealed chart or null.
        Chart tempChart = null;
        setGone();
        bar_chart_choose = (RelativeLayout) findViewById(R.id.bar_chart_choose);
        // bar_chart_layout starts hidden, and only the combined-chart cases show it again.
        // Dragging on barChart is re-enabled on every switch.
        bar_chart_layout.setVisibility(GONE);
        barChart.setDragEnabled(true);
        switch (status) {

            // The K-line case calls setDateFormat, while the minute cases 1 to 5 call
            // resetDateFormat. The tick case also hides bar_chart_choose; the K-line case leaves
            // it as it was.
            case STATUS_CHART_KLINE:
                ViewUtils.setViewVisibility(mKLineChartView, VISIBLE);
                bar_chart_layout.setVisibility(GONE);
                mKLineChartView.setDateFormat();
                tempChart = mKLineChartView;
                break;
            case STATUS_CHART_TICK:
                ViewUtils.setViewVisibility(mTickChartView, VISIBLE);
                bar_chart_layout.setVisibility(GONE);
                bar_chart_choose.setVisibility(GONE);
                tempChart = mTickChartView;
                break;
            // Each combined case records its chart in combinedChartView and calls initLable to
            // fill the label rows from the highlighted entry or the rightmost visible one.
            case STATUS_CHART_COMBINED7:
                ViewUtils.setViewVisibility(mCombinedChart7, VISIBLE);
                mCombinedChart7.setDateFormat();
                combinedChartView = mCombinedChart7;
                bar_chart_layout.setVisibility(VISIBLE);
                bar_chart_choose.setVisibility(VISIBLE);
                initLable(mCombinedChart7);
                tempChart = mCombinedChart7;
                break;
            case STATUS_CHART_COMBINED30:
                ViewUtils.setViewVisibility(mCombinedChart30, VISIBLE);
                mCombinedChart30.setDateFormat();
                bar_chart_layout.setVisibility(VISIBLE);
                bar_chart_choose.setVisibility(VISIBLE);
                combinedChartView = mCombinedChart30;
                initLable(mCombinedChart30);
                tempChart = mCombinedChart30;
                break;
            // The literal cases 1 to 5 are the minute period codes. STATUS_CHART_EMPTY has the
            // value 5, so passing it here selects the 60m chart.
            case 1:
                ViewUtils.setViewVisibility(mCombinedChart1m, VISIBLE);
                mCombinedChart1m.resetDateFormat();
                bar_chart_layout.setVisibility(VISIBLE);
                bar_chart_choose.setVisibility(VISIBLE);
                initLable(mCombinedChart1m);
                combinedChartView = mCombinedChart1m;
                tempChart = mCombinedChart1m;
                break;
            case 2:
                ViewUtils.setViewVisibility(mCombinedChart5m, VISIBLE);
                mCombinedChart5m.resetDateFormat();
                bar_chart_layout.setVisibility(VISIBLE);
                bar_chart_choose.setVisibility(VISIBLE);
                combinedChartView = mCombinedChart5m;
                initLable(mCombinedChart5m);
                tempChart = mCombinedChart5m;
                break;
            case 3:
                ViewUtils.setViewVisibility(mCombinedChart15m, VISIBLE);
                mCombinedChart15m.resetDateFormat();
                bar_chart_layout.setVisibility(VISIBLE);
                bar_chart_choose.setVisibility(VISIBLE);
                initLable(mCombinedChart15m);
                combinedChartView = mCombinedChart15m;
                tempChart = mCombinedChart15m;
                break;
            case 4:
                ViewUtils.setViewVisibility(mCombinedChart30m, VISIBLE);
                mCombinedChart30m.resetDateFormat();
                bar_chart_layout.setVisibility(VISIBLE);
                bar_chart_choose.setVisibility(VISIBLE);
                initLable(mCombinedChart30m);
                combinedChartView = mCombinedChart30m;
                tempChart = mCombinedChart30m;
                break;
            case 5:
                ViewUtils.setViewVisibility(mCombinedChart60m, VISIBLE);
                mCombinedChart60m.resetDateFormat();
                bar_chart_layout.setVisibility(VISIBLE);
                bar_chart_choose.setVisibility(VISIBLE);
                initLable(mCombinedChart60m);
                combinedChartView = mCombinedChart60m;
                tempChart = mCombinedChart60m;
                break;
            case STATUS_CHART_COMBINED:
                ViewUtils.setViewVisibility(mCombinedChart, VISIBLE);
                mCombinedChart.setDateFormat();
                initLable(mCombinedChart);
                combinedChartView = mCombinedChart;
                bar_chart_layout.setVisibility(VISIBLE);
                bar_chart_choose.setVisibility(VISIBLE);
                tempChart = mCombinedChart;
                break;
            // The error case shows the mask but returns null, so setChartStatus skips syncChart.
            // Unlisted codes such as STATUS_CHART_LOADING leave every child hidden and return
            // null.
            case STATUS_CHART_ERROR:
                ViewUtils.setViewVisibility(mErrorChartMaskView,
                        VISIBLE);
                bar_chart_layout.setVisibility(GONE);
                break;
            default:
                break;
        }
        return tempChart;
    }

    /**
     * 根据周期取得对应的图表，并与副图同步高亮和偏移
     */
    private Chart getChart(int status) {
        Chart tempChart = null;
        // Reset on each lookup so that the next barChartInit computes its axis maximum from
        // scratch.
        maxVal = 0;
        switch (status) {
            case STATUS_CHART_KLINE:
                mKLineChartView.setDateFormat();
                tempChart = mKLineChartView;
                break;
            case STATUS_CHART_TICK:
                tempChart = mTickChartView;
                break;
            case STATUS_CHART_COMBINED:
                mCombinedChart.setDateFormat();
                // For combined charts, highLightSync points barChart's selection listener at the
                // returned chart, and setOffset evens out the two charts' left and right offsets.
                // Tick and K-line charts are returned without either step.
                highLightSync(mCombinedChart);
                setOffset(mCombinedChart);
                tempChart = mCombinedChart;
                break;
            case STATUS_CHART_COMBINED7:
                mCombinedChart7.setDateFormat();

                highLightSync(mCombinedChart7);
                setOffset(mCombinedChart7);
                tempChart = mCombinedChart7;
                break;
            case STATUS_CHART_COMBINED30:
                mCombinedChart30.setDateFormat();
                setOffset(mCombinedChart30);
                highLightSync(mCombinedChart30);
                tempChart = mCombinedChart30;
                break;
            case 1:
                mCombinedChart1m.resetDateFormat();
                highLightSync(mCombinedChart1m);
                setOffset(mCombinedChart1m);
                tempChart = mCombinedChart1m;
                break;
            case 2:
                mCombinedChart5m.resetDateFormat();
                highLightSync(mCombinedChart5m);
                setOffset(mCombinedChart5m);
                tempChart = mCombinedChart5m;
                break;
            case 3:
                mCombinedChart15m.resetDateFormat();
                highLightSync(mCombinedChart15m);
                setOffset(mCombinedChart15m);
                tempChart = mCombinedChart15m;
                break;
            case 4:
                mCombinedChart30m.resetDateFormat();
                highLightSync(mCombinedChart30m);
                setOffset(mCombinedChart30m);
                tempChart = mCombinedChart30m;
                break;
            case 5:
                mCombinedChart60m.resetDateFormat();
                highLightSync(mCombinedChart60m);
                setOffset(mCombinedChart60m);
                tempChart = mCombinedChart60m;
                break;
            // Unhandled codes return null.
            default:
                break;
        }
        return tempChart;
    }

    /**
     * Hides all eight combined charts, the K-line and tick charts, the mask and the indicator
     * layout. Every status change starts here, so only the child revealed afterwards is visible.
     */
    private void setGone() {
        ViewUtils.setViewVisibility(mCombinedChart,
                GONE);
        ViewUtils.setViewVisibility(mCombinedChart7,
                GONE);
        ViewUtils.setViewVisibility(mCombinedChart30,
                GONE);
        ViewUtils.setViewVisibility(mCombinedChart1m,
                GONE);
        ViewUtils.setViewVisibility(mCombinedChart5m,
                GONE);
        ViewUtils.setViewVisibility(mCombinedChart15m,
                GONE);
        ViewUtils.setViewVisibility(mCombinedChart30m,
                GONE);
        ViewUtils.setViewVisibility(mCombinedChart60m,
                GONE);
        ViewUtils.setViewVisibility(mKLineChartView,
                GONE);
        ViewUtils.setViewVisibility(mTickChartView, GONE);
        ViewUtils.setViewVisibility(mErrorChartMaskView, GONE);
        ViewUtils.setViewVisibility(bar_chart_layout, GONE);
    }

    /**
     * Rebuilds barChart from the model's lineExt rows. Each row holds three indicator values at
     * indexes 0 to 2 and a millisecond timestamp at index 3. Column 2 is drawn as zero-based
     * candles, and the indicator lines use columns 0 and 1 for MACD or 0 to 2 for KDJ and RSI, all
     * on the left axis capped at maxVal. A null model, item or lineExt throws.
     */
    private void barChartInit(KlineChartModel kLineDatasModel, CombinedChartView.DISPLAY_MODE mode, int proPeriod) {

        barChart.setDrawBorders(true);
        barChart.setBorderColor(getResources().getColor(R.color.c_7d84868C));
        barChart.setDescription(null);
        barChart.setDragDecelerationEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setAutoScaleMinMaxEnabled(true);
        // Replays a 400 ms x animation on each rebuild.
        barChart.animateX(400);
        barChart.getLegend().setEnabled(false);


        xAxisBar = barChart.getXAxis();
        // No x axis is drawn on the lower chart; its entries are placed at x = 0 to n-1 by row
        // index.
        xAxisBar.setEnabled(false);
        xAxisBar.setDrawGridLines(false);
        xAxisBar.setDrawAxisLine(false);
        xAxisBar.setDrawGridLines(false);
        xAxisBar.setDrawLabels(false);
        xAxisBar.setTextSize(8);

        // The left axis carries the only visible labels: two of them, with the top one at the axis
        // maximum.
        axisLeftBar = barChart.getAxisLeft();
        axisLeftBar.setDrawGridLines(false);
        axisLeftBar.setDrawAxisLine(false);
        axisLeftBar.setZeroLineWidth(0);
        axisLeftBar.setDrawZeroLine(false);
        axisLeftBar.setTextColor(getResources().getColor(R.color.black));
        axisLeftBar.setDrawLabels(true);
        axisLeftBar.setTextSize(8);
        axisLeftBar.setValueFormatter(new MaskAxisFormatter(this));// 自定义小数点显示
        axisLeftBar.setLabelCount(2, true);// 强制设置为2个标签
        axisLeftBar.setDrawTopYLabelEntry(true);
        // The right axis draws no labels, grid, zero line or axis line.
        axisRightBar = barChart.getAxisRight();
        axisRightBar.setDrawLabels(false);
        axisRightBar.setDrawGridLines(false);
        axisRightBar.setDrawZeroLine(false);
        axisRightBar.setDrawAxisLine(false);
        axisRightBar.setTextSize(8);
        axisRightBar.setValueFormatter(new ChartAxisFormatter(this));
        ArrayList<CandleEntry> yVals1 = new ArrayList<CandleEntry>();
        ArrayList<String> xVals = new ArrayList<String>();
        // Rows are read by index, so each row needs at least four values or get(3) throws.
        List<List<Double>> list = kLineDatasModel.getItem().getLineExt();
        ArrayList<ILineDataSet> k_dataSets = new ArrayList<>();
        CombinedData combinedData = new CombinedData();
        // 左轴最大值取超过当前最大值的那个指标值再加10%
        if (this.isMacd) {
            ArrayList<Entry> yVals2 = new ArrayList<Entry>();
            ArrayList<Entry> yVals3 = new ArrayList<Entry>();
            // maxVal rises at most once per row, checking column 2, then 0, then 1, and each time
            // it is set to 110% of that value. Example from 0: row [2.0, 1.0, 3.0] sets 3.3 from
            // column 2; the next row [4.0, 1.0, 2.0] fails the column 2 test (3.3 is not below
            // 2.0) and sets 4.4 from column 0.
            for (int i = 0; i < list.size(); i++) {
                List<Double> x_arr = list.get(i);
                xVals.add(convertTime(x_arr.get(3) + 0));
                if (maxVal < x_arr.get(2)) {
                    maxVal = x_arr.get(2) + x_arr.get(2) * 0.1;

                } else if (maxVal < x_arr.get(0)) {
                    maxVal = x_arr.get(0) + x_arr.get(0) * 0.1;

                } else if (maxVal < x_arr.get(1)) {
                    maxVal = x_arr.get(1) + x_arr.get(1) * 0.1;
                }
                // Each CandleEntry has a high shadow of 0, a low shadow and close equal to column
                // 2, and an open of 0, so it draws as a bar from zero. Positive values count as
                // increasing and negative ones as decreasing. Values reach float by way of their
                // string form.
                yVals1.add(new CandleEntry(i, 0, Float.valueOf("" + x_arr.get(2)), 0, Float.valueOf("" + x_arr.get(2)), kLineDatasModel));
                yVals2.add(new Entry(i, Float.parseFloat("" + x_arr.get(0))));
                yVals3.add(new Entry(i, Float.parseFloat("" + x_arr.get(1))));

            }
            // MACD draws two lines over the candles: DIFF from column 0 and DEA from column 1.
            k_dataSets.clear();
            k_dataSets.add(setLineChartData(xVals, yVals2, DIFF));
            k_dataSets.add(setLineChartData(xVals, yVals3, DEA));
            combinedData.setData(setDataAttribute(xVals, yVals1, true));

        } else if (this.isKdj) {
            // KDJ and RSI use the same loop: three lines from columns 0, 1 and 2, plus candles
            // from column 2 that setDataAttribute makes transparent.
            ArrayList<Entry> yVals2 = new ArrayList<Entry>();
            ArrayList<Entry> yVals3 = new ArrayList<Entry>();
            ArrayList<Entry> yVals4 = new ArrayList<Entry>();
            for (int i = 0; i < list.size(); i++) {
                List<Double> x_arr = list.get(i);
                if (maxVal < x_arr.get(2)) {
                    maxVal = x_arr.get(2) + x_arr.get(2) * 0.1;

                } else if (maxVal < x_arr.get(0)) {
                    maxVal = x_arr.get(0) + x_arr.get(0) * 0.1;

                } else if (maxVal < x_arr.get(1)) {
                    maxVal = x_arr.get(1) + x_arr.get(1) * 0.1;
                }
                xVals.add(convertTime(x_arr.get(3) + 0));
                yVals2.add(new Entry(i, Float.parseFloat("" + x_arr.get(0))));
                yVals3.add(new Entry(i, Float.parseFloat("" + x_arr.get(1))));
                yVals4.add(new Entry(i, Float.parseFloat("" + x_arr.get(2))));
                yVals1.add(new CandleEntry(i, 0, Float.valueOf("" + x_arr.get(2)), 0, Float.valueOf("" + x_arr.get(2)), kLineDatasModel));

            }
            // false makes setDataAttribute give the candle set a transparent color.
            combinedData.setData(setDataAttribute(xVals, yVals1, false));
            k_dataSets.clear();
            k_dataSets.add(setLineChartData(xVals, yVals2, KDJ_K));
            k_dataSets.add(setLineChartData(xVals, yVals3, KDJ_D));
            k_dataSets.add(setLineChartData(xVals, yVals4, KDJ_J));

        } else if (this.isRsi) {
            ArrayList<Entry> yVals2 = new ArrayList<Entry>();
            ArrayList<Entry> yVals3 = new ArrayList<Entry>();
            ArrayList<Entry> yVals4 = new ArrayList<Entry>();

            for (int i = 0; i < list.size(); i++) {
                List<Double> x_arr = list.get(i);
                if (maxVal < x_arr.get(2)) {
                    maxVal = x_arr.get(2) + x_arr.get(2) * 0.1;

                } else if (maxVal < x_arr.get(0)) {
                    maxVal = x_arr.get(0) + x_arr.get(0) * 0.1;

                } else if (maxVal < x_arr.get(1)) {
                    maxVal = x_arr.get(1) + x_arr.get(1) * 0.1;
                }
                xVals.add(convertTime(x_arr.get(3) + 0));
                yVals2.add(new Entry(i, Float.parseFloat("" + x_arr.get(0))));
                yVals3.add(new Entry(i, Float.parseFloat("" + x_arr.get(1))));
                yVals4.add(new Entry(i, Float.parseFloat("" + x_arr.get(2))));
                yVals1.add(new CandleEntry(i, 0, Float.valueOf("" + x_arr.get(2)), 0, Float.valueOf("" + x_arr.get(2)), kLineDatasModel));

            }
            k_dataSets.clear();
            combinedData.setData(setDataAttribute(xVals, yVals1, false));

            k_dataSets.add(setLineChartData(xVals, yVals2, RSI1));
            k_dataSets.add(setLineChartData(xVals, yVals3, RSI2));
            k_dataSets.add(setLineChartData(xVals, yVals4, RSI3));
        }

        // When no flag is set, maxVal keeps the 0 that getChart left, and the line data holds no
        // sets. The double maximum is converted to float through its string form.
        axisLeftBar.setAxisMaxValue(Float.parseFloat("" + maxVal));//设置左轴最大值

        LineData k_Data = new LineData(k_dataSets);

        // ChartData.setHighlightEnabled applies to every line set it holds, overriding the true
        // value from setLineChartData. In MACD mode only the candles respond to highlighting.
        if (this.isKdj || this.isRsi) {
            k_Data.setHighlightEnabled(true); // 允许该类型图高亮显示，
        } else {
            k_Data.setHighlightEnabled(false);

        }
        // CombinedData keeps one data object per chart type, so the candle data set above and this
        // line data are drawn together.
        combinedData.setData(k_Data);
        barChart.setData(combinedData);
        // DETAIL fixes the window at 40 entries, while FULL lets the zoom range between 42 and
        // 102. Other modes keep barChart's previous range and offsets, and the bottom offset comes
        // from a separate resource for each mode.
        if (mode == CombinedChartView.DISPLAY_MODE.DETAIL) {
            barChart.setVisibleXRangeMinimum(40);
            barChart.setVisibleXRangeMaximum(40);
            barChart.postInvalidate();
            barChart.setViewPortOffsets(getResources().getInteger(R.integer.chart_kline_paddingleft),
                    getResources().getInteger(R.integer.chart_kline_paddingtop),
                    getResources().getInteger(R.integer.chart_kline_paddingright),
                    getResources().getInteger(R.integer.chart_kline_paddingbottom_detail));

        } else if (mode == CombinedChartView.DISPLAY_MODE.FULL) {
            barChart.setVisibleXRangeMinimum(42);
            barChart.setVisibleXRangeMaximum(102);
            barChart.postInvalidate();
            barChart.setViewPortOffsets(getResources().getInteger(R.integer.chart_kline_paddingleft),
                    getResources().getInteger(R.integer.chart_kline_paddingtop),
                    getResources().getInteger(R.integer.chart_kline_paddingright),
                    getResources().getInteger(R.integer.chart_kline_paddingbottom_full));

        }
        // Scrolls only when the period changes, so reloading the same period keeps the current
        // scroll position. The target x is the entry count of getDatas().
        if (this.proPeriod != proPeriod) {
            barChart.moveViewToX(kLineDatasModel.getItem().getDatas().size());
            this.proPeriod = proPeriod;
        }
    }

    /*
    *  将时间戳转换成 HH:mm 的形式
    * */
    private String convertTime(Double timestamp) {
        // Rounds to whole milliseconds. SimpleDateFormat uses the device's default time zone, so
        // 3,600,000 formats as "01:00" only when that zone is UTC.
        long lt = new Long(Math.round(timestamp));
        Timestamp ts = new Timestamp(lt);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String timeStr = sdf.format(ts);
        return timeStr;
    }



    /**
     * Wraps the zero-based candles in one data set on the left axis. With isMacd the candles are
     * filled, positive ones in c_ff5353 and negative ones in c_46b97c, with a 0.5 shadow;
     * otherwise the set is transparent, so its entries stay in the chart but draw nothing visible.
     * Highlights use c_0e2947 and show only the vertical line.
     */
    public CandleData setDataAttribute(ArrayList<String> xVals,  ArrayList<CandleEntry> yVals, boolean isMacd) {

        CandleDataSet set1 = new CandleDataSet(yVals, "数据");

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        if (isMacd) {
            set1.setShadowColor(Color.DKGRAY);
            set1.setShadowWidth(0.5f);
            set1.setDecreasingColor(getResources().getColor(R.color.c_46b97c));

            set1.setDecreasingPaintStyle(Paint.Style.FILL);
            set1.setIncreasingColor(getResources().getColor(R.color.c_ff5353));
            set1.setIncreasingPaintStyle(Paint.Style.FILL);
        } else {
            set1.setColor(getResources().getColor(R.color.transparent));
        }
        set1.setHighLightColor(getResources().getColor(R.color.c_0e2947));//十字线颜色
        // Inverts whatever draw-values flag the new set starts with.
        set1.setDrawValues(!set1.isDrawValuesEnabled());
        set1.setShadowColorSameAsCandle(true);
        set1.setDrawHorizontalHighlightIndicator(false);
        CandleData cd = new CandleData(set1);
        return cd;
    }
    /**
     * Lines up the plot areas of the two charts. On each side, the chart with the smaller offset
     * gets an extra offset equal to the pixel difference converted to dp. Example: a combined left
     * offset of 60 px and a bar left offset of 40 px give barChart an extra left offset of 20 px
     * in dp. Equal offsets take the else branch and add 0 to the combined chart.
     */
    public void setOffset(CombinedChartView combinedChartView) {
        float lineLeft = combinedChartView.getViewPortHandler().offsetLeft();
        float barLeft = barChart.getViewPortHandler().offsetLeft();
        float lineRight = combinedChartView.getViewPortHandler().offsetRight();
        float barRight = barChart.getViewPortHandler().offsetRight();

        if (barLeft < lineLeft) {
            float leftOffset = Utils.convertPixelsToDp(lineLeft - barLeft);
            barChart.setExtraLeftOffset(leftOffset);
        } else {
            combinedChartView.setExtraLeftOffset((Utils.convertPixelsToDp(barLeft - lineLeft)));

        }
        if (barRight < lineRight) {
            barChart.setExtraRightOffset(Utils.convertPixelsToDp(lineRight - barRight));
        } else {
            float rightOffset = Utils.convertPixelsToDp(barRight - lineRight);
            combinedChartView.setExtraRightOffset(rightOffset);
        }
    }

    /**
     * Links gestures both ways: each chart's KlineChartGestureListener receives the other chart,
     * the model and the six value labels. Nothing is wired while onDataSelectedListener is null.
     */
    private void syncChart(KlineChartModel KLineDatasModel, CombinedChartView chart) {

        if (onDataSelectedListener != null)
            {
            chart.setOnChartGestureListener(new KlineChartGestureListener(chart, new CombinedChart[]{barChart}, KLineDatasModel, ma5, ma10, ma20, diff, dea, macd, onDataSelectedListener));
            barChart.setOnChartGestureListener(new KlineChartGestureListener(barChart, new CombinedChart[]{chart}, KLineDatasModel, ma5, ma10, ma20, diff, dea, macd, onDataSelectedListener));
        }
     }

    /**
     * Selections on barChart go to a CombinedSelectionListener bound to leftChart, and selections
     * on leftChart go to a KlineSelectionListener. Each call replaces both listeners, so only the
     * chart looked up most recently stays linked.
     */
    private void highLightSync(CombinedChart leftChart) {

        barChart.setOnChartValueSelectedListener(new CombinedSelectionListener(this, leftChart));
        leftChart.setOnChartValueSelectedListener(new KlineSelectionListener(this));

    }


    /**
     * Builds one 1-px line on the left axis, labeled "ma" plus the code. Colors repeat by position
     * across indicators: the first line of each group is c_46b97c, the second c_ffcf92 and the
     * third c_a0aab8, and unknown codes fall back to c_46b97c. Circles, values and highlight
     * crosshairs are all turned off.
     */
    private LineDataSet setLineChartData(ArrayList<String> xVals, ArrayList<Entry> yVals, int isMacd) {
        LineDataSet set1 = new LineDataSet(yVals, "ma" + isMacd);
        // 赋予数据的图表样式
        set1.setLineWidth(1f);
        set1.setCircleSize(0f);
        switch (isMacd) {
            case DIFF:
                set1.setColor(getResources().getColor(R.color.c_46b97c));
                break;
            case DEA:
                set1.setColor(getResources().getColor(R.color.c_ffcf92));
                break;
            case KDJ_K:
                set1.setColor(getResources().getColor(R.color.c_46b97c));
                break;
            case KDJ_D:
                set1.setColor(getResources().getColor(R.color.c_ffcf92));
                break;
            case KDJ_J:
                set1.setColor(getResources().getColor(R.color.c_a0aab8));
                break;
            case RSI1:
                set1.setColor(getResources().getColor(R.color.c_46b97c));
                break;
            case RSI2:
                set1.setColor(getResources().getColor(R.color.c_ffcf92));
                break;
            case RSI3:
                set1.setColor(getResources().getColor(R.color.c_a0aab8));
                break;
            default:
                set1.setColor(getResources().getColor(R.color.c_46b97c));
                break;

        }

        set1.setHighlightEnabled(true);
        set1.setCircleColor(getResources().getColor(R.color.transparent));
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setHighLightColor(getResources().getColor(R.color.c_0e2947));
        set1.setDrawHighlightIndicators(false);//去掉高亮的十字线
        return set1;
    }
    /**
     * Fills the six labels for one entry: ma5, ma10 and ma20 from baseLine columns 0 to 2, and
     * diff, dea and macd from lineExt columns 0 to 2. The entry is combinedChart's first
     * highlight, or barChart's highest visible x when nothing is highlighted, truncated to an int,
     * so 99.7 gives index 99. It returns early without a model, and an index at or past baseLine's
     * size leaves the labels unchanged. lineExt is read at the same index, so it needs at least as
     * many rows as baseLine.
     */
    final void initLable(CombinedChartView combinedChart) {
        Highlight[] highlights = combinedChart.getHighlighted();
        if (kLineDatasModel == null || kLineDatasModel.getItem() == null) {
            return;
        }
        if (highlights == null || highlights.length == 0) {
            int index = (int) this.barChart.getHighestVisibleX();
            if (index < kLineDatasModel.getItem().getBaseLine().size()) {

                this.ma5.setText(StringUtils.formatNumber(((Double) ((List) this.kLineDatasModel.getItem().getBaseLine().get((int) this.barChart.getHighestVisibleX())).get(0)).doubleValue()));
                this.ma10.setText(StringUtils.formatNumber(((Double) ((List) this.kLineDatasModel.getItem().getBaseLine().get((int) this.barChart.getHighestVisibleX())).get(1)).doubleValue()));
                this.ma20.setText(StringUtils.formatNumber(((Double) ((List) this.kLineDatasModel.getItem().getBaseLine().get((int) this.barChart.getHighestVisibleX())).get(2)).doubleValue()));
                this.diff.setText(StringUtils.formatNumber(((Double) ((List) this.kLineDatasModel.getItem().getLineExt().get((int) this.barChart.getHighestVisibleX())).get(0)).doubleValue()));
                this.dea.setText(StringUtils.formatNumber(((Double) ((List) this.kLineDatasModel.getItem().getLineExt().get((int) this.barChart.getHighestVisibleX())).get(1)).doubleValue()));
                this.macd.setText(StringUtils.formatNumber(((Double) ((List) this.kLineDatasModel.getItem().getLineExt().get((int) this.barChart.getHighestVisibleX())).get(2)).doubleValue()));
            }
        } else {
            int index = (int) highlights[0].getX();
            if (index < kLineDatasModel.getItem().getBaseLine().size()) {
                this.ma5.setText(StringUtils.formatNumber(((Double) ((List) this.kLineDatasModel.getItem().getBaseLine().get((int) highlights[0].getX())).get(0)).doubleValue()));
                this.ma10.setText(StringUtils.formatNumber(((Double) ((List) this.kLineDatasModel.getItem().getBaseLine().get((int) highlights[0].getX())).get(1)).doubleValue()));
                this.ma20.setText(StringUtils.formatNumber(((Double) ((List) this.kLineDatasModel.getItem().getBaseLine().get((int) highlights[0].getX())).get(2)).doubleValue()));
                this.diff.setText(StringUtils.formatNumber(((Double) ((List) this.kLineDatasModel.getItem().getLineExt().get((int) highlights[0].getX())).get(0)).doubleValue()));
                this.dea.setText(StringUtils.formatNumber(((Double) ((List) this.kLineDatasModel.getItem().getLineExt().get((int) highlights[0].getX())).get(1)).doubleValue()));
                this.macd.setText(StringUtils.formatNumber(((Double) ((List) this.kLineDatasModel.getItem().getLineExt().get((int) highlights[0].getX())).get(2)).doubleValue()));
            }

        }

    }

    /**
     * Receives a selected data object and a period code from the gesture listeners created in
     * syncChart.
     */
    public interface DataSelectedListener {
        void onDataSelected(Object dataEntity, int period);
    }

    /**
     * Must be set before setChartStatus, because syncChart wires gestures only while this is
     * non-null; a listener set later takes effect only at the next setChartStatus.
     */
    public void setOndataSelectedListener(DataSelectedListener onDataSelectedListener) {
        this.onDataSelectedListener = onDataSelectedListener;
    }
}
