/*
 * Shows a live quote card for one commodity: sell and buy price, change and change percent, open,
 * previous close, high, low, quote time and whether the market is open. onEvent picks the
 * commodity from an EventBus post and starts an HTTP request. CommodityCardResultReceiver holds
 * the fragment and takes the parsed response, and updateView writes a quote item into the views.
 * mCommodityId holds the current commodity and is shared with the fast-poll listener, which also
 * holds this fragment. The EventBus subscription, fast-poll listener and network-quality listener
 * are all registered in onResume and removed in onPause.
 */
package com.norlanix.client.module.homepage;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.connect.ConnectionClassManager;
import com.norlanix.client.http.connect.ConnectionQuality;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.ui.fragment.BaseFragment;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.TradeTimeUtil;

import de.greenrobot.event.EventBus;

/**
 * 商品信息轮询
 */
public class CommodityCardFragment extends BaseFragment {

    static final String TAG = CommodityCardFragment.class.getSimpleName();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    //实时价格
    private TextView commodityRealPrice;
    //涨跌幅
    private TextView commodityTrendPrice;
    //涨跌幅度
    private TextView commodityTrendSize;
    //交易状况
    private TextView commodityDealStatus;
    //时间
    private TextView commodityDealDate;
    //今开
    private TextView priceTodayOpen;
    //昨收
    private TextView priceYesterdayClose;
    //最高
    private TextView priceHighest;
    //最低
    private TextView priceLowest;

    private LinearLayout commodityLayout;

    /**
     * -1 means no commodity is chosen yet. onEvent changes it only with an id of 0 or more, and
     * onDestroy resets it to -1.
     */
    int mCommodityId = -1;

    //快速轮询对象
    private FastPollScheduler.FastPollListener mOnScheduleTaskCallBack = new CommodityCardTimerListener(this);

    //网络类型改变
    private ConnectionChangedListener mConnectionChangedListener = new ConnectionChangedListener();

    /**
     * Packs the two strings into the arguments bundle, which onCreate reads back.
     */
    public static CommodityCardFragment newInstance(String param1, String param2) {
        CommodityCardFragment fragment = new CommodityCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built without newInstance, and in that case
        // both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_comodity_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initParams();
        initView(view);
        initListener();
    }

    private void initParams() {

    }

    /**
     * updateView writes into every view bound here, so it must not run before this method.
     */
    private void initView(View view) {
        commodityRealPrice = (TextView) view.findViewById(R.id.commodity_real_price);
        commodityTrendPrice = (TextView) view.findViewById(R.id.commodity_trend_price);
        commodityTrendSize = (TextView) view.findViewById(R.id.commodity_trend_size);
        commodityDealStatus = (TextView) view.findViewById(R.id.commodity_deal_status);
        commodityDealDate = (TextView) view.findViewById(R.id.commodity_deal_date);

        priceTodayOpen = (TextView) view.findViewById(R.id.price_today_open);
        priceYesterdayClose = (TextView) view.findViewById(R.id.price_yesterday_close);
        priceHighest = (TextView) view.findViewById(R.id.price_highest);
        priceLowest = (TextView) view.findViewById(R.id.price_lowest);
        commodityLayout = (LinearLayout) view.findViewById(R.id.commodity_info_layout);
    }

