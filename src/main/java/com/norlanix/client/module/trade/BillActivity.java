/*
 * Shows the user's bills on two swipeable pages: index 0 lists trades (today's list, then history
 * pages) and index 1 lists orders. Tabs, swipes, pulls, retries and load-more are handed to
 * listener classes that are given this activity. The load methods getTodayTradeList,
 * getTurnOverBill and getTrusetBill each show their page's progress layout and start an HTTP
 * request whose result goes to a receiver class. Pull-list state changes arrive over EventBus as
 * PullRefreshEventModel events. onEvent turns these into closing the screen, restarting the
 * history list or loading its next page. Registration happens in onCreate and is undone in
 * onDestroy.
 */
package com.norlanix.client.module.trade;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.adapter.HistoryTradeListAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.GetTodayTradeListModel;
import com.norlanix.client.model.HistoryTradeListModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.model.TradeOrderListModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 账单列表页
 */
public class BillActivity extends BaseActivity {

    private static final int MESSAGE_PARAM_INFO = 1001;
    static final String TAG = BillActivity.class.getSimpleName();
    //成交单
    TextView turnOver;
    //委托单
    TextView trust;
    //委托单横线
    View trustLine;
    //成交单横线
    View turnoverLine;
    //Viewpager布局
    ViewPager tradeVp;
    /**
     * 滑动界面
     */
    private View turnOverBill, trusetBill;
    private TitleBar mTitleBar;


    LinearLayout turnOverNullMask;
    private TextView findHistoryTurnOver;

    PullRefreshView turnOverListvView;
    PullRefreshView trustListView;
    /**
     * Holds the two inflated pages in tab order, turnover at index 0 and orders at index 1;
     * setCurrentItem(0) and setCurrentItem(1) in initView rely on this order.
     */
    ArrayList<View> viewContainter = new ArrayList<View>();

    PullListMaskController turnOverViewController, trustViewController;


    /* 请求返回后延迟刷新界面的毫秒数 */
    private final int DELAYMILLIS = 200;
    ActivityHandler mHandler = new ActivityHandler(this);
    HistoryTradeListAdapter historyAdapter;
    /**
     * Rows for the history adapter; onEvent clears it before the first history page is requested.
     */
    List<HistoryTradeListModel.ItemEntity> list = new ArrayList<HistoryTradeListModel.ItemEntity>();

    /**
     * Start index of the next history page. It is reset to 1 by a tab switch or a pull on the
     * turnover list, and advanced by loadeNumber (30) on LIST_LOAD_MORE. Example: from 1 the next
     * two pages start at 31 and 61.
     */
    int startNumber = 1;
    private int loadeNumber = 30;

    Runnable refreshTaskRunnable = new TodayTradeListRunnable(this);
    Runnable retryTaskRunnable = new Runnable() {
        @Override
        public void run() {
            getTrusetBill();
        }
    };
    /**
     * Reads startNumber when it runs, so it fetches whichever page startNumber points to at that
     * moment.
     */
    Runnable loadmoreTaskRunnable = new Runnable() {
        @Override
        public void run() {
            getTurnOverBill();
        }
    };

