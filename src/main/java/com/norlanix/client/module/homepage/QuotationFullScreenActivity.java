/*
 * Shows one commodity full screen: a tick chart or one of eight K-line periods picked from a row
 * of tabs, plus a line with the latest price and a line with the values of the point picked on the
 * chart. Each tab click records the period in mCurrentChartStatus, recolours the tabs, puts the
 * chart in its loading state and starts an HTTP request tagged with TAG, whose reply goes to a
 * receiver built with this activity. InnerHandler turns message codes into chart states on the
 * main thread. A scheduler listener and a connection listener are registered only between onResume
 * and onPause, and onDestroy cancels every tagged request and clears the handler.
 */
package com.norlanix.client.module.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.connect.ConnectionClassManager;
import com.norlanix.client.http.connect.ConnectionQuality;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.model.KlineChartModel;
import com.norlanix.client.model.TickChartModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.service.MinuteScheduler;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ChartMaskView;
import com.norlanix.client.ui.widget.ChartViewController;
import com.norlanix.client.ui.widget.PopupMenuView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Implements OnClickListener itself, so one onClick serves all nine period tabs.
 */
public class QuotationFullScreenActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used as the log tag, as the request tag passed to every DataRequestUtils call so that
     * cancelAllRequests(TAG) in onDestroy can find them, and as the activity tag.
     */
    static final String TAG = QuotationFullScreenActivity.class.getSimpleName();

    /**
     * Commodity whose charts are loaded; -1 until parseIntent reads the extra and again after
     * onDestroy, and loadAsyncTask sends nothing while it is zero or below.
     */
    int mCommodityId = -1;
    ChartViewController mChartViewController;

    private TitleBar mTitleBar;
    private PopupMenuView mPopupMenuView;
    private String mTitle;

    private View.OnClickListener mTitleBarLeftTxtListener;
    private View.OnClickListener mTitleBarRightTxtListener1;
    private View.OnClickListener mTitleBarRightTxtListener2;
    private View.OnClickListener mTitleBarRightTxtListener3;

    /**
     * Which chart is shown: 0 for the tick chart, 1 to 8 for the K-line type sent to the server
     * (the tabs set 1, 2, 3, 4 and 5 for 1, 5, 15, 30 and 60 minutes, then 6, 7 and 8 for day,
     * week and month). Tab clicks compare against it to ignore a repeat tap, and loadAsyncTask
     * reads it to reissue the same request.
     */
    private int mCurrentChartStatus;

    private TextView kline_hour;
    private TextView kline_1day;
    private TextView kline_week;
    private TextView kline_month;
    private TextView kline_minute;
    private TextView kline_5minute;
    private TextView kline_15minute;
    private TextView kline_30minute;
    private TextView kline_60minute;

    /**
     * One underline per tab; updateCurrentDivider shows the selected one and makes the rest
     * INVISIBLE, which keeps their space in the layout.
     */
    private View kline_hour_divider;
    private View kline_5day_divider;
    private View kline_1day_divider;
    private View kline_week_divider;
    private View kline_month_divider;
    private View kline_minute_divider;
    private View kline_5minute_divider;
    private View kline_15minute_divider;
    private View kline_30minute_divider;
    private View kline_60minute_divider;

    /**
     * Created in initParams, registered in onResume and removed in onPause.
     */
    private ConnectionChangedListener mConnectionChangedListener;

    /** 最新价与涨跌 */
    private TextView priceText;
    /** 图表上选中点的数据 */
    private TextView lableText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation_fullscreen);
        // parseIntent runs before initListener because that method puts mTitle into the title bar,
        // and initView must precede initListener, which attaches listeners to the views it looks
        // up.
        parseIntent();
        initParams();
        initView();
        initListener();

        // Opens on the tick chart: the first flag lights the hour tab and status 0 matches it, so
        // a first tap on that tab is ignored rather than refetched.
        updateCurrentDivider(true, false, false, false, false, false, false, false, false, false);
        mCurrentChartStatus = 0;
        startTickChartHttpReuqest(mCommodityId);
        // The latest price line is fetched once here, apart from the chart request.
        getCommodityInId();
    }

    private void initParams() {
        mConnectionChangedListener = new ConnectionChangedListener();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // A missing extra yields the default 0, which the check below treats like any other
        // non-positive id.
        mCommodityId = intent.getIntExtra("COMMODITY_ID", 0);
        mTitle = intent.getStringExtra("TITLE");
        if (mCommodityId <= 0) {
            LogUtil.d(TAG, "mCommodityId <= 0");
            this.finish();
        }
    }

    @Override
    protected void initView() {
        mTitleBar     = (TitleBar)findViewById(R.id.title_bar);

        kline_hour = (TextView) findViewById(R.id.kline_hour);
        kline_1day = (TextView) findViewById(R.id.kline_1day);
        kline_week = (TextView) findViewById(R.id.kline_week);
        kline_month = (TextView) findViewById(R.id.kline_month);

        kline_minute = (TextView) findViewById(R.id.kline_minute);
        kline_5minute = (TextView) findViewById(R.id.kline_5minute);
        kline_15minute = (TextView) findViewById(R.id.kline_15minute);
        kline_30minute = (TextView) findViewById(R.id.kline_30minute);
        kline_60minute = (TextView) findViewById(R.id.kline_60minute);

        kline_hour_divider = findViewById(R.id.kline_hour_divider);
        kline_1day_divider = findViewById(R.id.kline_1day_divider);
        kline_week_divider = findViewById(R.id.kline_week_divider);
        kline_month_divider = findViewById(R.id.kline_month_divider);

        kline_minute_divider = findViewById(R.id.kline_minute_divider);
        kline_5minute_divider = findViewById(R.id.kline_5minute_divider);
        kline_15minute_divider = findViewById(R.id.kline_15minute_divider);
        kline_30minute_divider = findViewById(R.id.kline_30minute_divider);
        kline_60minute_divider = findViewById(R.id.kline_60minute_divider);

        ChartMaskView chartMaskView = (ChartMaskView) findViewById(R.id.detail_chart_info);
        // The controller wraps the mask view and switches it between loading, tick, K-line and
        // combined states; it starts in loading until a reply changes it.
        mChartViewController = new ChartViewController(chartMaskView);
        mChartViewController.applyState(ChartViewController.ChartViewState.CHART_LOADING);
        // Minimum heights come from integer resources; the mask reuses the tick chart height.
        mChartViewController.setTickChartMinHeight(getResources().getInteger(R.integer.chart_tick_fullscreen_height));
        mChartViewController.setKlineChartMinHeight(getResources().getInteger(R.integer.chart_kline_fullscreen_height));
        mChartViewController.setChartMaskMinHeight(getResources().getInteger(R.integer.chart_tick_fullscreen_height));
        // Point selection on the mask is reported to a listener holding this activity.
        chartMaskView.setOndataSelectedListener(new FullScreenChartMaskListener(this));
        priceText = (TextView) findViewById(R.id.fullscreen_price);
        lableText = (TextView) findViewById(R.id.fullscreen_lable);
    }

    @Override
    protected void initListener() {
        kline_hour.setOnClickListener(this);
        kline_1day.setOnClickListener(this);
        kline_week.setOnClickListener(this);
        kline_month.setOnClickListener(this);

        kline_minute.setOnClickListener(this);
        kline_5minute.setOnClickListener(this);
        kline_15minute.setOnClickListener(this);
        kline_30minute.setOnClickListener(this);
        kline_60minute.setOnClickListener(this);

        // Tapping the chart mask's retry reloads the chart for the current tab.
        mChartViewController.setRetryClickListener(new FullScreenRetryClickListener(this));
        // A second retry listener, also holding this activity, is set as the backup.
        mChartViewController.setRetryClickListenerBackup(new FullScreenReloadClickListener(this));

        // watch the chart view's size changing event
        mChartViewController.setOnChartViewSizeChangedListener(new ChartViewController.OnChartViewSizeChangedListener() {
            // Height changes are received and ignored here.
            @Override
            public void onSizeChanged(int height) {
            }
        });

        // Each title bar handler is its own class given this activity, kept in a field before
        // being passed to setTitleInfo.
        mTitleBarLeftTxtListener = new FullScreenBackClickListener(this);

        mTitleBarRightTxtListener1 = new FullScreenLongClickListener(this);

        mTitleBarRightTxtListener2 = new FullScreenShortClickListener(this);

        mTitleBarRightTxtListener3 = new FullScreenCloseClickListener(this);

        // Arguments in order: back icon, title from the intent, the two text buttons labelled go
        // long and go short, the shrink-screen icon, then the left handler and the three right
        // handlers in the same order as those buttons.
        mTitleBar.setTitleInfo(
                R.mipmap.top_icon_back,
                mTitle,
                "做多",
                "做空",
                R.mipmap.icon_shrink_screen,
                mTitleBarLeftTxtListener,
                mTitleBarRightTxtListener1,
                mTitleBarRightTxtListener2,
                mTitleBarRightTxtListener3
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // mOnScheduleTaskCallBack is a field initialised at construction, so it exists by now;
        // registering only while resumed keeps scheduler callbacks from reaching the screen while
        // it is paused.
        MinuteScheduler.getInstance().registerListener(mOnScheduleTaskCallBack);
        ConnectionClassManager.getInstance().register(mConnectionChangedListener);

        // Session and page timing for the analytics SDK; each call pairs with its counterpart in
        // onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("QuotationFullScreenActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the same instances registered in onResume, so unregistering matches the earlier
        // registration.
        MinuteScheduler.getInstance().unregisterListener(mOnScheduleTaskCallBack);
        ConnectionClassManager.getInstance().remove(mConnectionChangedListener);

        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("QuotationFullScreenActivity");
    }

    private void startTickChartHttpReuqest(int commodityId) {
        // Requests the tick line for the commodity; the reply is parsed into TickChartModel and
        // handed to a receiver holding this activity.
        HttpTaskManager.startStringRequest(
            DataRequestUtils.getTLineRequestParam(TAG, CtradeCodeManager.ctradeCode, commodityId),
            JsonParserFactory.parseBaseModel(TickChartModel.class),
            new FullScreenTickResultReceiver(this));
    }

    /**
     * K-line of the type (1 to 8), 40 bars, with the default MA and MACD indicators.
     */
    private void startKlineChartHttpReuqest(int commodityId, int klineType) {
        // The receiver is given klineType along with the activity, and the reply is parsed into
        // KlineChartModel.
        HttpTaskManager.startStringRequest(
            DataRequestUtils.getKLineRequestParam(TAG, CtradeCodeManager.ctradeCode, commodityId, klineType, 40, 1, "MA", "MACD"),
            JsonParserFactory.parseBaseModel(KlineChartModel.class),
            new FullScreenKlineResultReceiver(this, klineType));
    }

    /**
     * 商品最新行情
     */
    final void getCommodityInId() {
        // The reply is parsed into CommodityAndQuotationListModel, whose ItemEntity is the type
        // refrashCommodity displays.
        HttpTaskManager.startStringRequest(
            DataRequestUtils.getCommodityInfoRequestParam(TAG, CtradeCodeManager.ctradeCode, mCommodityId),
            JsonParserFactory.parseBaseModel(CommodityAndQuotationListModel.class),
            new FullScreenCommodityResultReceiver(this));
    }

    /**
     * Shows the latest price and its change, red when up or flat, green when down.
     */
    final void refrashCommodity(CommodityAndQuotationListModel.ItemEntity item) {
        // No item or no tape leaves the previous text and colour in place.
        if (item == null || item.getTape() == null) {
            return;
        }
        // A plus sign is added only when the change is above zero, and the percent takes its sign
        // test from the change too. For example newPrice 3520.5, change 12.3 and fPercent 0.0035
        // give the parts 3520.5, +12.3 and +0.35% before formatDecimal formats them, joined by two
        // spaces.
        float change = item.getTape().getfPrice();
        priceText.setText(StringUtils.formatDecimal(item.getTape().getNewPrice()) + "  "
                + (change > 0 ? "+" : "") + StringUtils.formatDecimal(change) + "  "
                + (change > 0 ? "+" : "") + StringUtils.formatDecimal(item.getTape().getfPercent() * 100f) + "%");
        priceText.setTextColor(change < 0 ? 0xFF46B97C : 0xFFFF5353);
    }

    /**
     * The values of the point picked on the chart: price and average for the tick chart, open,
     * close, high and low for a K-line; nothing picked hides the line.
     */
    @SuppressWarnings("unchecked")
    final void initLable(Object dataset, int index) {
        // Both datas and datas2 are read at the same index, so index must be valid in both lists;
        // element 1 of each point is the value shown.
        if (dataset instanceof TickChartModel) {
            TickChartModel.ItemEntity item = ((TickChartModel) dataset).getItem();
            lableText.setVisibility(View.VISIBLE);
            lableText.setText("价格 " + StringUtils.format(item.getDatas().get(index).get(1))
                    + "  均价 " + StringUtils.format(item.getDatas2().get(index).get(1)));
        } else if (dataset instanceof KlineChartModel) {
            // Each bar holds open, high, low and close at elements 1 to 4, so the label reorders
            // them to open, close, high, low; element 0 is not shown.
            List<Double> bar = ((KlineChartModel) dataset).getItem().getDatas().get(index);
            lableText.setVisibility(View.VISIBLE);
            lableText.setText("开 " + StringUtils.format(bar.get(1)) + "  收 " + StringUtils.format(bar.get(4))
                    + "  高 " + StringUtils.format(bar.get(2)) + "  低 " + StringUtils.format(bar.get(3)));
        } else if (dataset == null) {
            lableText.setVisibility(View.GONE);
        }
    }

    /**
     * Reissues the request for whatever mCurrentChartStatus holds, without touching the tabs or
     * the loading state; once onDestroy has set the id to -1 it returns before sending anything.
     */
    final void loadAsyncTask() {
        if (mCommodityId <= 0) {
            LogUtil.d(TAG, "mCommodityId <= 0");
            return;
        }

        // Status 0 is the tick chart and 1 to 8 pass straight through as the K-line type, e.g.
        // status 6 after the day tab requests type 6; any other value sends nothing.
        switch (mCurrentChartStatus) {
            case 0:
                startTickChartHttpReuqest(mCommodityId);
                break;
            case 1:
                startKlineChartHttpReuqest(mCommodityId, 1);
                break;
            case 2:
                startKlineChartHttpReuqest(mCommodityId, 2);
                break;
            case 3:
                startKlineChartHttpReuqest(mCommodityId, 3);
                break;
            case 4:
                startKlineChartHttpReuqest(mCommodityId, 4);
                break;
            case 5:
                startKlineChartHttpReuqest(mCommodityId, 5);
                break;
            case 6:
                startKlineChartHttpReuqest(mCommodityId, 6);
                break;
            case 7:
                startKlineChartHttpReuqest(mCommodityId, 7);
                break;
            case 8:
                startKlineChartHttpReuqest(mCommodityId, 8);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch acts only when its tab differs from mCurrentChartStatus, then moves the
        // underline and colour, records the new status, shows loading and starts the request, so a
        // reload triggered meanwhile uses the new period.
        if (v != null) {
            switch (v.getId()) {
                // The hour tab shows the tick chart, status 0, not a K-line.
                case R.id.kline_hour:
                    if (mCurrentChartStatus != 0) {
                        updateCurrentDivider(true, false, false, false, false, false, false, false, false, false);
                        mCurrentChartStatus = 0;
                        mChartViewController.applyState(ChartViewController.ChartViewState.CHART_LOADING);
                        startTickChartHttpReuqest(mCommodityId);
                    }
                    break;
                case R.id.kline_1day:
                    if (mCurrentChartStatus != 6) {
                        updateCurrentDivider(false, false, true, false, false, false, false, false, false, false);
                        mCurrentChartStatus = 6;
                        mChartViewController.applyState(ChartViewController.ChartViewState.CHART_LOADING);
                        // Day, week and month tabs call setDefaultCombindDateFormat, while the
                        // minute-based tabs call resetDefaultCombindDateFormat, before their
                        // requests.
                        mChartViewController.setDefaultCombindDateFormat();
                        startKlineChartHttpReuqest(mCommodityId, 6);
                    }
                    break;
                case R.id.kline_week:
                    if (mCurrentChartStatus != 7) {
                        updateCurrentDivider(false, false, false, true, false, false, false, false, false, false);
                        mCurrentChartStatus = 7;
                        mChartViewController.applyState(ChartViewController.ChartViewState.CHART_LOADING);
                        mChartViewController.setDefaultCombindDateFormat();
                        startKlineChartHttpReuqest(mCommodityId, 7);
                    }
                    break;
                case R.id.kline_month:
                    if (mCurrentChartStatus != 8) {
                        updateCurrentDivider(false, false, false, false, true, false, false, false, false, false);
                        mCurrentChartStatus = 8;
                        mChartViewController.applyState(ChartViewController.ChartViewState.CHART_LOADING);
                        mChartViewController.setDefaultCombindDateFormat();
                        startKlineChartHttpReuqest(mCommodityId, 8);
                    }
                    break;
                case R.id.kline_minute:
                    if (mCurrentChartStatus != 1) {
                        updateCurrentDivider(false, false, false, false, false, true, false, false, false, false);
                        mCurrentChartStatus = 1;
                        mChartViewController.applyState(ChartViewController.ChartViewState.CHART_LOADING);
                        mChartViewController.resetDefaultCombindDateFormat();
                        startKlineChartHttpReuqest(mCommodityId, 1);
                    }
                    break;
                case R.id.kline_5minute:
                    if (mCurrentChartStatus != 2) {
                        updateCurrentDivider(false, false, false, false, false, false, true, false, false, false);
                        mCurrentChartStatus = 2;
                        mChartViewController.applyState(ChartViewController.ChartViewState.CHART_LOADING);
                        mChartViewController.resetDefaultCombindDateFormat();
                        startKlineChartHttpReuqest(mCommodityId, 2);
                    }
                    break;
                case R.id.kline_15minute:
                    if (mCurrentChartStatus != 3) {
                        updateCurrentDivider(false, false, false, false, false, false, false, true, false, false);
                        mCurrentChartStatus = 3;
                        mChartViewController.applyState(ChartViewController.ChartViewState.CHART_LOADING);
                        mChartViewController.resetDefaultCombindDateFormat();
                        startKlineChartHttpReuqest(mCommodityId, 3);
                    }
                    break;
                case R.id.kline_30minute:
                    if (mCurrentChartStatus != 4) {
                        updateCurrentDivider(false, false, false, false, false, false, false, false, true, false);
                        mCurrentChartStatus = 4;
                        mChartViewController.applyState(ChartViewController.ChartViewState.CHART_LOADING);
                        mChartViewController.resetDefaultCombindDateFormat();
                        startKlineChartHttpReuqest(mCommodityId, 4);
                    }
                    break;
                case R.id.kline_60minute:
                    if (mCurrentChartStatus != 5) {
                        updateCurrentDivider(false, false, false, false, false, false, false, false, false, true);
                        mCurrentChartStatus = 5;
                        mChartViewController.applyState(ChartViewController.ChartViewState.CHART_LOADING);
                        mChartViewController.resetDefaultCombindDateFormat();
                        startKlineChartHttpReuqest(mCommodityId, 5);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Flags follow the divider field order; the second one, for five days, has no text tab and
     * every caller passes false. Each flag makes its underline visible or invisible and, for the
     * nine tabs, colours the text red or c_7988a4; exactly one true flag keeps a single tab
     * highlighted.
     */
    private void updateCurrentDivider(
        boolean isHourSelected,
        boolean isFiveDaySelected,
        boolean isOneDaySelected,
        boolean isWeekSelected,
        boolean isMonthSelected,
        boolean isMinuteSelected,
        boolean isFiveMinuteSelected,
        boolean isFifteenMinuteSelected,
        boolean isThirtyMinuteSelected,
        boolean isSixtyMinuteSelected
    ) {
        ViewUtils.setViewVisibility(kline_hour_divider, isHourSelected ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setViewVisibility(kline_5day_divider, isFiveDaySelected ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setViewVisibility(kline_1day_divider, isOneDaySelected ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setViewVisibility(kline_week_divider, isWeekSelected ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setViewVisibility(kline_month_divider, isMonthSelected ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setViewVisibility(kline_minute_divider, isMinuteSelected ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setViewVisibility(kline_5minute_divider, isFiveMinuteSelected ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setViewVisibility(kline_15minute_divider, isFifteenMinuteSelected ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setViewVisibility(kline_30minute_divider, isThirtyMinuteSelected ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setViewVisibility(kline_60minute_divider, isSixtyMinuteSelected ? View.VISIBLE : View.INVISIBLE);

        kline_hour.setTextColor(isHourSelected ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));
        kline_1day.setTextColor(isOneDaySelected ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));
        kline_week.setTextColor(isWeekSelected ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));
        kline_month.setTextColor(isMonthSelected ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));

        kline_minute.setTextColor(isMinuteSelected ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));
        kline_5minute.setTextColor(isFiveMinuteSelected ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));
        kline_15minute.setTextColor(isFifteenMinuteSelected ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));
        kline_30minute.setTextColor(isThirtyMinuteSelected ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));
        kline_60minute.setTextColor(isSixtyMinuteSelected ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the id at -1, a late loadAsyncTask call returns before sending anything.
        mCommodityId = -1;
        // Cancels every request whose parameters were built with TAG, which covers the tick,
        // K-line and commodity requests above.
        HttpTaskManager.cancelAllRequests(TAG);
        if (null != mInnerHandler) {
            // A null token removes all pending messages and callbacks, so no queued state change
            // reaches the chart after destroy.
            mInnerHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * Entry point for other screens; the intent comes from ActivityIntents, and parseIntent reads
     * the COMMODITY_ID and TITLE extras from it.
     */
    public static void startActivity(Context context, int commodityId, String title) {
        context.startActivity(ActivityIntents.quotationFullScreenIntent(context, commodityId, title));
    }

    /**
     * Built at construction with this activity and registered only between onResume and onPause.
     */
    private MinuteScheduler.MinuteListener mOnScheduleTaskCallBack = new FullScreenTimerTaskListener(this);

    /**
     * Tick and K-line codes sit far above 8, so they cannot be taken for the K-line types 1 to 8
     * handled in the default branch.
     */
    private static final int MESSAGE_PARAM_TICK = 49001;
    private static final int MESSAGE_PARAM_KLINE = 49002;
    /** The chart state of each K-line type 1 to 8. */
    private static final ChartViewController.ChartViewState[] COMBINED_STATES = {
            ChartViewController.ChartViewState.CHART_COMBINED1M, ChartViewController.ChartViewState.CHART_COMBINED5M,
            ChartViewController.ChartViewState.CHART_COMBINED15M, ChartViewController.ChartViewState.CHART_COMBINED30M,
            ChartViewController.ChartViewState.CHART_COMBINED60M, ChartViewController.ChartViewState.CHART_COMBINED,
            ChartViewController.ChartViewState.CHART_COMBINED7, ChartViewController.ChartViewState.CHART_COMBINED30};
    private final int DELAYMILLIS = 200;
    /**
     * Created with the activity; onDestroy empties its queue.
     */
    InnerHandler mInnerHandler = new InnerHandler(this);
    /**
     * Static, holding the activity through a WeakReference, so a queued message does not keep a
     * destroyed activity reachable.
     */
    static class InnerHandler extends Handler {

        private WeakReference<QuotationFullScreenActivity> activityRef;

        public InnerHandler(QuotationFullScreenActivity activity) {
            activityRef = new WeakReference<QuotationFullScreenActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // get() returns null once the activity has been collected, and the message is then
            // dropped.
            QuotationFullScreenActivity activity = activityRef.get();
            if (null != activity) {
                switch (msg.what) {
                    case MESSAGE_PARAM_TICK:
                        activity.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_TICK);
                        break;
                    case MESSAGE_PARAM_KLINE:
                        activity.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_KLINE);
                        break;
                    default:
                        // A K-line reply posts its type, 1 to 8: the combined chart of that period.
                        if (msg.what >= 1 && msg.what <= COMBINED_STATES.length) {
                            // Type n maps to index n - 1: msg.what 3 gives COMBINED_STATES[2],
                            // CHART_COMBINED15M, and 6 gives CHART_COMBINED; 0, negatives and
                            // values from 9 up change nothing.
                            activity.mChartViewController.applyState(COMBINED_STATES[msg.what - 1]);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Only logs bandwidth changes; registered in onResume and removed in onPause.
     */
    private class ConnectionChangedListener implements ConnectionClassManager.ConnectionClassStateChangeListener {
        @Override
        public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
            LogUtil.i(TAG, "onBandwidthStateChange ===========  " + bandwidthState.toString());
        }
    }
}