    private void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // ItemEntity posts reach onEvent, the commodity switch. Events posted while paused are not
        // received, because the fragment unregisters in onPause.
        EventBus.getDefault().register(this);
        //注册事件
        FastPollScheduler.getInstance().registerListener(mOnScheduleTaskCallBack);
        //注册网络变化时间
        ConnectionClassManager.getInstance().register(mConnectionChangedListener);
    }

    /**
     * Removes all three registrations made in onResume. After a pause, no EventBus posts, poll
     * ticks or bandwidth callbacks reach this fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        FastPollScheduler.getInstance().unregisterListener(mOnScheduleTaskCallBack);
        ConnectionClassManager.getInstance().remove(mConnectionChangedListener);
    }

    //http请求
    final void startQuotationHttpRequest(int comId) {
        long currentTime = System.currentTimeMillis();
        // The request combines the static CtradeCodeManager.ctradeCode with the commodity id. The
        // response is parsed into CommodityAndQuotationListModel and delivered to
        // CommodityCardResultReceiver, which holds this fragment.
        HttpTaskManager.startStringRequest(
            DataRequestUtils.getCommodityInfoRequestParam(TAG, CtradeCodeManager.ctradeCode, comId),
            JsonParserFactory.parseBaseModel(CommodityAndQuotationListModel.class),
            new CommodityCardResultReceiver(this));

    }

    final void updateView(CommodityAndQuotationListModel.ItemEntity itemList) {
        // Shows the price as "sell / buy", each value passed through formatDecimal. This line runs
        // even when the fragment is detached.
        commodityRealPrice.setText(StringUtils.formatDecimal(itemList.getTape().getSellPrice()) + " / " +
            StringUtils.formatDecimal(itemList.getTape().getBuyPrice()));
        // getResources needs the fragment to be attached. When detached, the colour and change
        // fields keep their old values while the other fields still update.
        if (isAdded()) {
            // The case is chosen by the sign of fPrice. A positive value uses c_ff5353 with a "+"
            // prefix. Zero uses the same colour with no sign. A negative value uses c_46b97c, and
            // its minus sign comes from the number itself.
            if (itemList.getTape().getfPrice() > 0f) {
                commodityLayout.setBackgroundColor(getResources().getColor(R.color.c_ff5353));
                commodityTrendPrice.setText("+" + StringUtils.formatDecimal(itemList.getTape().getfPrice()));
                // fPercent is a fraction, so it is scaled by 100. For example, 0.0125 becomes
                // 1.25, which is passed to formatDecimal and then followed by "%".
                commodityTrendSize.setText("+" + StringUtils.formatDecimal(itemList.getTape().getfPercent() * 100f) + "%");
            } else if ((itemList.getTape().getfPrice() == 0f)) {
                commodityLayout.setBackgroundColor(getResources().getColor(R.color.c_ff5353));
                commodityTrendPrice.setText(StringUtils.formatDecimal(itemList.getTape().getfPrice()));
                commodityTrendSize.setText(StringUtils.formatDecimal(itemList.getTape().getfPercent() * 100f) + "%");
            } else {
                commodityLayout.setBackgroundColor(getResources().getColor(R.color.c_46b97c));
                commodityTrendPrice.setText(StringUtils.formatDecimal(itemList.getTape().getfPrice()));
                commodityTrendSize.setText(StringUtils.formatDecimal(itemList.getTape().getfPercent() * 100f) + "%");
            }
        }

        // The trading status comes from a local trade-time check against the activity, not from
        // the response.
        if (TradeTimeUtil.isInTradeTime(getActivity())) {
            commodityDealStatus.setText("交易中");
        } else {
            commodityDealStatus.setText("已休市");
        }

        // The quote time comes from the tape's date, formatted by DateUtils.
        commodityDealDate.setText(DateUtils.formatDateTime(itemList.getTape().getDate()));

        priceTodayOpen.setText(StringUtils.formatDecimal(itemList.getTape().getOpeningPrice()));
        priceYesterdayClose.setText(StringUtils.formatDecimal(itemList.getTape().getPre_closingPrice()));
        priceHighest.setText(StringUtils.formatDecimal(itemList.getTape().getHightestPrice()));
        priceLowest.setText(StringUtils.formatDecimal(itemList.getTape().getLowestPrice()));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onEvent(CommodityAndQuotationListModel.ItemEntity event) {
        LogUtil.debug(TAG, "onCommodityDetailEvent is triggered ");
        // Only a non-null event with a non-null list and an id of 0 or more is accepted. Anything
        // else keeps the previous mCommodityId and starts no request.
        if (event != null && event.getList() != null && event.getList().getCommodityId() >= 0) {
            mCommodityId = event.getList().getCommodityId();
            startQuotationHttpRequest(mCommodityId);
        } else {
            LogUtil.error(TAG, "onEvent mCommodityId is illegal !!!");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Returns to the "no commodity" sentinel, so a later event must pick the commodity again.
        mCommodityId = -1;
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * 网络状态改变回掉
     */
    private class ConnectionChangedListener implements ConnectionClassManager.ConnectionClassStateChangeListener {

        @Override
        public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
            // Only logs the new quality. A bandwidth change does not alter polling or requests in
            // this fragment.
            LogUtil.debug(TAG, "onBandwidthStateChange ===========  " + bandwidthState.toString());
        }

    }
}
