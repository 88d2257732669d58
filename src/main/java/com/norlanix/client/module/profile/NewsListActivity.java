package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.norlanix.client.R;
import com.norlanix.client.adapter.NewsListAdapter;
import com.norlanix.client.http.HttpCallback;
import com.norlanix.client.http.HttpResponseStatus;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.InnerMsgModel;
import com.norlanix.client.model.SaveSystemMessageModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullListMaskController.ListViewState;
import com.norlanix.client.ui.widget.PullRefreshErrorController;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

public class NewsListActivity extends BaseActivity {
	static final String TAG = NewsListActivity.class.getSimpleName();

	/**
	 * The handler holds the activity only through a WeakReference, so queued messages do not keep
	 * a finished activity alive. onDestroy also removes pending MESSAGE_PARAM_INFO.
	 */
	NewsListHandler mHandler = new NewsListHandler(this);

	private TitleBar myTitleBar;

	private PullRefreshView mPullRefreshView;
	private ErrorMaskView mErrorMaskView;

	NewsListAdapter mNewsListAdapter;

	PullListMaskController mViewController;

	private View.OnClickListener myTitleBarNewsListLeftListener;

	private static final int MESSAGEID = 0, TYPE = 0;

	private static final int MESSAGE_PARAM_INFO = 5001;
	/**
	 * Page size for each request.
	 */
	private static final int LIST_NUMBER = 20;
	private static final int MESSAGE_PARAM_REFRESH = 5003;
	private final int DELAYMILLIS = 200;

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
		com.norlanix.client.util.n.a(this, myTitleBar);
		this.mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
		this.mErrorMaskView = (ErrorMaskView) findViewById(R.id.maskView);

