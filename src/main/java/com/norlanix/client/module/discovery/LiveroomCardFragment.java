/*
 * Shows a commodity's price chart in the live room: a tick chart or a candle chart for one of
 * eight periods, plus today's position list for a logged-in trading account. A commodity arrives
 * as an EventBus ItemEntity event while the fragment is resumed. That event stores mCommodityId
 * and commodityCode, and the current chart status (0 for ticks, 1 to 8 for periods) picks the HTTP
 * request to start. Tab clicks, the period popup and indicator events change the status or
 * indicator types and request again through the same methods. Results go to separate receiver
 * classes. EventBus, minute scheduler and bandwidth subscriptions are made in onResume and dropped
 * in onPause.
 */
package com.norlanix.client.module.discovery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.adapter.TodayPositionListAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.connect.ConnectionClassManager;
import com.norlanix.client.http.connect.ConnectionQuality;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.ChartEventModel;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.model.KlineChartModel;
import com.norlanix.client.model.TickChartModel;
import com.norlanix.client.model.TitleBarStatusModel;
import com.norlanix.client.model.TodayPositionListModel;
import com.norlanix.client.service.MinuteScheduler;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.fragment.BaseFragment;
import com.norlanix.client.ui.widget.ChartMaskView;
import com.norlanix.client.ui.widget.ChartViewController;
import com.norlanix.client.ui.widget.MenuItem;
import com.norlanix.client.ui.widget.NoScrollListview;
import com.norlanix.client.ui.widget.PopupMenuView;
import com.norlanix.client.ui.widget.PopupMinuteMenuView;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ScreenUtils;
import com.norlanix.client.util.ViewUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * K线图 Fragment
 */
