/*
 * Hosts the discovery tab: a pull-to-refresh list backed by DiscoveryAdapter, behind a mask that
 * starts in the loading state. Each onStart clears the adapter's data and requests the discovery
 * list, and the parsed DiscoveryDatasModel goes to DiscoveryListResultReceiver. Refresh, retry and
 * hourly-poll callbacks are wired to helper classes that take this activity. The poll listener is
 * registered in onCreate and unregistered in onDestroy, and Umeng analytics page events are paired
 * between onResume and onPause.
 */
package com.norlanix.client.module.discovery;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norlanix.client.R;
import com.norlanix.client.adapter.DirectBroadAdapter;
import com.norlanix.client.adapter.DiscoveryAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.DiscoveryDatasModel;
import com.norlanix.client.model.LiveTeamlistModel;
import com.norlanix.client.service.HourlyPollScheduler;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class DiscoveryActivity extends BaseActivity {
    static final String TAG = DiscoveryActivity.class.getSimpleName();
    private static final int MESSAGE_PARAM_INFO = 1001;
    /**
     * The handler holds the activity only weakly, so queued messages do not keep a destroyed
     * activity in memory.
     */
    DiscoveryActivity.MainHandler mHandler = new DiscoveryActivity.MainHandler(this);
    DiscoveryAdapter mDiscoveryAdapter;
    /** Used only by DiscoveryTeamListResultReceiver (the live-room list variant of this tab), which nothing starts here. */
    DirectBroadAdapter mDirectBroadAdapter;
    LiveTeamlistModel models;
    PullListMaskController mViewController;
    private TitleBar mTitleBar;
    private PullRefreshView mPullRefreshView;
    private final int DELAYMILLIS = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery);
        initView();
        initListener();
        // mReloadCallback is declared further down, but all field initializers run at
        // construction, so it is already set here.
        HourlyPollScheduler.getInstance().registerListener(mReloadCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(DiscoveryActivity.this, "discoverytab");
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("DiscoveryActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("DiscoveryActivity");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Data is cleared and requested again on every start, not only the first, so returning to
        // the tab reloads the list.
        if (mDiscoveryAdapter != null) {
            mDiscoveryAdapter.releaseParams();
        }
        startHttpReuqest();
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.fitTitleBar(DiscoveryActivity.this, mTitleBar);
        StatusBarUtil.fitTitleBar(DiscoveryActivity.this, mTitleBar);
        mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
        ErrorMaskView maskView = (ErrorMaskView) findViewById(R.id.maskView);
        mViewController = new PullListMaskController(mPullRefreshView, maskView);
        mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_LOADING);
        mDiscoveryAdapter = new DiscoveryAdapter(this);
        mPullRefreshView.setAdapter(mDiscoveryAdapter);
    }

    @Override
    protected void initListener() {
        mTitleBar.setTitleInfoRightIcon(getString(R.string.tab_title_watch), R.mipmap.icon_live_service, new DiscoveryServiceClickListener(this));
        mTitleBar.showRightIcon(true);
        mViewController.setRefreshListener(new DiscoveryRefreshListener(this));
        mViewController.setLoadMoreListener(new NoOpLoadMoreListener(this));
        mViewController.setRetryClickListener(new RetryClickListener(this));
    }

    final void startHttpReuqest() {
        // The request is tagged with this activity's TAG, and the response is parsed as
        // DiscoveryDatasModel before it reaches the receiver.
        HttpTaskManager.startStringRequest(DataRequestUtils.getDiscoveryList(DiscoveryActivity.TAG, "faxian"),
                JsonParserFactory.parseBaseModel(DiscoveryDatasModel.class), new DiscoveryListResultReceiver(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HourlyPollScheduler.getInstance().unregisterListener(mReloadCallback);
        if (mHandler != null) {
            // Removing pending MESSAGE_PARAM_INFO messages means none is delivered after
            // destruction.
            mHandler.removeMessages(MESSAGE_PARAM_INFO);
        }
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * Refresh and retry each run their own LoadingRequestTask instance built on this activity.
     */
    Runnable refreshTaskRunnable = new LoadingRequestTask(this);
    Runnable retryTaskRunnable = new LoadingRequestTask(this);
    private final HourlyPollScheduler.HourlyPollListener mReloadCallback = new ReloadCallback(this);

    static class MainHandler extends Handler {

        private WeakReference<DiscoveryActivity> activityRef;

        public MainHandler(DiscoveryActivity activity) {
            activityRef = new WeakReference<DiscoveryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null reference means the activity has been collected, and the message is ignored.
            DiscoveryActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MESSAGE_PARAM_INFO:
                        // MESSAGE_PARAM_INFO is received but triggers nothing.
                        break;
                }
            }
        }

    }
}
