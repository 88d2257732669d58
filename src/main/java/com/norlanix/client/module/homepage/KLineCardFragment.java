/*
 * Shows one commodity's price chart: a tick chart when mCurrentChartStatus is 0, or a k-line chart
 * for statuses 1 to 8. Statuses 1 to 5 highlight the minute tab, and 6, 7 and 8 belong to the day,
 * week and month tabs. Commodity switches and indicator switches arrive as EventBus events, and
 * tab taps arrive through onClick. Each of these updates the tab highlight through
 * updateCurrentDivider, then starts an HTTP request whose receiver object is handed this fragment.
 * mCommodityId, mCurrentChartStatus, baselineType and lineType are the shared state every request
 * path reads, and onViewCreated must bind the views before any event or tap can be handled.
 */
package com.norlanix.client.module.homepage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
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
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ViewUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于详情界面k线图
 */
@NBSInstrumented
public class KLineCardFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * k线图等页面
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment KLineCardFragment.
     */
    public static KLineCardFragment newInstance(String param1, String param2) {
        // The values go into the arguments Bundle rather than constructor fields, because Android
        // re-creates fragments through the no-argument constructor and restores only the
        // arguments.
        KLineCardFragment fragment = new KLineCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android needs a public no-argument constructor to re-instantiate the fragment, for example
     * after a configuration change.
     */
    public KLineCardFragment() {
    }

    private String mParam1;
    private String mParam2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getString returns null for a missing key, so either field may stay null even when
            // arguments exist.
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_kline_info, container, false);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters: initListener dereferences the tab views and mChartViewController,
        // which exist only after initView has run.
        super.onViewCreated(view, savedInstanceState);
        initParams();
        initView(view);
        initListener();
    }

    /**
     * Used as the log tag, returned by getActivityTag, and passed as the first argument to every
     * request-parameter builder in this class.
     */
    final static String TAG = KLineCardFragment.class.getSimpleName();

    private TextView kline_hour, kline_1day, kline_week, kline_month, kline_minute;
    private View kline_hour_divider, kline_5day_divider, kline_1day_divider, kline_week_divider, kline_month_divider, kline_minute_divider;
    private ChartMaskView mChartMaskView;
    /**
     * Created in initView around mChartMaskView and replaced whenever the view is re-created.
     * FragmentHandler and the listener classes reach the chart through this field.
     */
    public ChartViewController mChartViewController;

    private ArrayList<MenuItem> mMenuList = new ArrayList<>();

    /**
     * The value -1 means no commodity is chosen yet. Both request starters and loadAsyncTask
     * return early while it is negative, and onDestroy resets it to -1 so that late reloads are
     * refused.
     */
    int mCommodityId = -1;

    private final int DELAYMILLIS = 200;

    /**
     * These codes are far above the period codes 1 to 8, so one switch in FragmentHandler can tell
     * them apart.
     */
    private static final int MESSAGE_PARAM_TICK                     = 39001;
    private static final int MESSAGE_PARAM_KLINE                    = 39002;

    /**
     * Handler for the chart view controller to apply a new chart state. It uses the corresponding
     * message.what value of each ChartViewState value to identify the state.
     */
    FragmentHandler mInnerHandler = new FragmentHandler(this);

    /**
     * Handler for the chart view controller to apply a new chart state. It uses the corresponding
     * message.what value of each ChartViewState value to identify the state.
     */
    static class FragmentHandler extends Handler {
        /**
         * A weak reference lets queued messages exist without keeping a destroyed fragment in
         * memory. onDestroy also clears pending messages.
         */
        private WeakReference<KLineCardFragment> fragmentRef;
        public FragmentHandler (KLineCardFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            KLineCardFragment fragment = fragmentRef.get();
            // Messages can arrive after the fragment is detached, and getResources in the period
            // cases needs an attached fragment, so these messages are dropped.
            if(fragment != null && fragment.isAdded()) {
                switch (msg.what) {
                    case 1:
                        // 1 min k-line combined with others
                        fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_COMBINED1M);
                        // Each period state also sets a minimum chart height from the
                        // chart_kline_kline_height integer resource and passes its own period code
                        // as the second argument.
                        fragment.mChartViewController.setChartMinHeight(fragment.getResources().getInteger(R.integer.chart_kline_kline_height), 1);
                        break;
                    case 2:
                        // 5 min k-line combined with others
                        fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_COMBINED5M);
                        fragment.mChartViewController.setChartMinHeight(fragment.getResources().getInteger(R.integer.chart_kline_kline_height),2);
                        break;
                    case 3:
                        // 15 min k-line combined with others
                        fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_COMBINED15M);
                        fragment.mChartViewController.setChartMinHeight(fragment.getResources().getInteger(R.integer.chart_kline_kline_height),3);
                        break;
                    case 4:
                        // 30 min k-line combined with others
                        fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_COMBINED30M);
                        fragment.mChartViewController.setChartMinHeight(fragment.getResources().getInteger(R.integer.chart_kline_kline_height),4);
                        break;
                    case 5:
                        // 60 min k-line combined with others
                        fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_COMBINED60M);
                        fragment.mChartViewController.setChartMinHeight(fragment.getResources().getInteger(R.integer.chart_kline_kline_height),5);
                        break;
                    case 6:
                        // 1 day k-line combined with others
                        fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_COMBINED);
                        fragment.mChartViewController.setChartMinHeight(fragment.getResources().getInteger(R.integer.chart_kline_kline_height),6);
                        break;
                    case 7:
                        // 1 week k-line combined with others
                        fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_COMBINED7);
                        fragment.mChartViewController.setChartMinHeight(fragment.getResources().getInteger(R.integer.chart_kline_kline_height),7);
                        break;
                    case 8:
                        // 1 month k-line combined with others
                        fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_COMBINED30);
                        fragment.mChartViewController.setChartMinHeight(fragment.getResources().getInteger(R.integer.chart_kline_kline_height),8);
                        break;
                    // Switching to the tick chart applies only the state and leaves the minimum
                    // heights unchanged.
                    case MESSAGE_PARAM_TICK:
                        fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_TICK);
                        break;
                    // This applies the same CHART_COMBINED state as code 6, but it skips the
                    // height call.
                    case MESSAGE_PARAM_KLINE:
                        fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_COMBINED);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * There are five label slots, each with a caption (flag) and a value (text). initLable hides
     * slots 4 and 5 for tick data and shows them for k-line data.
     */
    private LinearLayout lable_frame;
    private LinearLayout lable1, lable2, lable3, lable4, lable5;
    private TextView lable1_flag, lable2_flag, lable3_flag, lable4_flag, lable5_flag;
    private TextView lable1_text, lable2_text, lable3_text, lable4_text, lable5_text;

    // 加载分钟周期菜单项
    private void initParams() {
        // getResources() needs an attached fragment. Each call refills mMenuList with the entries,
        // which feeds the minute popup in onClick.
        if (isAdded()) {
            mMenuList.clear();
            // One MenuItem is created per entry of R.array.minute_array, in array order, and that
            // is the order the minute popup lists them.
            for (String minute : getResources().getStringArray(R.array.minute_array)) {
                MenuItem menuItem = new MenuItem(minute);
                mMenuList.add(menuItem);
            }
        }
    }

    private void initView(View view) {
        // All ids must exist in fragment_kline_info. A missing id leaves the field null, and
        // initListener then fails on it.
        kline_hour = (TextView) view.findViewById(R.id.kline_hour);
        kline_1day = (TextView) view.findViewById(R.id.kline_1day);
        kline_week = (TextView) view.findViewById(R.id.kline_week);
        kline_month = (TextView) view.findViewById(R.id.kline_month);
        kline_minute = (TextView) view.findViewById(R.id.kline_minute);

        kline_hour_divider = view.findViewById(R.id.kline_hour_divider);
        kline_1day_divider = view.findViewById(R.id.kline_1day_divider);
        kline_week_divider = view.findViewById(R.id.kline_week_divider);
        kline_month_divider = view.findViewById(R.id.kline_month_divider);
        kline_minute_divider = view.findViewById(R.id.kline_minute_divider);


        lable_frame = (LinearLayout) view.findViewById(R.id.lable_frame);

        lable1 = (LinearLayout) view.findViewById(R.id.lable_layout1);
        lable2 = (LinearLayout) view.findViewById(R.id.lable_layout2);
        lable3 = (LinearLayout) view.findViewById(R.id.lable_layout3);
        lable4 = (LinearLayout) view.findViewById(R.id.lable_layout4);
        lable5 = (LinearLayout) view.findViewById(R.id.lable_layout5);

        lable1_flag = (TextView) view.findViewById(R.id.lable1_flag);
        lable2_flag = (TextView) view.findViewById(R.id.lable2_flag);
        lable3_flag = (TextView) view.findViewById(R.id.lable3_flag);
        lable4_flag = (TextView) view.findViewById(R.id.lable4_flag);
        lable5_flag = (TextView) view.findViewById(R.id.lable5_flag);

        lable1_text = (TextView) view.findViewById(R.id.lable1_text);
        lable2_text = (TextView) view.findViewById(R.id.lable2_text);
        lable3_text = (TextView) view.findViewById(R.id.lable3_text);
        lable4_text = (TextView) view.findViewById(R.id.lable4_text);
        lable5_text = (TextView) view.findViewById(R.id.lable5_text);

        // tradeList is bound here, so the commodity event can show or hide it only after
        // onViewCreated.
        tradeList = (NoScrollListview) view.findViewById(R.id.trade_listView);
        mChartMaskView = (ChartMaskView) view.findViewById(R.id.detail_chart_info);
        mChartViewController = new ChartViewController(mChartMaskView);
        if(isAdded()) {
            // The sizes come from the default display height. For a 1920 px display, the tick
            // chart and mask minimum heights become 960 and the k-line and combined minimum
            // heights become 640.
            int screenHeight = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
            mChartViewController.setTickChartMinHeight(screenHeight / 2);
            mChartViewController.setKlineChartMinHeight(screenHeight / 3);
            mChartViewController.setCombinedChartMinHeight(screenHeight / 3);
            mChartViewController.setChartMaskMinHeight(screenHeight / 2);
        }
        // Both chart kinds have their attributes enabled up front, because the same mask view
        // switches between tick and k-line data.
        mChartMaskView.enableTickAttr(true);
        mChartMaskView.enableKlineAttr(true);
    }

    private void initListener() {
        kline_hour.setOnClickListener(this);
        kline_1day.setOnClickListener(this);
        kline_week.setOnClickListener(this);
        kline_month.setOnClickListener(this);
        kline_minute.setOnClickListener(this);
        // Both retry listeners receive this fragment and are attached to the controller created
        // just above in initView.
        mChartViewController.setRetryClickListener(new KLineRetryClickListener(this));
        mChartViewController.setRetryClickListenerBackup(new KLineRefreshClickListener(this));

        mChartMaskView.setOndataSelectedListener(new ChartLabelListener(this));

        // Android marks a view clickable when any click listener is set, even null. The label
        // panel therefore consumes taps with no action instead of passing them to the views
        // beneath it.
        lable_frame.setOnClickListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The registration delivers onEvent(ChartEventModel) and onEvent(ItemEntity), the
        // commodity switch. It is undone in onPause, so events arrive only while the fragment is
        // resumed.
        EventBus.getDefault().register(this);
        // The minute scheduler and bandwidth listeners are paired with removals in onPause, and
        // the same field instances are used on both sides.
        MinuteScheduler.getInstance().registerListener(mOnScheduleTaskCallBack);
        ConnectionClassManager.getInstance().register(mConnectionChangedListener);
        // The account code list is fetched once and cached on the application. Later resumes reuse
        // the cached list instead of asking AccountInfoManager again.
        if(QilinApplication.getInstance().getTags() != null){
            totalTimeList = QilinApplication.getInstance().getTags();
        }else {
            totalTimeList = AccountInfoManager.getInstance().getAccountCodes();
            QilinApplication.getInstance().setTags(totalTimeList);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each registration made in onResume is undone here, in the same order.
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
     * 接收商品切换事件
     * */
    public void onEvent(CommodityAndQuotationListModel.ItemEntity item){
        // The event is ignored unless it carries a list entry with a non-negative commodity id; in
        // that case the method only logs.
        if (item != null && item.getList() != null && item.getList().getCommodityId() >= 0) {
            // The same TitleBarStatusModel(1) post happens in loadAsyncTask before every reload.
            EventBus.getDefault().post(new TitleBarStatusModel(1));
            // This re-applies the tab highlight and date format for the current status before
            // reloading. Statuses 1 to 5 reset the combined date format, and 6 to 8 set the
            // default one. A status outside 0 to 8 matches no case and changes nothing.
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
            }
            // The id and code are stored only after the highlight, and the request below uses this
            // new id.
            mCommodityId = item.getList().getCommodityId();
            commodityCode = item.getList().getCode();
            // Today's positions are requested only when both the user and the trading account are
            // logged in and the commodity code is not empty. Otherwise the list is hidden, so no
            // stale rows from a previous commodity remain.
            if(UserInfoManager.getInstance().isLoggedIn() && AccountInfoManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(commodityCode)) {
                getPositionData(commodityCode);
                tradeList.setVisibility(View.VISIBLE);
            }else{
                tradeList.setVisibility(View.GONE);
            }
            // This has the same dispatch as loadAsyncTask: status 0 requests tick data, and 1 to 8
            // request k-line data with the status as the period type.
            switch (mCurrentChartStatus) {
                case 0:
                    startTickChartHttpReuqest(mCommodityId);
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    // k线图异步任务加载
                    startKlineChartHttpReuqest(mCommodityId, mCurrentChartStatus);
                    break;
            }
        } else {
            LogUtil.d(TAG, "onEvent mCommodityId is illegal !!!");
        }
    }

    private void startTickChartHttpReuqest(int commodityId){
        // A negative id, as set before the first commodity event or after onDestroy, sends no
        // request.
        if (commodityId < 0) {
            return;
        }
        // The request uses the static CtradeCodeManager.ctradeCode as it stands at call time. The
        // response is parsed into a TickChartModel and handed to TickChartReceiver, which holds
        // this fragment.
        HttpTaskManager.startStringRequest(DataRequestUtils.getTLineRequestParam(TAG, CtradeCodeManager.ctradeCode, commodityId), JsonParserFactory.parseBaseModel(TickChartModel.class), new TickChartReceiver(this));
    }

    final void startKlineChartHttpReuqest(final int commodityId, final int type){
        if (commodityId < 0) {
            return;
        }
        // The type is the chart status 1 to 8 and is also given to the receiver. baselineType and
        // lineType are read at call time, so an indicator switch must set them before calling
        // this.
        HttpTaskManager.startStringRequest(DataRequestUtils.getKLineRequestParam(TAG, CtradeCodeManager.ctradeCode, commodityId, type, 40, 1, baselineType, lineType), JsonParserFactory.parseBaseModel(KlineChartModel.class), new KlineChartReceiver(this,type));
    }

    /**
     * Reloads whatever chart the current status selects for the current commodity.
     * onEvent(ChartEventModel) calls it after an indicator change, and it does nothing until a
     * commodity event has set mCommodityId.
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
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // k线图异步任务加载
                startKlineChartHttpReuqest(mCommodityId, mCurrentChartStatus);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every exit path, including the early returns, calls onClickEventExit so that the enter
        // and exit trace calls stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.kline_hour:
                // Tapping the tab that is already active does nothing, so no duplicate request is
                // started.
                if (mCurrentChartStatus != 0) {
                    updateCurrentDivider(true, false, false, false, false, false);
                    mCurrentChartStatus = 0;
                    // The hour tab maps to status 0, the tick chart, and leaves the combined date
                    // format unchanged.
                    startTickChartHttpReuqest(mCommodityId);
                }
                break;
            case R.id.kline_1day:
                if (mCurrentChartStatus != 6) {
                    updateCurrentDivider(false, false, true, false, false, false);
                    mCurrentChartStatus = 6;
                    // The day, week and month tabs switch the combined chart to its default date
                    // format. The minute statuses reset it in the commodity event instead.
                    mChartViewController.setDefaultCombindDateFormat();
                    startKlineChartHttpReuqest(mCommodityId, mCurrentChartStatus);
                }
                break;
            case R.id.kline_week:
                if (mCurrentChartStatus != 7) {
                    updateCurrentDivider(false, false, false, true, false, false);
                    mCurrentChartStatus = 7;
                    mChartViewController.setDefaultCombindDateFormat();
                    startKlineChartHttpReuqest(mCommodityId, mCurrentChartStatus);
                }
                break;
            case R.id.kline_month:
                if (mCurrentChartStatus != 8) {
                    updateCurrentDivider(false, false, false, false, true, false);
                    mCurrentChartStatus = 8;
                    mChartViewController.setDefaultCombindDateFormat();
                    startKlineChartHttpReuqest(mCommodityId, mCurrentChartStatus);
                }
                break;
            case R.id.kline_minute:
                // The list is empty if initParams ran while the fragment was detached. In that
                // case no popup is shown.
                if (ListUtils.isEmpty(mMenuList)) {
                    LogUtil.d(TAG, "mMenuList is null!!!");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                int size = mMenuList.size();
                // A new popup is built on each tap and sized by the item count. The chosen period
                // is handled by KLineSpinnerListener, which receives this fragment.
                mPopupMenuView = new PopupMinuteMenuView(getActivity(),size);

                mPopupMenuView.setMenuItems(mMenuList);
                mPopupMenuView.setOnSpinnerItemSelectedListener(new KLineSpinnerListener(this));
                // The popup is anchored under the minute tab and shifted by -5 dp horizontally and
                // -2 dp vertically, converted to pixels for the current screen.
                mPopupMenuView.showAsDropDown(kline_minute, ScreenUtils.dpToPx(getActivity(), -5.0F), ScreenUtils.dpToPx(getActivity(), -2.0F));
                EventBus.getDefault().post(new TitleBarStatusModel(3));
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Exactly the flagged dividers become VISIBLE. The others become INVISIBLE, which keeps their
     * layout space so the tabs do not shift. For example, (false, false, true, false, false,
     * false) shows only the day divider and paints only the day tab red.
     */
    final void updateCurrentDivider(boolean hourVisible, boolean fiveVisible, boolean dayVisible,
                              boolean weekVisible, boolean monthVisible, boolean minuteVisible) {
        ViewUtils.setViewVisibility(kline_hour_divider, hourVisible ? View.VISIBLE : View.INVISIBLE);
        // The five-day flag drives only this divider, because no five-day text view is bound.
        ViewUtils.setViewVisibility(kline_5day_divider, fiveVisible ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setViewVisibility(kline_1day_divider, dayVisible ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setViewVisibility(kline_week_divider, weekVisible ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setViewVisibility(kline_month_divider, monthVisible ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setViewVisibility(kline_minute_divider, minuteVisible ? View.VISIBLE : View.INVISIBLE);
        // getResources needs an attached fragment, so while detached only the dividers change and
        // the tab colors stay as they were.
        if(isAdded()) {
            kline_hour.setTextColor(hourVisible ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));
            kline_1day.setTextColor(dayVisible ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));
            kline_week.setTextColor(weekVisible ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));
            kline_month.setTextColor(monthVisible ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));
            kline_minute.setTextColor(minuteVisible ? getResources().getColor(R.color.red) : getResources().getColor(R.color.c_7988a4));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the id makes any later loadAsyncTask call return early. Clearing the handler
        // drops queued chart-state messages.
        mCommodityId = -1;
        if (mInnerHandler != null) {
            mInnerHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }
    /**********************
     * 今日持仓， 对应k线图底下的今日成交
     ********/
    NoScrollListview tradeList;
    TodayPositionListAdapter adapter;
    TodayPositionListModel preModel;
    PopupMenuView mPopupMenuView;
    List<String> totalTimeList;

    String commodityCode;

    /**
     * These defaults are sent with every k-line request. BOLL and MA events replace baselineType,
     * and MACD, KDJ and RSI events replace lineType.
     */
    private String baselineType = "MA";
    private String lineType = "MACD";

    boolean isFirst = true;

    final void getPositionData(String code) {
        // The response is parsed into a TodayPositionListModel and handed to
        // KLineCardResultReceiver, which holds this fragment. onEvent calls this only when the
        // login checks pass.
        HttpTaskManager.startStringRequest(DataRequestUtils.getTodayPositionList(TAG, CtradeCodeManager.ctradeCode, code), JsonParserFactory.parseBaseModel(TodayPositionListModel.class), new KLineCardResultReceiver(this));
    }

    /**
     * It defaults to 0, so the tick chart is active until a tab or period is chosen. It ranges
     * from 0 (tick) through 1 to 8 (k-line periods).
     */
    int mCurrentChartStatus;

    /**
     * The listener is kept in a field so that the very object registered in onResume can be
     * unregistered in onPause.
     */
    private MinuteScheduler.MinuteListener mOnScheduleTaskCallBack = new KLineTimerListener(this);

    private BandwidthChangeListener mConnectionChangedListener = new BandwidthChangeListener();

    private class BandwidthChangeListener implements ConnectionClassManager.ConnectionClassStateChangeListener {

        @Override
        public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
            // A bandwidth change is only logged and does not trigger any reload.
            LogUtil.i(TAG, "onBandwidthStateChange ===========  " + bandwidthState.toString());

        }
    }

    /**
     * @description 切换指标类型后重新加载图表数据
     */
    public void onEvent(ChartEventModel type) {
        // Each recognised type updates exactly one of the two indicator fields and then reloads.
        // For example, KDJ sets lineType to "KDJ" and keeps baselineType. Any other type is
        // ignored, with no reload.
        if (type != null) {
            Enum enum1=type.getType();
            if(enum1== ChartEventModel.types.MACD){
                lineType="MACD";
                loadAsyncTask();
            }else if(enum1== ChartEventModel.types.KDJ){
                lineType="KDJ";
                loadAsyncTask();
            }else  if(enum1== ChartEventModel.types.RSI){
                lineType="RSI";
                loadAsyncTask();
            }else  if(enum1== ChartEventModel.types.BOLL){
                baselineType="BOLL";
                loadAsyncTask();
            }else  if(enum1== ChartEventModel.types.MA){
                baselineType="MA";
                loadAsyncTask();
            }
        }
    }


    /**
     * @description k线和Tick 交易等数据
     */
    final void initLable(Object dataset,int index) {
        // Fills the label panel for the data point at index. The index must lie inside the datas
        // list, because an out-of-range get throws.
        Object data = null;
        if (dataset instanceof TickChartModel) {
            data = (TickChartModel) dataset;
            lable_frame.setVisibility(View.VISIBLE);
            lable1_flag.setText("价格");
            lable2_flag.setText("均价");
            lable3_flag.setText("涨跌");
            lable4.setVisibility(View.GONE);
            lable5.setVisibility(View.GONE);

            // Tick values come from column 1 of datas (price) and of datas2 (average) at index.
            lable1_text.setText(StringUtils.format(((TickChartModel) data).getItem().getDatas().get(index).get(1)));
            lable2_text.setText(StringUtils.format(((TickChartModel) data).getItem().getDatas2().get(index).get(1)));
            // The change is measured against the previous close. For example, price 105 and
            // preclosing 100 give (105 - 100) / 100 * 100 = 5, which displays with a leading "+"
            // and "%". A preclosing of 0 makes the double division yield infinity or NaN instead
            // of throwing.
            double present = (((TickChartModel) data).getItem().getDatas().get(index).get(1)-((TickChartModel) data).getItem().getPreclosing())/((TickChartModel) data).getItem().getPreclosing()*100;
            lable3_text.setText(present >= 0 ? "+"+StringUtils.format(present)+"%" : StringUtils.format(present)+"%");

        } else if (dataset instanceof KlineChartModel) {
            data = (KlineChartModel) dataset;
            lable_frame.setVisibility(View.VISIBLE);
            lable1_flag.setText("开");
            lable2_flag.setText("收");
            lable3_flag.setText("高");
            lable4_flag.setText("低");
            lable5_flag.setText("涨跌");
            lable4.setVisibility(View.VISIBLE);
            lable5.setVisibility(View.VISIBLE);

            // K-line rows are read as column 1 for open, 4 for close, 2 for high and 3 for low,
            // matching the captions set above.
            lable1_text.setText(StringUtils.format(((KlineChartModel) data).getItem().getDatas().get(index).get(1)));
            lable2_text.setText(StringUtils.format(((KlineChartModel) data).getItem().getDatas().get(index).get(4)));
            lable3_text.setText(StringUtils.format(((KlineChartModel) data).getItem().getDatas().get(index).get(2)));
            lable4_text.setText(StringUtils.format(((KlineChartModel) data).getItem().getDatas().get(index).get(3)));
            if(index!=0) {
                // The change compares this close with the previous row's close. For example, a
                // close of 98 after 100 gives -2, shown without "+". The first row has no previous
                // close, so it shows "0.00%".
                double present = ((((KlineChartModel) data).getItem().getDatas().get(index).get(4)-((KlineChartModel) data).getItem().getDatas().get(index-1).get(4))/((KlineChartModel) data).getItem().getDatas().get(index-1).get(4))*100;
                lable5_text.setText(present >= 0 ? "+"+StringUtils.format(present)+"%" : StringUtils.format(present)+"%");
            }else{
                lable5_text.setText("0.00%");
            }
        }
        // A null dataset matches neither instanceof test, so the only action is hiding the panel.
        if(dataset==null){
            lable_frame.setVisibility(View.GONE);
        }
    }


}
