/*
 * Drives a quotation card screen: a tab strip and view pager of per-commodity chart fragments,
 * long and short buttons, a long/short support bar and today's position list. On view creation it
 * builds the handler, broadcast manager, network receiver and chart adapter, binds views and
 * listeners, fills the pager from cached commodity data and then requests fresh commodity data
 * over HTTP. Screen updates go through QuotationHandler, created on the main thread. A page-change
 * message updates the current chart, reloads positions for a logged-in user and redraws the
 * support bar, while scheduled messages trigger quotation, tick and support-percentage requests.
 * Scheduler listeners and the network receiver are registered in onResume and removed in onPause,
 * EventBus spans onViewCreated to onDestroyView, and pending handler messages are dropped in
 * onDestroy.
 */
package com.norlanix.client.module.homepage;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.nshmura.recyclertablayout.RecyclerTabLayout;
import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.adapter.QuotationChartPagerAdapter;
import com.norlanix.client.adapter.QuotationTabAdapter;
import com.norlanix.client.adapter.TodayPositionListAdapter;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.model.TodayPositionListModel;
import com.norlanix.client.model.TradePercentModel;
import com.norlanix.client.receiver.QilinNetworkReceiver;
import com.norlanix.client.service.AlarmScheduler;
import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.service.MinuteScheduler;
import com.norlanix.client.ui.fragment.BaseFragment;
import com.norlanix.client.ui.widget.NoScrollListview;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.UIGuideView;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.TradeTimeUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 行情卡片fragment
 * </pre>
 */
public class QuotationCardFragment extends BaseFragment {

    /**
     * Used as the log tag, as the value returned by getActivityTag, and as the first argument to
     * every request-parameter builder in this class.
     */
    static final String TAG = QuotationCardFragment.class.getSimpleName();

    /**
     * 请求数据的来源
     **/
    public static final int FROM_INIT = 0;
    /**
     * These source codes are passed as the from argument of startQuotationHttpRequest, which hands
     * them to CommodityListReceiver, and are read back from page-change messages before being
     * forwarded to the chart fragment's update.
     */
    public static final int FROM_QUOTATION = 1;
    public static final int FROM_TICK = 2;
    public static final int FROM_PAGECHANGE = 3;

    /**
     * 消息参数常量
     **/
    private static final String MESSAGE_PARAM_FROM = "MESSAGE_PARAM_FROM";
    /**
     * Bundle keys for the page-change message that loadLocalQuotationData builds and
     * QuotationHandler unpacks; the two sides must use the same keys.
     */
    private static final String MESSAGE_PARAM_POS = "MESSAGE_PARAM_POS";
    private static final String MESSAGE_PARAM_COMMODYID = "MESSAGE_PARAM_COMMODYID";
    private static final String MESSAGE_PARAM_COMMODYINFO = "MESSAGE_PARAM_COMMODYINFO";

    /**
     * Tab切换消息事件
     **/
    private static final int MESSAGE_PARAM_PAGECHANGED = 10001;
    /** 定时刷新行情的消息id **/
    private static final int MESSAGE_PARAM_SCHEDULE_QUOTATION = 10002;
    /** 定时刷新tick的消息id **/
    private static final int MESSAGE_PARAM_SCHEDULE_TICK = 10003;
    /** 定时刷新多空比例的消息id **/
    private static final int MESSAGE_PARAM_SCHEDULE_PERCENT = 10004;

    boolean isFirst = true;

    /** 图表是否已经显示 **/
    boolean isChartShow = false;

    /** 标的 id **/
    String commodityId;

    /** 当前图表位置 **/
    int mCurrentChartPos;

    /** 行情列表tab **/
    private RecyclerTabLayout mTabsPagerLayout;

    /** 图表pager **/
    private ViewPager mChartViewPager;

    /** 图表adapter **/
    QuotationChartPagerAdapter mQuotationChartFragmentAdapter;

    /** 行情列表adapter **/
    QuotationTabAdapter mQutationCardTabsAdapter;

    /** 本地广播 **/
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Created in initParams with mNetworkChangedListener attached, and registered on the local
     * broadcast manager only between onResume and onPause.
     */
    private QilinNetworkReceiver mNetworkReceiver;

    /** 主线程handler，用来处理一些UI刷新 **/
    QuotationHandler mHandler;

    private LinearLayout action_bar;

    private RelativeLayout tradePosition;

    TodayPositionListAdapter adapter;

    private Button mBuyMore;

    private Button mBuyEmpty;