		mViewController = new PullListMaskController(mPullRefreshView,
				mErrorMaskView);
	}

	@Override
	protected void initListener() {
		this.myTitleBarNewsListLeftListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};

		this.myTitleBar.setTitleInfo(R.mipmap.top_icon_back,
				R.string.news_list_title_text, myTitleBarNewsListLeftListener);

		// Reaching the last item fetches mListPage in append mode (loadMode true).
		mViewController.a(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				startHttpNewsList(mListPage, true);
			}
		});

		mViewController.b(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Pull-to-refresh goes back to page 1 and loads it in replace mode.
				mListPage = 1;
				startHttpNewsList(mListPage, false);
			}
		});

		mViewController.a(new PullRefreshErrorController.MessageErrorListener() {
			@Override
			public void onErrorMaskClick() {
				// Retrying from the error mask reloads the current mListPage in replace mode. It
				// is not reset to 1.
				mViewController.a(ListViewState.EMPTY_LOADING);
				startHttpNewsList(mListPage, false);
			}

			@Override
			public void onConnectView() {
				mViewController.a(ListViewState.EMPTY_LOADING);
				startHttpNewsList(mListPage, false);

			}
		});

		mViewController.a(ListViewState.EMPTY_LOADING);
	}

	private void initData() {
		String mUser = "STAND_INSIDE_LETTER";
		com.norlanix.client.cache.b.g.h(QilinApplication.a(), mUser);
		startHttpNewsList(mListPage, false);

		mNewsListAdapter = new NewsListAdapter(NewsListActivity.this);
		mPullRefreshView.setAdapter(mNewsListAdapter);
	}

	/**
	 * The next page to request. It starts at 1 and grows only after a non-empty successful page.
	 * Example: once page 1 (up to 20 items) loads, it is 2, and the next scroll to the bottom asks
	 * for page 2.
	 */
	int mListPage = 1;

	/**
	 * Fire-and-forget: both the result and any error are ignored.
	 */
	final void startHttpMarkRead() {
		HttpTaskManager.startStringRequest(DataRequestUtils.getSaveSystemMessage(TAG, com.norlanix.client.account.h.a().d(), com.norlanix.client.account.h.a()
						.e(), 0), JsonParserFactory
						.parseBaseModel(SaveSystemMessageModel.class),
				new HttpCallback<SaveSystemMessageModel>() {
					@Override
					public void onError(String errMsg) {
					}

					@Override
					public void onSuccess(
							HttpResponseStatus<SaveSystemMessageModel> status,
							SaveSystemMessageModel model) {
					}
				});
	}

	final void startHttpNewsList(final int aPage, final boolean loadMode) {
		HttpTaskManager.startStringRequest(
				DataRequestUtils.getSystemMessageList(TAG, com.norlanix.client.account.h.a().d(), com.norlanix.client.account.h.a().e(), aPage, LIST_NUMBER, 0), JsonParserFactory
						.parseBaseModel(InnerMsgModel.class),
				new HttpCallback<InnerMsgModel>() {
					@Override
					public void onError(String errMsg) {
						// A failed first load or refresh shows the error mask. A failed load-more
						// only ends the refresh state, so the items already shown stay.
						if (!loadMode) {
							mViewController.a(ListViewState.LIST_LOAD_ERROR);
						} else {
							mViewController
									.a(ListViewState.LIST_REFRESH_COMPLETE);
						}
					}

					@Override
					public void onSuccess(
							HttpResponseStatus<InnerMsgModel> status,
							InnerMsgModel model) {
						if (model == null) {
							mViewController.a(ListViewState.LIST_LOAD_ERROR);
							return;
						}
						InnerMsgModel.Responses responses = model.getResponses();
						// An empty or missing detail list shows LIST_EMPTY in either mode.
						// mListPage is not advanced, so the next scroll asks for the same page
						// again.
						if (responses == null
								|| responses.getDetail() == null
								|| responses.getDetail().size() == 0) {
							mViewController.a(ListViewState.LIST_EMPTY);
						} else {
							List<InnerMsgModel.Detail> tabs = responses
									.getDetail();
							// loadMode false passes the page to a(); loadMode true passes it to
							// b().
							if (!loadMode) {
								mNewsListAdapter.a(tabs);
								mViewController
										.a(ListViewState.LIST_REFRESH_COMPLETE);
								// The handler was created on the main thread, so this repeats
								// LIST_REFRESH_COMPLETE on a later pass of the main looper.
								mHandler.sendEmptyMessage(MESSAGE_PARAM_INFO);
							} else {
								mNewsListAdapter.b(tabs);
								mViewController
										.a(ListViewState.LIST_REFRESH_COMPLETE);
								mHandler.sendEmptyMessage(MESSAGE_PARAM_INFO);
							}
							++mListPage;
						}

					}
				});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mHandler != null) {
			mHandler.removeMessages(MESSAGE_PARAM_INFO);
		}
	}

	@Override
	public String getActivityTag() {
		return TAG;
	}

	Runnable refreshTaskRunnable = new Runnable() {
		@Override
		public void run() {
			mViewController.a(ListViewState.LIST_REFRESH_COMPLETE);
			mHandler.sendEmptyMessage(MESSAGE_PARAM_INFO);
		}
	};
	Runnable retryTaskRunnable = new Runnable() {
		@Override
		public void run() {
			mViewController.a(ListViewState.LIST_EMPTY);
		}
	};

	Runnable loadmoreTaskRunnable = new Runnable() {
		@Override
		public void run() {
			mViewController.a(ListViewState.LIST_LOAD_END);
		}
	};

	static class NewsListHandler extends Handler {
		private WeakReference<NewsListActivity> activityRef;

		public NewsListHandler(NewsListActivity activity) {
			activityRef = new WeakReference<NewsListActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			NewsListActivity activity = activityRef.get();
			// If the activity has already been collected, the message is dropped.
			if (activity == null) {
				return;
			}
			switch (msg.what) {
			case MESSAGE_PARAM_INFO:
				activity.mViewController
						.a(ListViewState.LIST_REFRESH_COMPLETE);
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
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("NewsListActivity");
	}
}
