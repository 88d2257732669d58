/*
 * Shows the user's system messages as a paged pull-to-refresh list. initData stores a marker
 * through CacheFacade, requests page mListPage, and attaches the adapter. The listener, receiver
 * and runnable classes built here call back into startHttpNewsList, startHttpMarkRead and
 * mHandler. mViewController switches the PullRefreshView and the ErrorMaskView between their
 * loading, list and error states. NewsListHandler reaches the activity through a WeakReference,
 * turns two message codes into a view-state change or a reload, and onDestroy drops any pending
 * ones.
 */
package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.norlanix.client.R;
import com.norlanix.client.adapter.NewsListAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.InnerMsgModel;
import com.norlanix.client.model.SaveSystemMessageModel;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.service.HourlyPollScheduler;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullListMaskController.ListViewState;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class NewsListActivity extends BaseActivity {
	static final String TAG = NewsListActivity.class.getSimpleName();

	/**
	 * Built as a field initializer, so it exists before onCreate and before any helper posts to
	 * it.
	 */
	NewsListHandler mHandler = new NewsListHandler(this);

	private TitleBar myTitleBar;

	private PullRefreshView mPullRefreshView;
	private ErrorMaskView mErrorMaskView;

	NewsListAdapter mNewsListAdapter;

	PullListMaskController mViewController;

	private View.OnClickListener myTitleBarNewsListLeftListener;

	/**
	 * Both are 0. MESSAGEID goes to the mark-read request and TYPE to the list request.
	 */
	private static final int MESSAGEID = 0, TYPE = 0;

	private static final int MESSAGE_PARAM_INFO = 5001;
	/**
	 * Page size for each list request. For example, page 3 asks for the next 20 entries after the
	 * first 40.
	 */
	private static final int LIST_NUMBER = 20;
	private static final int MESSAGE_PARAM_REFRESH = 5003;
	private final int DELAYMILLIS = 200;

	/**
	 * Reloads the current page each hour while this page is in the foreground.
	 */
	private final HourlyPollScheduler.HourlyPollListener mReloadCallback = new ReloadNewsListCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_news_list);

		initView();
		initListener();
		initData();
	}

	@Override
	protected void initView() {
		this.myTitleBar = (TitleBar) findViewById(R.id.title_news_list);
		StatusBarUtil.fitTitleBar(this, myTitleBar);
		this.mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
		this.mErrorMaskView = (ErrorMaskView) findViewById(R.id.maskView);

		// Both views must already be found, and initListener relies on this controller, so
		// initView has to run first.
		mViewController = new PullListMaskController(mPullRefreshView,
				mErrorMaskView);
	}

	@Override
	protected void initListener() {
		this.myTitleBarNewsListLeftListener = new NewsListBackClickListener(this);

		this.myTitleBar.setTitleInfo(R.mipmap.top_icon_back,
				R.string.news_list_title_text, myTitleBarNewsListLeftListener);

		// Reaching the last item fetches the next page in append mode (loadMode true).
		mViewController.setLoadMoreListener(new NewsListLoadMoreListener(this));

		mViewController.setRefreshListener(new PullDownRefreshListener(this));

		mViewController.setRetryClickListener(new NewsListRetryClickListener(this));

		// The page opens in the loading state before the first request is sent.
		mViewController.setViewState(ListViewState.EMPTY_LOADING);
	}

	private void initData() {
		// A fixed marker string is written to CacheFacade each time the page is created.
		String mUser = "STAND_INSIDE_LETTER";
		CacheFacade.setStandInsideLetter(QilinApplication.getInstance(), mUser);
		startHttpNewsList(mListPage, false);

		mNewsListAdapter = new NewsListAdapter(NewsListActivity.this);
		mPullRefreshView.setAdapter(mNewsListAdapter);
	}

	/**
	 * The page last requested. It starts at 1; the load-more task advances it before asking for
	 * the next page, and pull-to-refresh sets it back to 1.
	 */
	int mListPage = 1;

	/**
	 * Marks every message read (messageid 0); the result is only logged.
	 */
	final void startHttpMarkRead() {
		HttpTaskManager.startStringRequest(DataRequestUtils.getSaveSystemMessage(TAG, UserInfoManager.getInstance().getUserId(), UserInfoManager.getInstance()
						.getToken(), MESSAGEID), JsonParserFactory
						.parseBaseModel(SaveSystemMessageModel.class),
				new MarkReadResultReceiver(this));
	}

	/**
	 * aPage and LIST_NUMBER select the slice the server returns. loadMode goes to
	 * NewsListResultReceiver, which handles the response.
	 */
	final void startHttpNewsList(final int aPage, final boolean loadMode) {
		HttpTaskManager.startStringRequest(
				DataRequestUtils.getSystemMessageList(TAG, UserInfoManager.getInstance().getUserId(), UserInfoManager.getInstance().getToken(), aPage, LIST_NUMBER, TYPE), JsonParserFactory
						.parseBaseModel(InnerMsgModel.class),
				new NewsListResultReceiver(this, loadMode));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Both codes are removed so that no delayed state change or reload runs after the activity
		// is destroyed.
		if (mHandler != null) {
			mHandler.removeMessages(MESSAGE_PARAM_INFO);
			mHandler.removeMessages(MESSAGE_PARAM_REFRESH);
		}
	}

	@Override
	public String getActivityTag() {
		return TAG;
	}

	/**
	 * These three runnables each hold the activity and are used by the helper classes to finish a
	 * refresh, to send the refresh message on retry, and to load the next page.
	 */
	Runnable refreshTaskRunnable = new RefreshCompleteRunnable(this);
	Runnable retryTaskRunnable = new SendRefreshMessageRunnable(this);

	Runnable loadmoreTaskRunnable = new LoadNextPageRunnable(this);

	static class NewsListHandler extends Handler {
		private WeakReference<NewsListActivity> activityRef;

		public NewsListHandler(NewsListActivity activity) {
			activityRef = new WeakReference<NewsListActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			NewsListActivity activity = activityRef.get();
			// When the activity has already been collected, the message is dropped.
			if (activity == null) {
				return;
			}
			switch (msg.what) {
			case MESSAGE_PARAM_INFO:
				activity.mViewController
						.setViewState(ListViewState.LIST_REFRESH_COMPLETE);
				break;
			// Shows the loading state again and reloads the current page in non-append mode.
			case MESSAGE_PARAM_REFRESH:
				activity.mViewController.setViewState(ListViewState.EMPTY_LOADING);
				activity.startHttpNewsList(activity.mListPage, false);
				break;
			default:
				break;
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("NewsListActivity");
		// Registered here and removed in onPause, so the hourly reload runs only while the page is
		// in the foreground.
		HourlyPollScheduler.getInstance().registerListener(mReloadCallback);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("NewsListActivity");
		HourlyPollScheduler.getInstance().unregisterListener(mReloadCallback);
	}
}