    /**
     * The TYPE extra from the launching intent picks the starting tab in initView. When it is null
     * or unmatched, the pager stays on its default first page and initView makes no load.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        // Registered before any load starts so onEvent can receive PullRefreshEventModel posts for
        // the whole life of the screen.
        EventBus.getDefault().register(this);
        parseIntent();
        initData();
        // initData must run before initView, because initView looks up list views, masks and
        // progress layouts inside the pages that initData inflates.
        initView();
        initListener();
        // Runs whatever TYPE selected; with TYPE "成交单", initView has already made this same
        // request once.
        getTodayTradeList();

    }

    private void parseIntent() {
        type = getIntent().getStringExtra("TYPE");
    }

    private void initData() {
        turnOverBill = LayoutInflater.from(this).inflate(R.layout.trade_turnover_bill,
                null);
        trusetBill = LayoutInflater.from(this).inflate(R.layout.trade_trust_bill,
                null);
        viewContainter.add(turnOverBill);
        viewContainter.add(trusetBill);
    }

    @Override
    protected void initView() {
        trust = (TextView) findViewById(R.id.trade_trust);
        turnOver = (TextView) findViewById(R.id.trade_turnover);
        trustLine = (View) findViewById(R.id.trade_trust_line);
        turnoverLine = (View) findViewById(R.id.trade_turnover_line);
        tradeVp = (ViewPager) findViewById(R.id.trade_bill_vp);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.fitTitleBar(BillActivity.this,mTitleBar);
        // Both pages use the id listView, so each lookup searches its own page to get that page's
        // list.
        trustListView = (PullRefreshView) trusetBill
                .findViewById(R.id.listView);
        turnOverListvView = (PullRefreshView) turnOverBill
                .findViewById(R.id.listView);
        mTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.bill_title_text,
                new BillCloseClickListener(this));
        ErrorMaskView maskView = (ErrorMaskView) trusetBill.findViewById(R.id.trust_maskView);
        ErrorMaskView maskView2 = (ErrorMaskView) turnOverBill.findViewById(R.id.trade_turnover_maskView);
        // Each controller ties one pull list to its error mask and switches the pair between
        // ListViewState values.
        trustViewController = new PullListMaskController(trustListView, maskView);
        turnOverViewController = new PullListMaskController(turnOverListvView, maskView2);
        turnOverNullMask = (LinearLayout) turnOverBill.findViewById(R.id.trade_null_mask);
        findHistoryTurnOver = (TextView) turnOverBill.findViewById(R.id.trade_find_history);
        // 建立适配器
        PagerAdapter mPagerAdapter = new BillPagerAdapter(this);

        tradeVp.setAdapter(mPagerAdapter);

        // The literals are the turnover (成交单) and order (委托单) tab names; the matching tab gets the
        // highlight color and a visible underline, and the other is dimmed with its line hidden.
        if (type != null) {
            if (type.equals("成交单")) {
                turnOver.setTextColor(getResources().getColor(R.color.c_ff5353));
                trust.setTextColor(getResources().getColor(R.color.c_7988a4));
                turnoverLine.setVisibility(View.VISIBLE);
                trustLine.setVisibility(View.INVISIBLE);

                tradeVp.setCurrentItem(0);
                //今日成交单
                getTodayTradeList();
            } else if (type.equals("委托单")) {

                trust.setTextColor(getResources().getColor(R.color.c_ff5353));
                turnOver.setTextColor(getResources().getColor(R.color.c_7988a4));
                turnoverLine.setVisibility(View.INVISIBLE);
                trustLine.setVisibility(View.VISIBLE);

                tradeVp.setCurrentItem(1);

                //委托单
                getTrusetBill();
            }
        }

        // Set after the branch, so both lists start in the empty-loading state whichever tab was
        // chosen.
        trustViewController.setViewState(PullListMaskController.ListViewState.EMPTY_LOADING);
        turnOverViewController.setViewState(PullListMaskController.ListViewState.EMPTY_LOADING);

    }

    @Override
    protected void initListener() {
        tradeVp.setOnPageChangeListener(new BillPageChangeListener(this));
        turnOver.setOnClickListener(new TurnOverClickListener(this));
        trust.setOnClickListener(new TrustClickListener(this));


        turnOverListvView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int i, int i2, int i3) {

            }
        });
        trustListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int i, int i2, int i3) {

            }
        });


        // Reload and login-error taps on the order page retry its list; on the turnover page they
        // go through a pull refresh.
        trustViewController.setRetryClickListener(new BillRetryClickListener(this));

        trustViewController.setMaskClickListener(new BillRetryButtonClickListener(this));
        turnOverViewController.setRetryClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                turnOverListvView.setRefreshing();
            }
        });
        turnOverViewController.setMaskClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                turnOverListvView.setRefreshing();
            }
        });

        trustViewController.setRefreshListener(new BillRefreshTradeListener(this));
        turnOverViewController.setRefreshListener(new BillTodayRefreshListener(this));
        // The footer of the turnover list loads the next history page.
        turnOverViewController.setLoadMoreListener(new BillFootLoadMoreListener(this));


        //加载历史成交
        findHistoryTurnOver.setOnClickListener(new BillHistoryClickListener(this));
    }

    /**
     * 成交单数据加载
     */
    final void getTurnOverBill() {
        // Both pages contain a progressLayout, so it is looked up inside the turnover page; the
        // receiver is handed the same view.
        final LinearLayout progressBar = (LinearLayout) turnOverBill.findViewById(R.id.progressLayout);
        progressBar.setVisibility(View.VISIBLE);
        // The no-trades mask is hidden while a request is pending so it does not show over the
        // progress layout.
        turnOverNullMask.setVisibility(View.INVISIBLE);

        // Paging values are sent as strings: with startNumber 31 and loadeNumber 30, the request
        // carries "31" and "30".
        HttpTaskManager.startStringRequest(DataRequestUtils.getHistoryTradeList(
                TAG, CtradeCodeManager.ctradeCode, startNumber + "", loadeNumber
                        + ""), JsonParserFactory.parseBaseModel(HistoryTradeListModel.class),
                new HistoryTradeResultReceiver(this, progressBar));
    }

