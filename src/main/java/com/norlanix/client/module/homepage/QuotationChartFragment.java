/*
 * Shows the home-page tick chart for one commodity inside the quotation pager. newInstance stores
 * the item entity in a field, and onViewCreated wraps the ChartMaskView in a ChartViewController
 * with two retry listeners and a click listener on the mask. updateChartFragment records the
 * commodity id and requests its T-line data through ChartTickResultReceiver. transToChartModel
 * hands a parsed model to a runnable on the UI thread. ChartHandler either applies the
 * controller's CHART_TICK state or adds dataModel to the chart in HOME mode, depending on the
 * message code.
 */
package com.norlanix.client.module.homepage;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.cache.data.TickChartCache;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.model.TickChartModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.fragment.BaseFragment;
import com.norlanix.client.ui.widget.ChartMaskView;
import com.norlanix.client.ui.widget.ChartViewController;
import com.norlanix.client.ui.widget.TickChartView;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.UiThreadUtils;

import java.lang.ref.WeakReference;

public class QuotationChartFragment extends BaseFragment {
    static final String TAG = QuotationChartFragment.class.getSimpleName();
    /**
     * These are the what-codes for ChartHandler: one switches to the tick chart state and the
     * other pushes dataModel into the chart.
     */
    private final static int MESSAGE_PARAM_INFO = 29001;
    private final static int SET_CHART_DATA = 29002;

    private final static String PARAM_TICK_MODEL = "PARAM_TICK_MODEL";
    private final int DELAYMILLIS = 50;
    ChartHandler mInnerHandler;
    CommodityAndQuotationListModel.ItemEntity mItemEntity ;
    int mCommdityId;
    private ChartViewController mChartViewController;
    TickChartModel dataModel;

    public static QuotationChartFragment newInstance(CommodityAndQuotationListModel.ItemEntity item) {
        QuotationChartFragment fragment = new QuotationChartFragment();
        // The item is kept in a field rather than in the arguments Bundle, which stays empty.
        fragment.mItemEntity = item;
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public QuotationChartFragment() {
        // Because the handler is created in the constructor, it binds to the looper of the
        // constructing thread. That thread must have a looper, or the Handler constructor throws.
        mInnerHandler = new ChartHandler(this);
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
        return inflater.inflate(R.layout.fragment_quotation_chart_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        initParams();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i(TAG, "onPause");
    }

    private void initParams() {

    }

    private void initView(View view) {
        ChartMaskView chartMaskView = (ChartMaskView) view.findViewById(R.id.homepage_chart_info);
        mChartViewController = new ChartViewController(chartMaskView);
        mChartViewController.setRetryClickListener(new TLineRequestClickListener(this));
        mChartViewController.setRetryClickListenerBackup(new TLineReloadClickListener(this));
        // getResources() needs an attached fragment, which is why isAdded is checked before
        // reading the minimum tick chart height.
        if (isAdded()) {
            mChartViewController.setTickChartMinHeight(getResources()
                    .getInteger(R.integer.chart_tick_quotation_height));
        }
        LogUtil.i(TAG, "chart_tick_height =========  " + getResources()
                .getInteger(R.integer.chart_tick_quotation_height));
        chartMaskView.enableTickAttr(false);
        chartMaskView.setOnClickListener(new ChartBuyClickListener(this));
    }

    private void initListener() {
    }

    @Override
    public String getActivityTag() {
        return TAG;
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


    /**
     * The id is stored even when the view is not built yet. The item is replaced and the request
     * sent only once initView has created the controller, so a call before onViewCreated sends
     * nothing.
     */
    public void updateChartFragment(int commodityId, CommodityAndQuotationListModel.ItemEntity item, int from) {
        if (from != 2 && mChartViewController != null) {
        }
        mCommdityId = commodityId;
        if (mChartViewController != null) {
            mItemEntity = item;
            startTLineHttpReuqest(mCommdityId);
        }
    }

    private void loadLocalChartData(int commodityId) {
        // The cache key is the prefix plus the id, so commodity 12 reads KEY_TICK_CHART12. A
        // missing entry or a null item returns early.
        TickChartModel tickChartModel = (TickChartModel) TickChartCache.getInstance(QilinApplication.getInstance()).getAsObject("KEY_TICK_CHART" + String.valueOf(commodityId));
        if (tickChartModel == null || tickChartModel.getItem() == null) {
            return;
        } else {
            LogUtil.i(TAG, "loadLocalChartData size ========  " + tickChartModel.getItem().getDatas().size());
        }
    }


    /**
     * Sends a high-priority T-line request parsed into TickChartModel, and passes the commodity id
     * to ChartTickResultReceiver along with the fragment.
     */
    final void startTLineHttpReuqest(int commodityId) {
        HttpTaskManager.startStringRequest(Request.Priority.HIGH,
                DataRequestUtils.getTLineRequestParam(TAG, CtradeCodeManager.ctradeCode, commodityId),
                JsonParserFactory.parseBaseModel(TickChartModel.class),
                new ChartTickResultReceiver(this, commodityId));
    }

    final void transToChartModel(TickChartModel chartModel, int commodityId, boolean tradable) {
        // UiThreadUtils makes the runnable, which carries the model and the tradable flag, run on
        // the UI thread whatever thread calls this method.
        UiThreadUtils.runOnUiThread(new TickChartRealPriceRunnable(this, tradable, chartModel));
    }

    /**
     * The weak reference lets the fragment be collected while messages are still waiting, and such
     * messages are then ignored.
     */
    static class ChartHandler extends Handler {
        private WeakReference<QuotationChartFragment> fragmentRef;

        public ChartHandler(QuotationChartFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final QuotationChartFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_PARAM_INFO:
                    // Both cases use mChartViewController, so these messages require initView to
                    // have run first.
                    fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_TICK);
                    break;
                case SET_CHART_DATA:
                    // dataModel is read when the message is handled, so the latest model stored on
                    // the fragment is the one drawn.
                    fragment.mChartViewController.addTickData(fragment.dataModel, TickChartView.DISPLAY_MODE.HOME);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued chart messages and callbacks so none of them reaches the destroyed
        // fragment.
        if (mInnerHandler != null) {
            mInnerHandler.removeCallbacksAndMessages(null);
        }
    }
}
