/*
 * Shows the agent's customers page by page in a PullRefreshView paired with an error mask through
 * a PullListMaskController. onCreate builds the views, wires the refresh, load-more and retry
 * listeners, marks the list as loading and posts the first request onto ClientDetailsHandler. Each
 * request goes through HttpTaskManager, built with TAG, and its reply reaches a
 * ClientDetailsListReceiver that is told whether to replace or append. onDestroy empties the
 * handler queue and cancels what HttpTaskManager holds under TAG.
 */
package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.adapter.ClientDetailsAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.GetCusInfoListModel;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * 客户详情: the agent's customers, 20 a page; pull to refresh, scroll for more.
 */
public class ClientDetailsActivity extends BaseActivity {

    /**
     * Simple class name, "ClientDetailsActivity"; the same value names the requests, the analytics
     * page and getActivityTag, so cancelling by TAG in onDestroy matches the requests built here.
     */
    static final String TAG = ClientDetailsActivity.class.getSimpleName();

    /**
     * Passed to getCusInfoList as the page size, ahead of the page number.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Only a message whose what equals this value makes ClientDetailsHandler reload; any other
     * what is ignored.
     */
    private static final int MESSAGE_PARAM_REFRESH = 5003;

    /**
     * Page of the last request; a refresh starts again at 1.
     */
    int mPage = 1;

    private TitleBar myTitleBar;
    private PullRefreshView mPullRefreshView;
    private LinearLayout mHeader;
    PullListMaskController mViewController;
    ClientDetailsAdapter mAdapter;
    /**
     * Built with the activity, so it runs on the thread that creates the activity, the main
     * thread; its queue holds the first-load runnable and any refresh message.
     */
    ClientDetailsHandler mHandler = new ClientDetailsHandler(this);

    /**
     * Private, yet reachable from the nested ClientDetailsHandler, which calls its onRefresh when
     * a refresh message arrives.
     */
    private final PullRefreshView.RefreshListener firstPageLoader = new ClientDetailsPullRefreshListener(this);
    /**
     * refreshTaskRunnable and retryTaskRunnable are two separate instances of the same class, so
     * either can be posted or removed without affecting the other.
     */
    Runnable refreshTaskRunnable = new ClientDetailsRemoveMessageRunnable(this);
    Runnable retryTaskRunnable = new ClientDetailsRemoveMessageRunnable(this);
    Runnable loadmoreTaskRunnable = new ClientDetailsLoadMoreRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_details);
        // initView must run before initListener, because the listeners attach to myTitleBar and
        // mViewController and only initView assigns them.
        initView();
        initListener();
        // The loading mask goes up before any request, so the screen is not blank while the first
        // page loads.
        mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_LOADING);
        // Posted rather than run inline, so the first load starts after onCreate returns; if the
        // activity is destroyed first, onDestroy removes it unrun.
        mHandler.post(refreshTaskRunnable);
    }

    @Override
    protected void initView() {
        myTitleBar = (TitleBar) findViewById(R.id.title_client_details);
        StatusBarUtil.fitTitleBar(this, myTitleBar);
        mHeader = (LinearLayout) findViewById(R.id.client_details_header);
        mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
        ErrorMaskView maskView = (ErrorMaskView) findViewById(R.id.maskView);
        // The controller wraps both the list and the mask, and the view state and all three list
        // listeners are set through it.
        mViewController = new PullListMaskController(mPullRefreshView, maskView);
        mAdapter = new ClientDetailsAdapter(this);
        mPullRefreshView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.client_details_title_text,
                new ClientDetailsFinishClickListener(this));
        mViewController.setRefreshListener(new ClientDetailsRefreshListener(this));
        mViewController.setLoadMoreListener(new ClientDetailsLoadMoreListener(this));
        mViewController.setRetryClickListener(new ClientDetailsRetryClickListener(this));
    }

    /**
     * Requests one page of customers; refresh replaces the list, otherwise the page is appended.
     */
    final void startHttpReuqest(int page, boolean refresh) {
        // A new receiver is made for each call and carries the refresh flag, so a refresh reply
        // and a load-more reply in flight together each keep their own mode.
        HttpTaskManager.startStringRequest(
                DataRequestUtils.getCusInfoList(TAG, CtradeCodeManager.ctradeCode, PAGE_SIZE, page),
                JsonParserFactory.parseBaseModel(GetCusInfoListModel.class),
                new ClientDetailsListReceiver(this, refresh));
    }

    /**
     * Shows the column header once a customer list has arrived.
     */
    final void initDataShow(GetCusInfoListModel model) {
        // Only makes the header visible, and the model is not read; nothing in this class hides
        // the header again, so it stays shown after later refreshes.
        mHeader.setVisibility(View.VISIBLE);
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
        // Passing null removes every pending runnable and message, so no queued load starts on a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        // Cancels what HttpTaskManager holds under TAG, the same tag given to getCusInfoList.
        HttpTaskManager.cancelAllRequests(TAG);
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * Static, so it holds no hidden reference to the activity; the weak reference lets a destroyed
     * activity be collected while messages are still queued.
     */
    static class ClientDetailsHandler extends Handler {
        private final WeakReference<ClientDetailsActivity> activityRef;

        ClientDetailsHandler(ClientDetailsActivity activity) {
            activityRef = new WeakReference<ClientDetailsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ClientDetailsActivity activity = activityRef.get();
            // A collected or finishing activity drops the message, so a late refresh never reaches
            // views that are being torn down.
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
