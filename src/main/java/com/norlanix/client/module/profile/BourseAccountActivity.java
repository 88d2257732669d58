/*
 * Lists the user's securities accounts. It wraps a PullRefreshView and an ErrorMaskView in one
 * PullListMaskController, puts the controller into its empty-loading state, and requests the
 * account info list. The parsed AccountInfosModel response goes to BourseAccountResultReceiver,
 * which is handed this activity. bourseList, mViewController, mPullRefreshView and
 * mBourseAccountAdapter have package access, and mBourseAccountAdapter is never assigned in this
 * class. Analytics page tracking runs from onResume to onPause under TAG.
 */
package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.norlanix.client.R;
import com.norlanix.client.adapter.BourseAccountAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 证券账号
 * 
 */
public class BourseAccountActivity extends BaseActivity {
	private static final String TAG = BourseAccountActivity.class.getSimpleName();
	private TitleBar myTitleBar;
	private View.OnClickListener myTitleBarBALeftListener;

	ListView bourseList;
	private ErrorMaskView mErrorMaskView;
	PullListMaskController mViewController;
	PullRefreshView  mPullRefreshView;
	BourseAccountAdapter mBourseAccountAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bourse_account);
		initView();
		// initData needs the controller that initView creates, so it must come after initView.
		initData();
		initListener();
	}

	@Override
	protected void initView() {
		myTitleBar = (TitleBar) findViewById(R.id.title_bourse_account);
		StatusBarUtil.fitTitleBar(this, myTitleBar);
		bourseList = (ListView) findViewById(R.id.bourse_account_listview);
		

		mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
		// The pull list starts out invisible before the controller is built around it.
		mPullRefreshView.setVisibility(View.INVISIBLE);
		mErrorMaskView = (ErrorMaskView) findViewById(R.id.maskView);
		// From here on, the controller sets which of the list and the mask is shown.
		mViewController = new PullListMaskController(mPullRefreshView, mErrorMaskView);
	}

	@Override
	protected void initListener() {
		myTitleBarBALeftListener = new BourseAccountFinishClickListener(this);
		myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.bourse_account_title_text,
				myTitleBarBALeftListener);

	}

	/**
	 * The EMPTY_LOADING state is set before the request starts, so it is in place while the
	 * account list is fetched. The response goes to BourseAccountResultReceiver.
	 */
	private void initData() {
		mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_LOADING);

		HttpTaskManager.startStringRequest(DataRequestUtils.getAccountInfoList(TAG), 
				JsonParserFactory.parseBaseModel(AccountInfosModel.class), new BourseAccountResultReceiver(this));
	}

	@Override
	public String getActivityTag() {
		return TAG;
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
		// 友盟sdk
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(TAG);
	}
	
}
