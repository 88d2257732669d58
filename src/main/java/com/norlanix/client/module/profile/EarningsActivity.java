/*
 * Lists the income from customers' trades page by page and lets the agent withdraw the part not
 * yet withdrawn. As on the other paged screens, onCreate builds the views, wires the listeners,
 * shows the loading mask and posts the first request onto EarningsHandler. Page replies go to
 * EarningsListReceiver with the refresh flag. initDataShow fills the income and arms the withdraw
 * click, and the withdrawal is a separate getOutMoney request answered by
 * EarningsWithdrawReceiver. onDestroy clears the handler queue, cancels the requests under TAG and
 * dismisses mTipDialog if it is showing.
 */
package com.norlanix.client.module.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.adapter.EarningsAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.GetCusTradeListModel;
import com.norlanix.client.model.GetOutMoneyModel;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * 我的收益: the income from the customers' trades, 20 a page, with the amount not yet withdrawn;
 * tap a trade for its details, tap the income to withdraw it.
 */
public class EarningsActivity extends BaseActivity {

    /**
     * Simple class name, "EarningsActivity"; it is the tag of both requests, the analytics page
     * name and the result of getActivityTag.
     */
    static final String TAG = EarningsActivity.class.getSimpleName();

    /**
     * Passed to getCusTradeList as the page size, ahead of the page number.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Only a message with this what value makes EarningsHandler reload from the first page.
     */
    private static final int MESSAGE_PARAM_REFRESH = 5003;

    /**
     * Page of the last request; a refresh starts again at 1.
     */
    int mPage = 1;

    private TitleBar myTitleBar;
    private PullRefreshView mPullRefreshView;
    private TextView mIncome;
    private TextView mWithdraw;
    PullListMaskController mViewController;
    EarningsAdapter mAdapter;
    /**
     * The last page received; the withdrawal dialog reads the income from it.
     */
    GetCusTradeListModel mModels;
    /**
     * Kept in a field so onDestroy can close it; it may still be null then, and onDestroy checks
     * for that.
     */
    Dialog mTipDialog;
    /**
     * Created with the activity on the main thread; onDestroy empties its queue.
     */
    EarningsHandler mHandler = new EarningsHandler(this);

    private final PullRefreshView.RefreshListener firstPageLoader = new EarningsPullRefreshListener(this);
    /**
     * refreshTaskRunnable and retryTaskRunnable are separate instances of one class, so each can
     * be posted or removed by itself.
     */
    Runnable refreshTaskRunnable = new EarningsRemoveMessageRunnable(this);
    Runnable retryTaskRunnable = new EarningsRemoveMessageRunnable(this);
    Runnable loadmoreTaskRunnable = new EarningsLoadMoreRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings);
        // initView must come first, since initListener uses myTitleBar and mViewController, which
        // only initView assigns.
        initView();
        initListener();
        mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_LOADING);
        // Posted, not run inline, so the first load begins after onCreate returns and is dropped
        // by onDestroy if the activity dies first.
        mHandler.post(refreshTaskRunnable);
    }

    @Override
    protected void initView() {
        myTitleBar = (TitleBar) findViewById(R.id.title_earnings);
        StatusBarUtil.fitTitleBar(this, myTitleBar);
        mIncome = (TextView) findViewById(R.id.earnings_income);
        mWithdraw = (TextView) findViewById(R.id.earnings_withdraw);
        mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
        ErrorMaskView maskView = (ErrorMaskView) findViewById(R.id.maskView);
        mViewController = new PullListMaskController(mPullRefreshView, maskView);
        mAdapter = new EarningsAdapter(this);
        mPullRefreshView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.earnings_title_text,
                new EarningsBackClickListener(this));
        // Pull-to-refresh here goes through EarningsRefreshDelayListener, a different class from
        // the refresh listeners of the other paged screens.
        mViewController.setRefreshListener(new EarningsRefreshDelayListener(this));
        mViewController.setLoadMoreListener(new EarningsLoadMoreListener(this));
        mViewController.setRetryClickListener(new EarningsRetryClickListener(this));
    }

    /**
     * Requests one page of trades; refresh replaces the list, otherwise the page is appended.
     */
    final void startHttpReuqest(int page, boolean refresh) {
        // A fresh receiver per call carries the refresh flag, so concurrent refresh and load-more
        // replies do not mix modes.
        HttpTaskManager.startStringRequest(
                DataRequestUtils.getCusTradeList(TAG, CtradeCodeManager.ctradeCode, PAGE_SIZE, page),
                JsonParserFactory.parseBaseModel(GetCusTradeListModel.class),
                new EarningsListReceiver(this, refresh));
    }

    /**
     * Withdraws the income not yet withdrawn.
     */
    final void startHttpReuqest() {
        // Built with TAG like the page requests, so onDestroy also cancels a withdrawal still
        // pending.
        HttpTaskManager.startStringRequest(
                DataRequestUtils.getOutMoney(TAG, CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(GetOutMoneyModel.class),
                new EarningsWithdrawReceiver(this));
    }

    /**
     * Shows the income not yet withdrawn; from then on a tap on it offers the withdrawal.
     */
    final void initDataShow(GetCusTradeListModel.ItemBean.AgentIncomeBean income) {
        // Appends the yuan sign to whatever getNotWithdraw returns, e.g. 12.5 shows as "12.5元";
        // income must not be null or this line throws.
        mIncome.setText(income.getNotWithdraw() + "元");
        // setOnClickListener replaces any earlier listener, so repeated calls leave one; until the
        // first call mWithdraw has none, so no withdrawal can start before the income is shown.
        mWithdraw.setOnClickListener(new EarningsAgentIncomeClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message, so no reload runs after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        HttpTaskManager.cancelAllRequests(TAG);
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed here first.
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * Static with a weak reference, so queued messages do not keep a destroyed activity alive.
     */
    static class EarningsHandler extends Handler {
        private final WeakReference<EarningsActivity> activityRef;

        EarningsHandler(EarningsActivity activity) {
            activityRef = new WeakReference<EarningsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            EarningsActivity activity = activityRef.get();
            // A collected or finishing activity ignores the message instead of reloading into
            // dying views.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (msg.what == MESSAGE_PARAM_REFRESH) {
                // Reloads from the first page.
                activity.firstPageLoader.onRefresh();
            }
        }
    }
}