    final void getTodayTradeList() {
        final LinearLayout progressBar = (LinearLayout) turnOverBill.findViewById(R.id.progressLayout);
        progressBar.setVisibility(View.VISIBLE);
        turnOverNullMask.setVisibility(View.INVISIBLE);
        // Unlike getTurnOverBill, this also puts the turnover list back into the empty-loading
        // state.
        turnOverViewController.setViewState(PullListMaskController.ListViewState.EMPTY_LOADING);
        HttpTaskManager.startStringRequest(DataRequestUtils.getTodayTradeList(TAG, CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(GetTodayTradeListModel.class),
                new TodayTradeResultReceiver(this, progressBar));


    }

    /**
     * 委托单数据加载
     */
    final void getTrusetBill() {
        // Looked up inside the order page, which has its own progressLayout with the same id.
        final LinearLayout progressBar = (LinearLayout) trusetBill.findViewById(R.id.progressLayout);
        progressBar.setVisibility(View.VISIBLE);
        trustViewController.setViewState(PullListMaskController.ListViewState.EMPTY_LOADING);
        // Requests the order list with the fixed argument "100"; the reply is parsed as
        // TradeOrderListModel.
        HttpTaskManager.startStringRequest(DataRequestUtils.getTradeOrderList(
                        TAG, CtradeCodeManager.ctradeCode, "100"),
                JsonParserFactory.parseBaseModel(TradeOrderListModel.class),
                new TradeOrderResultReceiver(this, progressBar));

    }



    @Override
    public String getActivityTag() {
        return TAG;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation. If the SDK is not ready, the test-user
        // screen is started on top of this one; this activity is not finished.
        isActiveUser();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("BillActivity");
    }

    private void isActiveUser() {
        if (!QilinApplication.getInstance().getSdkReady()) {
            startActivity(ActivityIntents.testUserIntent(getApplication()));
        }
    }


    /**
     * CHECK_FAIL closes the screen, LIST_NORMAL_HAS_MORE starts the history list again from a new
     * adapter, and LIST_LOAD_MORE moves startNumber forward and fetches that page; any other state
     * is ignored.
     */
    public void onEvent(PullRefreshEventModel pullMessage) {

        if (pullMessage.type.equals(PullListMaskController.ListViewState.CHECK_FAIL)) {
            finish();
        } else if (pullMessage.type.equals(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE)) {
            // The new adapter is built and attached before list is cleared and the first history
            // page is requested.
            historyAdapter = new HistoryTradeListAdapter(list, BillActivity.this);
            turnOverListvView.setAdapter(historyAdapter);
            list.clear();
            getTurnOverBill();

        } else if (pullMessage.type.equals(PullListMaskController.ListViewState.LIST_LOAD_MORE)) {
            // Advanced before the request is sent, so getTurnOverBill reads the new start index.
            startNumber += loadeNumber;
            getTurnOverBill();

        }

    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a destroyed
     * activity in memory; a message arriving after the activity is gone is ignored.
     */
    static class ActivityHandler extends Handler {
        private WeakReference<BillActivity> activityRef;

        public ActivityHandler(BillActivity activity) {
            activityRef = new WeakReference<BillActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BillActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MESSAGE_PARAM_INFO:

                        break;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("BillActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no further events reach this screen.
        EventBus.getDefault().unregister(this);
    }
}