    /**
     * Read by initSupport to find the long/short split for the current commodity; while it is null
     * the bar stays at 50/50.
     */
    TradePercentModel tradePercentModel;



    /**
     * Hidden by QuotationHandler whenever the user is not logged in on both the user and the
     * account managers.
     */
    NoScrollListview tradeList;

    private ImageView support_more;

    private ImageView support_empty;

    private RelativeLayout support_progress;

    private TextView more_rate;

    private TextView empty_rete;

    private RelativeLayout more_flag;

    private RelativeLayout empty_flag;
    private TextView calculator_btn;

    TodayPositionListModel preModel;

    private UIGuideView guideView;

    /**
     * 图表切换Tab监听
     **/
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ChartPageChangeListener(this);


    /**
     * 定时器轮询回调接口
     **/
    private FastPollScheduler.FastPollListener mOnScheduleTaskCallBack = new QuotationManagerPollCallback(this);

    /**
     * Each poll callback is created once per fragment with a reference to it, and onResume and
     * onPause pass these same instances to the three scheduler singletons, so registration lasts
     * only while the fragment is resumed.
     */
    private MinuteScheduler.MinuteListener mOnSchedule1MTaskCallBack = new Poll1MinManagerCallback(this);

    private AlarmScheduler.AlarmListener mOnSchedule15MTaskCallBack  = new PollOneMinCallback(this);
    /**
     * 网络状态改变监听
     **/
    private QilinNetworkReceiver.NetworkStateListener mNetworkChangedListener = new QuotationNetworkStateListener(this);

    /**
     * 创建新的实例，参数未被使用
     */
    public static QuotationCardFragment newInstance(String param1, String param2) {
        QuotationCardFragment fragment = new QuotationCardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        return inflater.inflate(R.layout.fragment_quotation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // EventBus is registered here and unregistered in onDestroyView, so a recreated view
        // registers once more without throwing.
        EventBus.getDefault().register(this);
        initParams();
        initView(view);
        initListener();

        // 从本地获取数据显示
        loadLocalQuotationData();
        // 从网络获取数据，并更新
        startQuotationHttpRequest(FROM_INIT);
    }

    /**
     * <pre>
     *     desc   : 初始化参数
     * </pre>
     */
    private void initParams() {

        // Without an activity none of the handler, broadcast manager, receiver or chart adapter is
        // created, and the later steps of onViewCreated use all four.
        if (getActivity() == null) {
            LogUtil.debug(TAG, "getActivity == null");
        } else {
            mHandler = new QuotationHandler(QuotationCardFragment.this);
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity().getApplicationContext());
            mNetworkReceiver = new QilinNetworkReceiver();
            mNetworkReceiver.setListener(mNetworkChangedListener);
            // The chart pages are built with the child fragment manager, so their fragments belong
            // to this fragment rather than to the activity.
            mQuotationChartFragmentAdapter = new QuotationChartPagerAdapter(getChildFragmentManager());
        }

    }

    /**
     * <pre>
     *     desc   : 初始化控件
     * </pre>
     */
    private void initView(View rootView) {

        mTabsPagerLayout = (RecyclerTabLayout) rootView.findViewById(R.id.recycler_tab_layout);
        mChartViewPager = (ViewPager) rootView.findViewById(R.id.horizontallistview);
        mChartViewPager.setAdapter(mQuotationChartFragmentAdapter);

        // The tab adapter is built on the chart pager and the tab layout is bound to it, so tabs
        // and chart pages share one item list held by the chart adapter.
        mQutationCardTabsAdapter = new QuotationTabAdapter(mChartViewPager);
        mTabsPagerLayout.setUpWithAdapter(mQutationCardTabsAdapter);
        mTabsPagerLayout.setAutoSelectionMode(true);

        mBuyMore = (Button) rootView.findViewById(R.id.action_buymore);
        mBuyEmpty = (Button) rootView.findViewById(R.id.action_buyempty);
        tradeList = (NoScrollListview) rootView.findViewById(R.id.trade_listView);
        tradePosition = (RelativeLayout) rootView.findViewById(R.id.trade_position);
        support_more = (ImageView) rootView.findViewById(R.id.support_buymore);
        support_empty = (ImageView) rootView.findViewById(R.id.support_buyempty);
        support_progress = (RelativeLayout) rootView.findViewById(R.id.support_progress);
        more_rate = (TextView) rootView.findViewById(R.id.more_support);
        empty_rete = (TextView) rootView.findViewById(R.id.empty_support);
        action_bar = (LinearLayout) rootView.findViewById(R.id.action_bar);
        empty_flag = (RelativeLayout) rootView.findViewById(R.id.empty_flag);
        more_flag = (RelativeLayout) rootView.findViewById(R.id.more_flag);
        calculator_btn = (TextView) rootView.findViewById(R.id.calculator_btn);
    }

