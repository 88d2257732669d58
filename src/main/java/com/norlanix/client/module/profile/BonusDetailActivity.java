/*
 * Pages through the current account's reward history, 20 rows at a time, behind a
 * PullListMaskController that switches between the list and a loading or error mask. onCreate
 * attaches the refresh, load-more and retry listeners, shows the loading mask and posts
 * refreshTaskRunnable to mHandler. getRewardHistory requests a page and passes the loadMore flag
 * to BonusDetailHistoryReceiver. onDestroy empties mHandler and cancels the requests tagged TAG.
 */
package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.adapter.BonusDetailAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.GetRewardHistoryModel;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * 领取记录: the rewards received and withdrawn, 20 a page; pull to refresh, scroll for more.
 */
public class BonusDetailActivity extends BaseActivity {

    /**
     * TAG is both the request tag in getRewardHistory and the analytics page name, so
     * cancelAllRequests(TAG) reaches this screen's history requests.
     */
    static final String TAG = BonusDetailActivity.class.getSimpleName();

    private static final int PAGE_LIMIT = 20;
    /**
     * The one message code BonusDetailHandler acts on; other codes are ignored.
     */
    private static final int MESSAGE_PARAM_REFRESH = 5003;

    private TitleBar myTitleBar;
    private PullRefreshView mPullRefreshView;
    PullListMaskController mViewController;
    BonusDetailAdapter mBonusDetailAdapter;
    /**
     * Page of the last request; a refresh starts again at 1.
     */
    int mPage = 1;
    BonusDetailHandler mHandler = new BonusDetailHandler(this);

    /**
     * The field is private, but the nested handler may still read it; the handler calls its
     * onRefresh for a 5003 message.
     */
    private final PullRefreshView.RefreshListener firstPageLoader = new BonusDetailPullRefreshListener(this);
    Runnable refreshTaskRunnable = new BonusDetailHandlerMessageTask(this);
    /**
     * A separate instance from refreshTaskRunnable, so removeCallbacks, which matches by instance,
     * can drop one without the other.
     */
    Runnable retryTaskRunnable = new BonusDetailHandlerMessageTask(this);
    Runnable loadmoreTaskRunnable = new BonusDetailNextPageTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_detail);
        initView();
        // initListener needs myTitleBar and mViewController, which initView assigns, so the two
        // calls cannot swap order.
        initListener();
        mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_LOADING);
        // The task is posted, not called, so the first page is requested after onCreate returns,
        // with the loading mask already shown.
        mHandler.post(refreshTaskRunnable);
    }

    @Override
    protected void initView() {
        myTitleBar = (TitleBar) findViewById(R.id.title_bonus_detail);
        StatusBarUtil.fitTitleBar(this, myTitleBar);
        mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
        ErrorMaskView maskView = (ErrorMaskView) findViewById(R.id.maskView);
        mViewController = new PullListMaskController(mPullRefreshView, maskView);
        mBonusDetailAdapter = new BonusDetailAdapter(this);
        mPullRefreshView.setAdapter(mBonusDetailAdapter);
    }

    @Override
    protected void initListener() {
        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.bonus_detail_title_text,
                new BonusDetailFinishClickListener(this));
        mViewController.setRefreshListener(new BonusDetailRefreshListener(this));
        mViewController.setLoadMoreListener(new BonusDetailLoadMoreListener(this));
        mViewController.setRetryClickListener(new BonusDetailRetryClickListener(this));
    }

    /**
     * Requests one page of the history; loadMore appends it, otherwise it replaces the list.
     */
    final void getRewardHistory(int page, boolean loadMore) {
        // ctradeCode is read at call time, so each page, refreshes included, uses the account that
        // is current at that moment.
        HttpTaskManager.startStringRequest(
                DataRequestUtils.getRewardHistory(TAG, CtradeCodeManager.ctradeCode, page, PAGE_LIMIT),
                JsonParserFactory.parseBaseModel(GetRewardHistoryModel.class),
                new BonusDetailHistoryReceiver(this, loadMore));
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
        // null removes every pending task and message, so no queued refresh, retry or load-more
        // runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        HttpTaskManager.cancelAllRequests(TAG);
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    static class BonusDetailHandler extends Handler {
        private final WeakReference<BonusDetailActivity> activityRef;

        BonusDetailHandler(BonusDetailActivity activity) {
            activityRef = new WeakReference<BonusDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BonusDetailActivity activity = activityRef.get();
            // The activity is held weakly; once it is gone or finishing, a late message does
            // nothing.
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