@NBSInstrumented
public class LiveroomCardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Also used as the tag of every request built here, and returned by getActivityTag.
     */
    static final String TAG = LiveroomCardFragment.class.getSimpleName();
    private TextView kline_hour;
    private TextView kline_1day;
    private TextView kline_week;
    private TextView kline_month;
    private TextView kline_minute;
    private View kline_hour_divider;
    private View kline_5day_divider;
    private View kline_1day_divider;
    private View kline_week_divider;
    private View kline_month_divider;
    private View kline_minute_divider;
    /**
     * Today's position list. It is visible only when the user and the trading account are both
     * logged in and the commodity code is non-empty; otherwise it is hidden.
     */
    NoScrollListview tradeList;
    TodayPositionListAdapter adapter;
    TodayPositionListModel preModel;

    private ArrayList<MenuItem> mMenuList = new ArrayList<MenuItem>();

    public ChartViewController mChartViewController;
    /**
     * 0 selects the tick chart, and 1 to 8 select the candle periods 1, 5, 15, 30 and 60 minutes,
     * day, week and month, as the request switch notes. It starts at 0, so the first commodity
     * loads ticks.
     */
    int mCurrentChartStatus;
    /**
     * -1 means no commodity yet. loadAsyncTask and the tab clicks skip requests while it is
     * negative, and onDestroy sets it back to -1.
     */
    int mCommodityId = -1;
    /**
     * These codes sit apart from the period codes 1 to 8, which ChartHandler handles too.
     */
    private final static int MESSAGE_PARAM_TICK = 39001;
    private final static int MESSAGE_PARAM_KLINE = 39002;
    private final int DELAYMILLIS = 200;
    String commodityCode;
    PopupMenuView mPopupMenuView;
    /**
     * Its pending callbacks and messages are cleared in onDestroy.
     */
    ChartHandler mInnerHandler = new ChartHandler(this);
    boolean isFirst = true;


    /**
     * Lower indicator type sent with every candle request. ChartEventModel events switch it among
     * MACD, KDJ and RSI.
     */
    private String lineType = "MACD";
    /**
     * Main chart overlay type, MA or BOLL, also sent with every candle request.
     */
    private String baselineType = "MA";
    /**
     * Filled in onResume from the application's cached tags, or from the account codes, which are
     * then cached.
     */
    List<String> totalTimeList;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Both strings go into the arguments bundle so they survive fragment re-creation. onCreate
     * reads them back.
     */
    public static LiveroomCardFragment newInstance(String param1, String param2) {
        LiveroomCardFragment fragment = new LiveroomCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public LiveroomCardFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kline_info, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. initParams fills the menu list used by the minute tab, and initView must
        // find the views before initListener attaches listeners to them.
        initParams();
        initView(view);
        initListener();
    }


    /**
     * Builds one MenuItem per string of the minute_array resource. Clearing first keeps the list
     * from doubling when the view is created again. The step is skipped while the fragment is not
     * added, because getResources needs a host.
     */
    private void initParams() {
        if (isAdded()) {
            String[] menuArray = getResources().getStringArray(R.array.minute_array);
            mMenuList.clear();
            for (String menuString : menuArray) {
                MenuItem menuITem = new MenuItem(menuString);
                mMenuList.add(menuITem);
            }
        }
    }

    /**
     * Finds the tab labels, underline views and list, and wraps the chart view in a controller.
     * Every chart's minimum height is 300 px, matching the setChartMinHeight calls in ChartHandler.
     */
    private void initView(View root) {
        kline_hour = (TextView) root.findViewById(R.id.kline_hour);
        kline_1day = (TextView) root.findViewById(R.id.kline_1day);
        kline_week = (TextView) root.findViewById(R.id.kline_week);
        kline_month = (TextView) root.findViewById(R.id.kline_month);
        kline_minute = (TextView) root.findViewById(R.id.kline_minute);

        kline_hour_divider = root.findViewById(R.id.kline_hour_divider);
        kline_1day_divider = root.findViewById(R.id.kline_1day_divider);
        kline_week_divider = root.findViewById(R.id.kline_week_divider);
        kline_month_divider = root.findViewById(R.id.kline_month_divider);
        kline_minute_divider = root.findViewById(R.id.kline_minute_divider);

        tradeList = (NoScrollListview) root.findViewById(R.id.trade_listView);

        ChartMaskView chartMaskView = (ChartMaskView) root.findViewById(R.id.detail_chart_info);
        // Every later chart state change, height setting and retry listener goes through this
        // controller.
        mChartViewController = new ChartViewController(chartMaskView);
        if (isAdded()) {
            mChartViewController.setTickChartMinHeight(300);
            mChartViewController.setKlineChartMinHeight(300);
            mChartViewController.setCombinedChartMinHeight(300);
            mChartViewController.setChartMaskMinHeight(300);
        }
        chartMaskView.enableTickAttr(true);
        chartMaskView.enableKlineAttr(true);


    }

    private void initListener() {
        kline_hour.setOnClickListener(this);
        kline_1day.setOnClickListener(this);
        kline_week.setOnClickListener(this);
        kline_month.setOnClickListener(this);
        kline_minute.setOnClickListener(this);
        mChartViewController.setRetryClickListener(new CardRetryClickListener(this));
        mChartViewController.setRetryClickListenerBackup(new CardReloadClickListener(this));
    }


    /**
     * Only logs the new connection quality; it changes no chart state.
     */
    private class BandwidthStateListener implements ConnectionClassManager.ConnectionClassStateChangeListener {

        @Override
        public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
            LogUtil.i(TAG, "onBandwidthStateChange ===========  " + bandwidthState.toString());
        }
    }

    /**
     * These are created with the fields so that the same instances registered in onResume are
     * removed in onPause. Creating new ones each time would leave the old ones registered.
     */
    private MinuteScheduler.MinuteListener mOnScheduleTaskCallBack = new CardTimerTaskListener(this);
    private BandwidthStateListener mConnectionChangedListener = new BandwidthStateListener();

    @Override
    public void onResume() {
        super.onResume();
        // One subscription for both onEvent(ChartEventModel) and onEvent(ItemEntity). It is dropped
        // by unregister in onPause.
        EventBus.getDefault().register(this);
        MinuteScheduler.getInstance().registerListener(mOnScheduleTaskCallBack);
        ConnectionClassManager.getInstance().register(mConnectionChangedListener);
        // Cached tags win. Only when the application has none are the account codes read and
        // stored, so later resumes reuse them.
        if (QilinApplication.getInstance().getTags() != null) {
            totalTimeList = QilinApplication.getInstance().getTags();
        } else {
            totalTimeList = AccountInfoManager.getInstance().getAccountCodes();
            QilinApplication.getInstance().setTags(totalTimeList);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        MinuteScheduler.getInstance().unregisterListener(mOnScheduleTaskCallBack);
        ConnectionClassManager.getInstance().remove(mConnectionChangedListener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Rejects a null item, a null list or a negative commodity id before any state changes, so the
     * previous chart stays. For a valid item it reapplies the highlight for the current status,
     * records the commodity, loads or hides positions, and requests that status's chart.
     */
    public void onEvent(CommodityAndQuotationListModel.ItemEntity detailData) {

        if (detailData == null || detailData.getList() == null
                || detailData.getList().getCommodityId() < 0) {
            // 这次数据非法，拦截
            LogUtil.d(TAG, "onEvent mCommodityId is illegal !!!");
            return;
        }
        // Status 1 is posted here and in loadAsyncTask before a chart request. Status 3 is posted
        // when the period popup opens.
        EventBus.getDefault().post(new TitleBarStatusModel(1));

        // Reapplies the highlight for the status kept from before. 0 lights the hour tab. 1 to 5
        // share the minute tab and reset the date format. 6 to 8 light day, week or month and set
        // the default date format. The assignments leave the status unchanged.
        switch (mCurrentChartStatus) {
            case 0:
                updateCurrentDivider(true, false, false, false, false, false);
                mCurrentChartStatus = 0;
                break;
            case 1:

                updateCurrentDivider(false, false, false, false, false, true);
                mCurrentChartStatus = 1;
                mChartViewController.resetDefaultCombindDateFormat();
                break;
            case 2:

                updateCurrentDivider(false, false, false, false, false, true);
                mCurrentChartStatus = 2;
                mChartViewController.resetDefaultCombindDateFormat();
                break;
            case 3:

                updateCurrentDivider(false, false, false, false, false, true);
                mCurrentChartStatus = 3;
                mChartViewController.resetDefaultCombindDateFormat();
                break;
            case 4:

                updateCurrentDivider(false, false, false, false, false, true);
                mCurrentChartStatus = 4;
                mChartViewController.resetDefaultCombindDateFormat();
                break;
            case 5:

                updateCurrentDivider(false, false, false, false, false, true);
                mCurrentChartStatus = 5;
                mChartViewController.resetDefaultCombindDateFormat();
                break;
            case 6:

                updateCurrentDivider(false, false, true, false, false, false);
                mCurrentChartStatus = 6;
                mChartViewController.setDefaultCombindDateFormat();
                break;
            case 7:

                updateCurrentDivider(false, false, false, true, false, false);
                mCurrentChartStatus = 7;
                mChartViewController.setDefaultCombindDateFormat();
                break;
            case 8:

                updateCurrentDivider(false, false, false, false, true, false);
                mCurrentChartStatus = 8;
                mChartViewController.setDefaultCombindDateFormat();
                break;
            default:
                break;
        }

        // Both values come from the event's list entry. They are stored only after the highlight
        // update.
        mCommodityId = detailData.getList().getCommodityId();
        commodityCode = detailData.getList().getCode();
        // Positions need the user and the trading account both logged in and a non-empty code.
        // Every other case hides the list.
        if (UserInfoManager.getInstance().isLoggedIn()) {

            if (AccountInfoManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(commodityCode)) {
                getPositionData(commodityCode);
                tradeList.setVisibility(View.VISIBLE);
            } else {
                tradeList.setVisibility(View.GONE);
            }
        } else {
            tradeList.setVisibility(View.GONE);
        }

        // Uses the same mapping as loadAsyncTask: the period number passed is the status itself.
        switch (mCurrentChartStatus) {
            case 0:
                startTickChartHttpReuqest(mCommodityId);
                break;
            case 1:
                // 1min
                startKlineChartHttpReuqest(mCommodityId, 1);
                break;
            case 2:
                // 5min
                startKlineChartHttpReuqest(mCommodityId, 2);
                break;
            case 3:
                // 15min
                startKlineChartHttpReuqest(mCommodityId, 3);
                break;
            case 4:
                // 30min
                startKlineChartHttpReuqest(mCommodityId, 4);
                break;
            case 5:
                // 60min
                startKlineChartHttpReuqest(mCommodityId, 5);
                break;
            case 6:
                // 1day
                startKlineChartHttpReuqest(mCommodityId, 6);
                break;
            case 7:
                // 1week
                startKlineChartHttpReuqest(mCommodityId, 7);
                break;
            case 8:
                // 1month
                startKlineChartHttpReuqest(mCommodityId, 8);
                break;
            default:
                break;
        }

    }


    /**
     * Unlike the candle request, this method does not check the id; every caller shown checks it
     * first. The reply goes to a TickChartResultReceiver that holds this fragment.
     */
    private void startTickChartHttpReuqest(int commodityId) {
        HttpTaskManager.startStringRequest(
                DataRequestUtils.getTLineRequestParam(TAG, CtradeCodeManager.ctradeCode, commodityId),
                JsonParserFactory.parseBaseModel(TickChartModel.class),
                new TickChartResultReceiver(this));
    }


    /**
     * Returns early on a negative id. The current lineType and baselineType go into the request,
     * and linetype is also given to the receiver.
     */
    final void startKlineChartHttpReuqest(int commodityId, int linetype) {
        if (commodityId < 0) {
            return;
        }
        HttpTaskManager.startStringRequest(
                DataRequestUtils.getKLineRequestParam(TAG, CtradeCodeManager.ctradeCode,
                        commodityId, linetype, 40, 1, baselineType, lineType),
                JsonParserFactory.parseBaseModel(KlineChartModel.class),
                new KlineChartResultReceiver(this, linetype));
    }

    /**
     * Re-requests the chart for the current status and commodity, for example after an indicator
     * type change. Unlike onEvent(ItemEntity), it leaves the tab highlight and positions alone. It
     * does nothing until a commodity has arrived.
     */
    final void loadAsyncTask() {
        if (mCommodityId < 0) {
            LogUtil.d(TAG, "mCommodityId < 0");
            return;
        }

        EventBus.getDefault().post(new TitleBarStatusModel(1));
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
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Tapping the tab that is already selected does nothing, because each case checks the
        // status first.
        switch (v.getId()) {
            case R.id.kline_hour:
                if (mCurrentChartStatus != 0) {
                    updateCurrentDivider(true, false, false, false, false, false);
                    mCurrentChartStatus = 0;
                    // A tap before any commodity arrives only changes the highlight and status.
                    // The next ItemEntity event then requests that chart.
                    if (mCommodityId >= 0) {
                        startTickChartHttpReuqest(mCommodityId);
                    }
                }

                break;

            case R.id.kline_1day:
                if (mCurrentChartStatus != 6) {

                    updateCurrentDivider(false, false, true, false, false, false);
                    mCurrentChartStatus = 6;
                    mChartViewController.setDefaultCombindDateFormat();
                    if (mCommodityId >= 0) {
                        startKlineChartHttpReuqest(mCommodityId, 6);
                    }
                }

                break;

            case R.id.kline_week:
                if (mCurrentChartStatus != 7) {

                    updateCurrentDivider(false, false, false, true, false, false);
                    mCurrentChartStatus = 7;
                    mChartViewController.setDefaultCombindDateFormat();
                    if (mCommodityId >= 0) {
                        startKlineChartHttpReuqest(mCommodityId, 7);
                    }
                }

                break;


            case R.id.kline_month:
                if (mCurrentChartStatus != 8) {

                    updateCurrentDivider(false, false, false, false, true, false);
                    mCurrentChartStatus = 8;
                    mChartViewController.setDefaultCombindDateFormat();
                    if (mCommodityId >= 0) {
                        startKlineChartHttpReuqest(mCommodityId, 8);
                    }
                }

                break;


            case R.id.kline_minute:
                // No popup opens when the menu list is empty, for example when initParams ran
                // while the fragment was not added.
                if (ListUtils.isEmpty(mMenuList)) {
                    LogUtil.d(TAG, "mMenuList is null!!!");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }


                // A new popup is built on each tap with one row per menu item. The chosen period
                // is handled by KlineSpinnerListener; this tap changes neither the status nor the
                // highlight.
                final int ROWS = mMenuList.size();
                mPopupMenuView = new PopupMinuteMenuView(getActivity(), ROWS);
                mPopupMenuView.setMenuItems(mMenuList);
                mPopupMenuView.setOnSpinnerItemSelectedListener(new KlineSpinnerListener(this));
                // Offsets of -5 dp and -2 dp shift the popup left and up from its drop-down
                // position under the tab.
                mPopupMenuView.showAsDropDown(kline_minute, ScreenUtils.dpToPx(this.getActivity(), -5.0F), ScreenUtils.dpToPx(this.getActivity(), -2.0F));
                EventBus.getDefault().post(new TitleBarStatusModel(3));
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Shows the underline of each tab whose flag is true and makes the others INVISIBLE, which
     * keeps their space so the tab row does not shift. While added, label text turns red for
     * selected tabs and takes the c_7988a4 colour otherwise. is5Day drives an underline only,
     * because there is no 5-day label.
     */
    final void updateCurrentDivider(boolean isHour, boolean is5Day, boolean isOneDay, boolean isWeek, boolean isMon, boolean isMin) {
        ViewUtils.setViewVisibility(kline_hour_divider, isHour ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setViewVisibility(kline_5day_divider, is5Day ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setViewVisibility(kline_1day_divider, isOneDay ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setViewVisibility(kline_week_divider, isWeek ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setViewVisibility(kline_month_divider, isMon ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setViewVisibility(kline_minute_divider, isMin ? View.VISIBLE : View.INVISIBLE);

        if (isAdded()) {
            kline_hour.setTextColor(isHour ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));
            kline_1day.setTextColor(isOneDay ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));
            kline_week.setTextColor(isWeek ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));
            kline_month.setTextColor(isMon ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));
            kline_minute.setTextColor(isMin ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the id reset, any later loadAsyncTask returns early. Clearing the handler drops
        // pending chart-state messages.
        mCommodityId = -1;
        if (mInnerHandler != null) {
            mInnerHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * 持仓
     */
    final void getPositionData(String commodityCode) {
        // The reply goes to LiveroomCardReceiver, which holds this fragment.
        HttpTaskManager.startStringRequest(DataRequestUtils.getTodayPositionList(TAG, CtradeCodeManager.ctradeCode, commodityCode),
                JsonParserFactory.parseBaseModel(TodayPositionListModel.class), new LiveroomCardReceiver(this));
    }

    /**
     * K线底图类型的Event
     */
    public void onEvent(ChartEventModel model) {
        // KDJ, RSI and MACD replace the lower indicator, and BOLL and MA replace the main overlay.
        // Each change reloads the current chart, and any other type or a null model changes
        // nothing.
        if (model != null) {
            Enum eventType = model.getType();
            if (eventType == ChartEventModel.types.MACD) {
                lineType = "MACD";
                loadAsyncTask();
            } else if (eventType == ChartEventModel.types.KDJ) {
                lineType = "KDJ";
                loadAsyncTask();
            } else if (eventType == ChartEventModel.types.RSI) {
                lineType = "RSI";
                loadAsyncTask();
            } else if (eventType == ChartEventModel.types.BOLL) {
                baselineType = "BOLL";
                loadAsyncTask();
            } else if (eventType == ChartEventModel.types.MA) {
                baselineType = "MA";
                loadAsyncTask();
            }
        }
    }

    /**
     * The weak reference stops queued messages from keeping a destroyed fragment alive. Messages
     * that arrive after the fragment is detached are ignored. Codes 1..8 match the chart status
     * values, and each also gives that period's chart a 300 px minimum height.
     */
    static class ChartHandler extends Handler {

        private WeakReference<LiveroomCardFragment> fragmentRef;

        public ChartHandler(LiveroomCardFragment fragment) {
            fragmentRef = new WeakReference<LiveroomCardFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LiveroomCardFragment frag = fragmentRef.get();
            if (frag == null || !frag.isAdded()) {
                return;
            }

            switch (msg.what) {
                // These two codes switch to the tick or plain combined view without setting a
                // height.
                case MESSAGE_PARAM_TICK:
                    frag.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_TICK);
                    break;
                case MESSAGE_PARAM_KLINE:
                    frag.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_COMBINED);
                    break;

                case 1:
                    frag.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_COMBINED1M);
                    frag.mChartViewController.setChartMinHeight(300, 1);
                    break;
                case 2:
                    frag.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_COMBINED5M);
                    frag.mChartViewController.setChartMinHeight(300, 2);
                    break;
                case 3:
                    frag.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_COMBINED15M);
                    frag.mChartViewController.setChartMinHeight(300, 3);
                    break;
                case 4:
                    frag.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_COMBINED30M);
                    frag.mChartViewController.setChartMinHeight(300, 4);
                    break;
                case 5:
                    frag.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_COMBINED60M);
                    frag.mChartViewController.setChartMinHeight(300, 5);
                    break;
                // Period 6 uses the same plain combined state as MESSAGE_PARAM_KLINE, but also
                // sets its height.
                case 6:
                    frag.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_COMBINED);
                    frag.mChartViewController.setChartMinHeight(300, 6);
                    break;
                case 7:
                    frag.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_COMBINED7);
                    frag.mChartViewController.setChartMinHeight(300, 7);
                    break;
                case 8:
                    frag.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_COMBINED30);
                    frag.mChartViewController.setChartMinHeight(300, 8);
                    break;
                default:
                    break;

            }
        }
    }


}