    /**
     * <pre>
     *     desc   : 事件监听
     * </pre>
     */
    private void initListener() {
        mChartViewPager.addOnPageChangeListener(mOnPageChangeListener);

        // Each click listener receives this fragment so that it can act on the current chart
        // state.
        mBuyMore.setOnClickListener(new BuyLongClickListener(this));
        mBuyEmpty.setOnClickListener(new ShortSellClickListener(this));
        calculator_btn.setOnClickListener(new IncomeCalculatorClickListener(this));

    }


    /**
     * <pre>
     *     desc   : 从本地加载数据
     * </pre>
     */
    private void loadLocalQuotationData() {
        // 读取保存的数据
        CommodityAndQuotationListModel cl = null;
        try {
            // Any exception from the cache read is only logged and treated as no cached data; the
            // HTTP request in onViewCreated still refreshes the screen.
            cl = CacheFacade.getCommodityData(getActivity());
        } catch (Exception e) {
            LogUtil.info(TAG, e.getMessage());
        }

        if (cl != null && cl.getItem() != null) {
            LogUtil.info(TAG, "loadLocalQuotationData size ========  " + cl.getItem().size());
            // The cast requires getItem() to hold an ArrayList at run time; this exception is not
            // caught by the try block above.
            ArrayList<CommodityAndQuotationListModel.ItemEntity> list = (ArrayList<CommodityAndQuotationListModel
                    .ItemEntity>) cl.getItem();

            // 设置图表数据源
            mQuotationChartFragmentAdapter.setItems(list);
            // 设置行情列表
            mQutationCardTabsAdapter.notifyDataSetChanged();

            // 显示图表
            if (mCurrentChartPos < list.size() && list.get(mCurrentChartPos) != null && list.get(mCurrentChartPos)
                    .getList() != null) {
                // Reached only when mCurrentChartPos is inside the cached list and that entry has
                // a non-null inner list. For example, position 0 with three cached items
                // qualifies, while an empty list skips the chart update.
                int id = list.get(mCurrentChartPos).getList().getCommodityId();
                CommodityAndQuotationListModel.ItemEntity entityModel = list.get(mCurrentChartPos);

                // Any page-change message still queued is dropped first, so only the update for
                // the current position is delivered.
                mHandler.removeMessages(MESSAGE_PARAM_PAGECHANGED);
                Bundle bundle = new Bundle();
                bundle.putInt(MESSAGE_PARAM_POS, mCurrentChartPos);
                bundle.putInt(MESSAGE_PARAM_COMMODYID, id);
                bundle.putSerializable(MESSAGE_PARAM_COMMODYINFO, entityModel);

                // The bundle carries no MESSAGE_PARAM_FROM, so the handler reads 0 for it, which
                // equals FROM_INIT.
                Message msg = mHandler.obtainMessage(MESSAGE_PARAM_PAGECHANGED, bundle);
                isChartShow = true;
                mHandler.sendMessage(msg);
            } else {
                LogUtil.debug(TAG, "list.get(mCurrentChartPos) == null || list.get(mCurrentChartPos).getList() == null");
            }
        }

    }

    /**
     * <pre>
     *     desc   : 请求网络行情数据
     *     params :
     *      --from: 调用的来源
     * </pre>
     */
    private void startQuotationHttpRequest(int from) {

        long timestamp = System.currentTimeMillis();
        // The current time is built into the request parameters on every call. The receiver is
        // given from so it can tell which trigger caused this response.
        HttpTaskManager.startStringRequest(Request.Priority.HIGH, DataRequestUtils
                        .getCommodityListRequestParam(TAG, CtradeCodeManager.ctradeCode, timestamp),
                JsonParserFactory.parseBaseModel(CommodityAndQuotationListModel.class), new CommodityListReceiver(this, from));
    }

