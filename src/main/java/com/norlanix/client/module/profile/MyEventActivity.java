/*
 * Shows the user's activities page by page in a PullRefreshView paired with an error mask through
 * a PullListMaskController. onCreate builds the views, wires the refresh, load-more and retry
 * listeners, shows the loading mask and posts the first request onto MyEventHandler. Each request
 * is built with TAG and answered by a MyEventListReceiver that knows whether to replace or append.
 * onDestroy clears the handler queue and cancels the requests under TAG.
 */
package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.adapter.EventAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.MyEventModel;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * 我的活动: the activities of the logged-in user, 10 a page; pull to refresh, scroll for more,
 * tap a running one to open its page.
 */
public class MyEventActivity extends BaseActivity {

    /**
     * Simple class name, "MyEventActivity"; it tags the requests, names the analytics page and is
     * returned by getActivityTag.
     */
    static final String TAG = MyEventActivity.class.getSimpleName();

    /**
     * Passed to getEventList as the limit after the page number, the reverse of the argument order
     * the other list requests of this package use.
     */
    private static final int PAGE_LIMIT = 10;
    /**
     * Only a message with this what value makes MyEventHandler reload from the first page.
     */
    private static final int MESSAGE_PARAM_REFRESH = 5003;

    private TitleBar myTitleBar;
    private PullRefreshView mPullRefreshView;
    PullListMaskController mViewController;
    EventAdapter adapter;
    /**
     * Page of the last request; a refresh starts again at 1.
     */
    int mListPage = 1;
    /**
     * Built with the activity on the main thread; its queue holds the first load and any refresh
     * message until onDestroy clears it.
     */
    MyEventHandler mHandler = new MyEventHandler(this);

    private final PullRefreshView.RefreshListener firstPageLoader = new MyEventPullRefreshListener(this);
    /**
     * refreshTaskRunnable and retryTaskRunnable are both MyEventRetryRunnable, kept as separate
     * instances so each can be posted or removed by itself.
     */
    Runnable refreshTaskRunnable = new MyEventRetryRunnable(this);
    Runnable retryTaskRunnable = new MyEventRetryRunnable(this);
    Runnable loadmoreTaskRunnable = new MyEventLoadMoreRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_event);
        // initView must run before initListener, which attaches to myTitleBar and mViewController.
        initView();
        initListener();
        mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_LOADING);
        // Posted so the first load starts after onCreate returns; a destroy before then removes it
        // unrun.
        mHandler.post(refreshTaskRunnable);
    }

    @Override
    protected void initView() {
        myTitleBar = (TitleBar) findViewById(R.id.title_my_event);
        StatusBarUtil.fitTitleBar(this, myTitleBar);
        mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
        ErrorMaskView maskView = (ErrorMaskView) findViewById(R.id.maskView);
        mViewController = new PullListMaskController(mPullRefreshView, maskView);
        adapter = new EventAdapter(this);
        mPullRefreshView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.my_events_title_text,
                new MyEventCloseListener(this));
        mViewController.setRefreshListener(new MyEventRefreshListener(this));
        mViewController.setLoadMoreListener(new MyEventLoadMoreListener(this));
        mViewController.setRetryClickListener(new MyEventRetryClickListener(this));
    }

    /**
     * Requests one page; refresh replaces the list, otherwise the page is appended.
     */
    final void startHttpRequest(int page, boolean refresh) {
        // A new receiver per call carries the refresh flag, so replies that overlap keep their own
        // replace or append mode.
        HttpTaskManager.startStringRequest(
                DataRequestUtils.getEventList(TAG, CtradeCodeManager.ctradeCode, page, PAGE_LIMIT),
                JsonParserFactory.parseBaseModel(MyEventModel.class),
                new MyEventListReceiver(this, refresh));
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
        // Passing null removes every pending runnable and message, so nothing queued runs on a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        // Cancels what HttpTaskManager holds under TAG, the tag given to getEventList.
        HttpTaskManager.cancelAllRequests(TAG);
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * Static with a weak reference, so queued messages do not keep a destroyed activity in memory.
     */
    static class MyEventHandler extends Handler {
        private final WeakReference<MyEventActivity> activityRef;

        MyEventHandler(MyEventActivity activity) {
            activityRef = new WeakReference<MyEventActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MyEventActivity activity = activityRef.get();
            // A collected or finishing activity drops the message rather than reloading into views
            // being torn down.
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
