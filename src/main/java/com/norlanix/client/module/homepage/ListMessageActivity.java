/*
 * Lists notices in pages behind a PullListMaskController, which switches between the list and a
 * loading or error mask. onCreate builds the views and attaches the refresh, load-more and retry
 * listeners. It then shows the loading mask and posts refreshTaskRunnable to mHandler.
 * startHttpReuqest sends each request, and its ListMessageResultReceiver is told whether the page
 * came from a refresh. onDestroy empties mHandler and cancels every request tagged TAG.
 */
package com.norlanix.client.module.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norlanix.client.R;
import com.norlanix.client.adapter.ListMessageAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.NoticeListModel;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * 列表消息页: the strategy notices, 20 a page; pull to refresh, scroll for more, tap to read.
 */
public class ListMessageActivity extends BaseActivity {

    /**
     * TAG is both the request tag and the analytics page name, so cancelAllRequests(TAG) in
     * onDestroy reaches the requests built in startHttpReuqest.
     */
    static final String TAG = ListMessageActivity.class.getSimpleName();

    private static final int PAGE_LIMIT = 20;
    /**
     * Notice type listed here: 1, the strategies the adapter labels.
     */
    private static final int NOTICE_TYPE = 1;
    /**
     * The only message code ListMessageHandler acts on; a message with any other what value is
     * ignored.
     */
    private static final int MESSAGE_PARAM_REFRESH = 5003;

    private TitleBar mTitleBar;
    private PullRefreshView mPullRefreshView;
    PullListMaskController controller;
    ListMessageAdapter adapter;
    /**
     * Page of the last request; a refresh starts again at 1.
     */
    int mListPage = 1;
    ListMessageHandler mHandler = new ListMessageHandler(this);

    private final PullRefreshView.RefreshListener firstPageLoader = new ListMessageFirstPageListener(this);
    /**
     * Refresh and retry use separate instances because Handler.removeCallbacks matches by
     * instance. A pending retry can then be dropped without touching a pending refresh.
     */
    Runnable refreshTaskRunnable = new ListMessageDelayedMessageTask(this);
    Runnable retryTaskRunnable = new ListMessageDelayedMessageTask(this);
    Runnable loadmoreTaskRunnable = new ListMessageLoadMoreTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_message);
        // initView must run first, because initListener uses mTitleBar and controller, and both
        // are null until initView assigns them.
        initView();
        initListener();
        controller.setViewState(PullListMaskController.ListViewState.EMPTY_LOADING);
        // The task is posted rather than run directly, so the first load starts after onCreate
        // returns, with the loading mask above already set.
        mHandler.post(refreshTaskRunnable);
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.fitTitleBar(this, mTitleBar);
        mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
        ErrorMaskView maskView = (ErrorMaskView) findViewById(R.id.maskView);
        controller = new PullListMaskController(mPullRefreshView, maskView);
        adapter = new ListMessageAdapter(this);
        mPullRefreshView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mTitleBar.setTitleInfo(R.mipmap.top_icon_back, getString(R.string.list_message_title),
                new ListMessageCloseClickListener(this));
        controller.setRefreshListener(new ListMessageRefreshListener(this));
        controller.setLoadMoreListener(new ListMessageLoadMoreListener(this));
        controller.setRetryClickListener(new ListMessageRetryClickListener(this));
    }

    /**
     * page goes into the URL together with PAGE_LIMIT and NOTICE_TYPE; isRefresh travels with the
     * receiver, not with the request.
     */
    final void startHttpReuqest(int page, boolean isRefresh) {
        HttpTaskManager.startStringRequest(
                DataRequestUtils.getListMessage(TAG, page, PAGE_LIMIT, NOTICE_TYPE),
                JsonParserFactory.parseBaseModel(NoticeListModel.class),
                new ListMessageResultReceiver(this, isRefresh));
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
        // Passing null removes every pending runnable and message, so no refresh, retry or
        // load-more task fires after destroy.
        mHandler.removeCallbacksAndMessages(null);
        HttpTaskManager.cancelAllRequests(TAG);
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * The handler holds the activity only weakly, so queued messages don't keep a closed page in
     * memory. When the activity is cleared or finishing, handleMessage does nothing.
     */
    static class ListMessageHandler extends Handler {
        private final WeakReference<ListMessageActivity> activityRef;

        ListMessageHandler(ListMessageActivity activity) {
            activityRef = new WeakReference<ListMessageActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ListMessageActivity activity = activityRef.get();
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