    @Override
    public void onResume() {
        super.onResume();
        // These three registrations are undone in onPause with the same listener objects.
        FastPollScheduler.getInstance().registerListener(mOnScheduleTaskCallBack);
        MinuteScheduler.getInstance().registerListener(mOnSchedule1MTaskCallBack);
        AlarmScheduler.getInstance().registerListener(mOnSchedule15MTaskCallBack);
        LogUtil.info(TAG, "onResume");
        registNetListener();

        // The support bar and its long/short flags are shown only during trading time, and the
        // check is repeated on every resume.
        if (TradeTimeUtil.isInTradeTime(getActivity())){
            support_progress.setVisibility(View.VISIBLE);
            empty_flag.setVisibility(View.VISIBLE);
            more_flag.setVisibility(View.VISIBLE);}else{
            support_progress.setVisibility(View.GONE);
            empty_flag.setVisibility(View.GONE);
            more_flag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here stops scheduled polls from reaching a fragment that is no longer in
        // the foreground.
        FastPollScheduler.getInstance().unregisterListener(mOnScheduleTaskCallBack);
        MinuteScheduler.getInstance().unregisterListener(mOnSchedule1MTaskCallBack);
        AlarmScheduler.getInstance().unregisterListener(mOnSchedule15MTaskCallBack);

        LogUtil.info(TAG, "onPause");
        unregistNetListener();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        LogUtil.info(TAG, "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.info(TAG, "onDetach");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The pager belongs to the view being destroyed; the same listener instance added in
        // initListener is removed.
        mChartViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        // Pairs with the registration in onViewCreated, so onEvent is delivered only while the
        // view exists.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // mHandler stays null when initParams ran without an activity. Passing null removes every
        // pending message and callback, so no queued page change or poll runs after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * <pre>
     *     desc   : 注册网络监听
     * </pre>
     */
    private void registNetListener() {
        // Both objects exist only if initParams found an activity; otherwise no receiver is
        // registered.
        if (mLocalBroadcastManager != null && mNetworkReceiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            // The receiver is registered for this single local-broadcast action only.
            intentFilter.addAction("com.norlanix.client.NETSTATECHANGE");
            mLocalBroadcastManager.registerReceiver(mNetworkReceiver, intentFilter);
        }
    }

    /**
     * <pre>
     *     desc   : 取消注册网络监听
     * </pre>
     */
    private void unregistNetListener() {
        if (mLocalBroadcastManager != null && mNetworkReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mNetworkReceiver);
        }
    }

    private void getPositionData() {
        // Uses the overload without a priority argument. The parsed list of today's positions goes
        // to QuotationCardPositionReceiver.
        HttpTaskManager.startStringRequest(DataRequestUtils.getTodayPositionList(TAG,
                        CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(TodayPositionListModel.class), new QuotationCardPositionReceiver(this));

    }

    /** 按当前标的的多空比例设置支持度进度条，默认各50% **/
    final void initSupport() {
        // 50/50 is shown when there are no chart items or no matching percentage entry.
        int SupportMoreRate = 50;
        int SupportEmptyRate = 50;
        // A null or empty item list skips the lookup and keeps the defaults.
        if (mQuotationChartFragmentAdapter.getItems() != null
                && mQuotationChartFragmentAdapter.getItems().size() != 0) {
            // Reads the item at mCurrentChartPos, so that index must be within the adapter's
            // items.
            String code = mQuotationChartFragmentAdapter.getItems()
                    .get(mCurrentChartPos).getList().getCode();
            if (tradePercentModel != null) {
                // The loop does not stop at a match, so when several entries share the commodity
                // code, the last one wins.
                for (TradePercentModel.ItemBean bean : tradePercentModel.getItem()) {
                    if (bean.getCo_i().equals(code)) {
                        SupportMoreRate = bean.getValue1();
                        SupportEmptyRate = bean.getValue2();
                    }
                }
            }
        }
        ViewGroup.LayoutParams param_more = support_more.getLayoutParams();
        ViewGroup.LayoutParams param_empty = support_empty.getLayoutParams();
        // Uses the width declared in the layout params rather than the measured width, so the bars
        // scale only when the container has a fixed width in the layout.
        int width = support_progress.getLayoutParams().width;
        // Each bar gets its share of the width, truncated, plus one pixel. For example, width 200
        // with rates 62 and 38 gives (int)124.0 + 1 = 125 and (int)76.0 + 1 = 77, and a rate of 0
        // still leaves a 1-pixel bar.
        param_more.width = (int) (width * (SupportMoreRate * 1.0 / 100)) + 1;
        param_empty.width = (int) (width * (SupportEmptyRate * 1.0 / 100)) + 1;
        more_rate.setText(SupportMoreRate + "%");
        empty_rete.setText(SupportEmptyRate + "%");
        support_more.setLayoutParams(param_more);
        support_empty.setLayoutParams(param_empty);
    }

    private void getSupportPercentDate() {
        // Requests the long/short percentages with the "list" argument; TradePercentReceiver
        // handles the parsed TradePercentModel.
        HttpTaskManager.startStringRequest(DataRequestUtils.getSupporePercent(TAG,
                        CtradeCodeManager.ctradeCode, "list"),
                JsonParserFactory.parseBaseModel(TradePercentModel.class), new TradePercentReceiver(this));

    }

    /**
     * EventBus calls this for every posted PullRefreshEventModel while the view is registered.
     * Only the REFRASH_POSITION type reloads today's positions; other types are ignored.
     */
    public void onEvent(PullRefreshEventModel event) {
        if (event.type == PullListMaskController.ListViewState.REFRASH_POSITION) {
            getPositionData();
        }

    }

    /**
     * Holds the fragment through a WeakReference, so queued messages do not keep it reachable.
     * Messages that arrive after it has been collected do nothing.
     */
    static class QuotationHandler extends Handler {

        private WeakReference<QuotationCardFragment> fragmentRef;

        public QuotationHandler(QuotationCardFragment quotationFragment) {
            fragmentRef = new WeakReference<>(quotationFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A null here means the fragment is gone, and the message is dropped.
            final QuotationCardFragment quotationFragment = fragmentRef.get();
            if (quotationFragment != null) {

                switch (msg.what) {
                    case MESSAGE_PARAM_PAGECHANGED: {
                        Bundle bundle = (Bundle) msg.obj;
                        int pos = bundle.getInt(MESSAGE_PARAM_POS);
                        int id = bundle.getInt(MESSAGE_PARAM_COMMODYID);
                        // getInt returns 0 for a missing key, so a message without a from value is
                        // treated as FROM_INIT.
                        int from = bundle.getInt(MESSAGE_PARAM_FROM);
                        CommodityAndQuotationListModel.ItemEntity entityModel = (CommodityAndQuotationListModel
                                .ItemEntity) bundle.getSerializable(MESSAGE_PARAM_COMMODYINFO);
                        // Gets the chart fragment for pos from the pager adapter and casts it, so
                        // every page the adapter supplies must be a QuotationChartFragment.
                        QuotationChartFragment fragment = (QuotationChartFragment) quotationFragment
                                .mQuotationChartFragmentAdapter.instantiateItem(quotationFragment.mChartViewPager, pos);
                        fragment.updateChartFragment(id, entityModel, from);
                        // Positions are reloaded only when both the user manager and the account
                        // manager report logged in; otherwise the position list is hidden.
                        if (UserInfoManager.getInstance().isLoggedIn()&&AccountInfoManager
                                .getInstance().isLoggedIn()) {
                            quotationFragment.getPositionData();

                        }else{
                            quotationFragment.tradeList.setVisibility(View.GONE);
                        }
                        // The support bar is redrawn after every page change so that it follows
                        // the newly selected commodity.
                        quotationFragment.initSupport();
                    }
                    break;


                    case MESSAGE_PARAM_SCHEDULE_QUOTATION:
                        LogUtil.info(TAG, "MESSAGE_PARAM_SCHEDULE_QUOTATION =====================");
                        // A scheduled quotation refresh requests fresh commodity data and, for a
                        // logged-in user, today's positions as well.
                        quotationFragment.startQuotationHttpRequest(FROM_QUOTATION);

                        if (UserInfoManager.getInstance().isLoggedIn() && AccountInfoManager.getInstance()
                                .isLoggedIn()) {
                            quotationFragment.getPositionData();
                        } else {
                            quotationFragment.tradeList.setVisibility(View.GONE);
                        }
                        break;

                    case MESSAGE_PARAM_SCHEDULE_TICK:
                        LogUtil.info(TAG, "MESSAGE_PARAM_SCHEDULE_TICK =====================");
                        // A tick refresh requests only commodity data, tagged FROM_TICK, and
                        // leaves positions untouched.
                        quotationFragment.startQuotationHttpRequest(FROM_TICK);
                        break;
                    case MESSAGE_PARAM_SCHEDULE_PERCENT:
                        LogUtil.info(TAG, "MESSAGE_PARAM_SCHEDULE_SUPPORT =====================");
                        // Only fetches the percentages; the bar changes when initSupport runs
                        // again with the new model.
                        quotationFragment.getSupportPercentDate();
                        break;
                }
            }

        }
    }

}
