/*
 * Shows the visitor quotation card, which is a tab row over a pager of commodity charts.
 * onViewCreated builds the handler, the local broadcast receiver and the adapters, then fills them
 * from the cached commodity list. It then queues a page-change message for the current item and
 * sends the first list request with FROM_INIT. While resumed, the fragment is registered with
 * FastPollScheduler, MinuteScheduler and a local network-state broadcast. VisiterHandler turns
 * scheduled messages into further list requests, and the listener and receiver helpers are built
 * with the fragment itself.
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

import com.android.volley.Request;
import com.nshmura.recyclertablayout.RecyclerTabLayout;
import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.adapter.QuotationChartPagerAdapter;
import com.norlanix.client.adapter.QuotationTabAdapter;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.model.CommodityAndQuotationListModel.ItemEntity;
import com.norlanix.client.model.TodayPositionListModel;
import com.norlanix.client.model.TradePercentModel;
import com.norlanix.client.receiver.QilinNetworkReceiver;
import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.service.MinuteScheduler;
import com.norlanix.client.ui.fragment.BaseFragment;
import com.norlanix.client.ui.widget.UIGuideView;
import com.norlanix.client.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class QuotationCardVisiterFragment extends BaseFragment {
	static final String TAG = QuotationCardFragment.class.getSimpleName();

	/**
	 * These are the what-codes handled by VisiterHandler, followed by the keys of the Bundle that
	 * page-change messages carry in msg.obj.
	 */
	private static final int MESSAGE_PARAM_PAGECHANGED = 10001;
	private static final int MESSAGE_PARAM_SCHEDULE_QUOTATION = 10002;
	private static final int MESSAGE_PARAM_SCHEDULE_TICK = 10003;
	private static final String MESSAGE_PARAM_POS = "MESSAGE_PARAM_POS";
	private static final String MESSAGE_PARAM_COMMODYID = "MESSAGE_PARAM_COMMODYID";
	private static final String MESSAGE_PARAM_FROM = "MESSAGE_PARAM_FROM";
	private static final String MESSAGE_PARAM_COMMODYINFO = "MESSAGE_PARAM_COMMODYINFO";
    /**
     * Identify what triggered a commodity list request; the value is handed to
     * VisiterCommodityListReceiver.
     */
    public static final int FROM_INIT = 0;
    public static final int FROM_QUOTATION =1;
    public static final int FROM_TICK = 2;
    public static final int FROM_PAGECHANGE = 3;
	private TradePercentModel tradePercentModel;

    String commodityId;
    ArrayList<ItemEntity> list;
    private TodayPositionListModel preModel;
	VisiterHandler mHandler;
	public static QuotationCardVisiterFragment newInstance(String param1, String param2) {
		QuotationCardVisiterFragment fragment = new QuotationCardVisiterFragment();
        fragment.setArguments(new Bundle());
		return fragment;
	}

	private LocalBroadcastManager mLocalBroadcastManager;
	private QilinNetworkReceiver mNetworkReceiver;
	private UIGuideView guideView;
	public QuotationCardVisiterFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_quotation_visiter, container,
				false);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters here. initParams creates the handler and chart adapter, initView attaches
		// that adapter and creates the tab adapter, and initListener needs the tab adapter.
		// loadLocalQuotationData uses all of them before the first network request goes out.
		initParams();
		initView(view);
		initListener();
        loadLocalQuotationData();
        startQuotationHttpRequest(FROM_INIT);
	}

    private void initParams() {
        // With no activity attached, only a log line is written and every field set in the else
        // branch stays null.
        if (getActivity() == null) {
            LogUtil.d(TAG, "getActivity == null");
        } else {
            mHandler = new VisiterHandler(this);
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity()
                    .getApplicationContext());
            // The network receiver reports state changes to mNetworkChangedListener, which a field
            // initializer has already set by this point.
            mNetworkReceiver = new QilinNetworkReceiver();
            mNetworkReceiver.setListener(mNetworkChangedListener);
            mQuotationChartFragmentAdapter = new QuotationChartPagerAdapter(this.getChildFragmentManager());
        }
    }

    private void initView(View view) {
        mTabsPagerLayout = (RecyclerTabLayout) view.findViewById(R.id.recycler_tab_layout);
        mChartViewPager = (ViewPager) view.findViewById(R.id.horizontallistview);
        mChartViewPager.setAdapter(mQuotationChartFragmentAdapter);
        mQutationCardTabsAdapter = new QuotationTabAdapter(mChartViewPager);
        mTabsPagerLayout.setUpWithAdapter(mQutationCardTabsAdapter);
        mChartViewPager = (ViewPager) view.findViewById(R.id.horizontallistview);
        mTabsPagerLayout.setIndicatorHeight(0);
    }

    /**
     * Fires a high-priority string request for the commodity and quotation list, parsed into
     * CommodityAndQuotationListModel. The current time in milliseconds goes into the request
     * parameters, and code tells the receiver which FROM constant triggered the request.
     */
    private void startQuotationHttpRequest(int code) {
		long nowSeed = System.currentTimeMillis();
		HttpTaskManager.startStringRequest(Request.Priority.HIGH,
				DataRequestUtils.getCommodityListRequestParam(TAG,
						CtradeCodeManager.ctradeCode, nowSeed),
				JsonParserFactory.parseBaseModel(CommodityAndQuotationListModel.class),
				new VisiterCommodityListReceiver(this,code));
    }

    private void initListener(){
        mQutationCardTabsAdapter.setOnItemClickListener(new VisiterItemClickListener(this));
    }

	QuotationChartPagerAdapter mQuotationChartFragmentAdapter;
	private ViewPager mChartViewPager;
	/**
	 * Index of the chart item used when cached data is loaded; it starts at 0, the first
	 * commodity.
	 */
	int mCurrentChartPos;
    /**
     * Reads the cached commodity list. Any exception from the cache is logged and treated like a
     * missing cache, which returns early.
     */
    private void loadLocalQuotationData() {
        CommodityAndQuotationListModel commodityAndQuotationModel = null;
        try {
            commodityAndQuotationModel = CacheFacade.getCommodityData(getActivity());
        } catch (Exception ex) {
            LogUtil.i(TAG, ex.getMessage());
        }
        if (commodityAndQuotationModel == null || commodityAndQuotationModel.getItem() == null){
            return;
        }
        LogUtil.i(TAG, "loadLocalQuotationData size ========  " + commodityAndQuotationModel.getItem().size());
        // getItem() must return an ArrayList here, because the raw cast throws ClassCastException
        // for other List types.
        list = (ArrayList) commodityAndQuotationModel.getItem();
        mQuotationChartFragmentAdapter.setItems(list);
        mQutationCardTabsAdapter.notifyDataSetChanged();
        // The checks run left to right, so an out-of-range index returns before get() could throw
        // IndexOutOfBoundsException. For example, index 0 of an empty list is caught this way.
        // Null items and null quotation data also return.
        if(mCurrentChartPos >= list.size()|| list.get(mCurrentChartPos) ==null || list.get(mCurrentChartPos).getList() ==null){
            LogUtil.d(TAG,"list.get(mCurrentChartPos) == null || list.get(mCurrentChartPos).getList() == null");
            return;
        }
        int commodityId = list.get(mCurrentChartPos).getList().getCommodityId();
        ItemEntity item = list.get(mCurrentChartPos);
        // Drops any page-change message still queued, so only this newest one is handled.
        mHandler. removeMessages(MESSAGE_PARAM_PAGECHANGED);
        Bundle msgParams = new Bundle();
        msgParams.putInt(MESSAGE_PARAM_POS,mCurrentChartPos);
        msgParams.putInt(MESSAGE_PARAM_COMMODYID, commodityId);
        msgParams.putSerializable(MESSAGE_PARAM_COMMODYINFO,item);
        // The Bundle travels as msg.obj rather than through setData, and VisiterHandler reads it
        // back from obj. MESSAGE_PARAM_FROM is never put, so getInt there yields the default 0,
        // which equals FROM_INIT.
        Message msg = mHandler.obtainMessage(MESSAGE_PARAM_PAGECHANGED,msgParams);
        isChartShow = true;
        // Sending defers the work to the looper of the thread that ran initParams, so it runs
        // after onViewCreated returns.
        mHandler.sendMessage(msg);
    }
    boolean isFirst = true;

    boolean isChartShow = false;

    /**
     * Holds the fragment weakly so queued messages do not keep it alive, and drops a message once
     * the fragment has been collected.
     */
    static class VisiterHandler extends Handler {
        private WeakReference<QuotationCardVisiterFragment> fragmentRef;

        public VisiterHandler(QuotationCardVisiterFragment new_fragment){
            fragmentRef = new WeakReference<>(new_fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final QuotationCardVisiterFragment fragment = fragmentRef.get();
            if(fragment == null){ return; }
            switch(msg.what){
                case MESSAGE_PARAM_PAGECHANGED:
                    Bundle params = (Bundle) msg.obj;
                    final int pos =params.getInt(MESSAGE_PARAM_POS);
                    final int commodityId = params.getInt(MESSAGE_PARAM_COMMODYID);
                    final int from = params.getInt(MESSAGE_PARAM_FROM);
                    final ItemEntity item = (ItemEntity) params.getSerializable(MESSAGE_PARAM_COMMODYINFO);
                    break;
                case MESSAGE_PARAM_SCHEDULE_QUOTATION:
                    LogUtil.i(TAG, "MESSAGE_PARAM_SCHEDULE_QUOTATION =====================");
                    // Each scheduled refresh message starts a new list request tagged with the
                    // matching FROM constant.
                    fragment.startQuotationHttpRequest(FROM_QUOTATION);
                    break;
                case MESSAGE_PARAM_SCHEDULE_TICK:
                    LogUtil.i(TAG, "MESSAGE_PARAM_SCHEDULE_TICK =====================");
                    fragment.startQuotationHttpRequest(FROM_TICK);
                    break;
            }
        }
    }

    /**
     * The listener objects are created once along with the fragment, so the same instances are
     * registered in onResume and unregistered in onPause.
     */
    private FastPollScheduler.FastPollListener mOnScheduleTaskCallBack = new VisiterManagerPollCallback(this);
    private MinuteScheduler.MinuteListener mOnSchedule1MTaskCallBack = new VisiterPoll1MinCallback(this);
    private RecyclerTabLayout mTabsPagerLayout;
    QuotationTabAdapter mQutationCardTabsAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Polling and network listening are tied to the resumed state, and onPause undoes each of
        // these three registrations.
        FastPollScheduler.getInstance().registerListener(mOnScheduleTaskCallBack);
        MinuteScheduler.getInstance().registerListener(mOnSchedule1MTaskCallBack);
        LogUtil.i(TAG, "onResume");
        registNetListener();
    }

    @Override
    public void onPause() {
        super.onPause();

        FastPollScheduler.getInstance().unregisterListener(mOnScheduleTaskCallBack);
        MinuteScheduler.getInstance().unregisterListener(mOnSchedule1MTaskCallBack);
        LogUtil.i(TAG, "onPause");
        unregistNetListener();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtil.i(TAG, "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.i(TAG, "onDetach");
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mHandler !=null){
            // Clears every pending message and callback so none of them runs against a destroyed
            // fragment.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
    /**
     * This field is declared after its use in initParams, but field initializers run at
     * construction, well before onViewCreated calls initParams.
     */
    private QilinNetworkReceiver.NetworkStateListener mNetworkChangedListener = new CardVisiterNetworkListener(this);

    private void registNetListener() {
        // Both objects exist only if initParams found an activity; otherwise registration is
        // skipped rather than failing.
        if (mLocalBroadcastManager != null && mNetworkReceiver != null) {
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter
                    .addAction("com.norlanix.client.NETSTATECHANGE");
            mLocalBroadcastManager.registerReceiver(mNetworkReceiver,mIntentFilter);
        }
    }

    private void unregistNetListener() {
        if (mLocalBroadcastManager != null && mNetworkReceiver != null) {
            mLocalBroadcastManager
                    .unregisterReceiver(mNetworkReceiver);
        }
    }

}
