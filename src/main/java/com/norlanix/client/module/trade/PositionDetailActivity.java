/*
 * Shows a position detail screen made of a pull-to-refresh list holding one card template, with
 * its list state and title bar driven by EventBus events. onCreate fills the template list, builds
 * the views and adapter on it, and then attaches listeners; that order matters because the adapter
 * and controller must exist before listeners are set. Each PullRefreshEventModel received in
 * onEvent sets the list mask state and the title bar's right-hand text and click action, and a
 * CHECK_FAIL event closes the screen. On every resume, if the application's sdkReady flag is
 * false, the intent from ActivityIntents.testUserIntent is started.
 */
package com.norlanix.client.module.trade;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.adapter.PositionDetailPageAdapter;
import com.norlanix.client.model.HomePageCardTemplateModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.system.ActivityIntents;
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

public class PositionDetailActivity extends BaseActivity {

    private static final String TAG = PositionDetailActivity.class.getSimpleName();

    /**
     * Message code that onDestroy removes from mHandler, so no pending message of this kind is
     * delivered after the activity is gone.
     */
    private static final int MESSAGE_PARAM_INFO                   = 1001;
    ActivityHandler mHandler = new ActivityHandler(PositionDetailActivity.this);
    private final int DELAYMILLIS = 200;
    private PullRefreshView mPullRefreshView;
    private TitleBar mTitleBar;
    private PositionDetailPageAdapter mTradePageAdapter;
    private ErrorMaskView mErrorMaskView;
    /**
     * Filled by loadData before initView hands the same list to the adapter, so loadData must run
     * first in onCreate.
     */
    private ArrayList<HomePageCardTemplateModel> mCardTemplateModels = new ArrayList<HomePageCardTemplateModel>();
    PullListMaskController mViewController;
    private PullRefreshView positionList;
    Runnable taskRunnable = new PositionDetailRefreshTask(this);

    /**
     * Holds the activity through a WeakReference so queued messages do not keep a destroyed
     * activity reachable; handleMessage returns early once the referent has been collected.
     */
    static class ActivityHandler extends Handler {
        private WeakReference<PositionDetailActivity> activityRef;

        public ActivityHandler(PositionDetailActivity activity) {
            this.activityRef = new WeakReference<PositionDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PositionDetailActivity ui = activityRef.get();
            if (ui == null) {
                return;
            }
            switch (msg.what) {

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_detail);
        // Registered before any loading starts so that events about the card's outcome reach
        // onEvent; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        loadData();
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
        mErrorMaskView = (ErrorMaskView) findViewById(R.id.maskView);
        mViewController = new PullListMaskController(mPullRefreshView, mErrorMaskView);
        // The list stays in the loading mask until an event reports the refresh result, an empty
        // result, a retry state or a failed check.
        mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_LOADING);
        mTradePageAdapter = new PositionDetailPageAdapter(this, mCardTemplateModels);
        mPullRefreshView.setAdapter(mTradePageAdapter);
        positionList = (PullRefreshView) findViewById(R.id.listView);

        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.fitTitleBar(this, mTitleBar);
        // The right-hand title action starts with an empty label and a click listener that does
        // nothing; onEvent later replaces both once the outcome is known.
        mTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.tradepage_position_detail,
                R.string.tradepage_titlebar_null, new PositionDetailCloseListener(this), new PositionDetailNoopClickListener(this));
    }

    private void loadData() {
        // Runs exactly once, so the list holds a single template, CARD_LIST[0].
        for (int i = 0; i < 1; i++) {
            HomePageCardTemplateModel model = new HomePageCardTemplateModel();
            model.setTemplateId(PositionDetailPageAdapter.CARD_LIST[i]);
            mCardTemplateModels.add(model);
        }
    }

    @Override
    protected void initListener() {
        mViewController.setRetryClickListener(new PositionDetailReloadClickListener(this));
        mViewController.setLoadMoreListener(new PositionDetailPullRefreshDoneListener(this));
        // A pull asks the position card to reload; its reply ends the pull.
        mViewController.setRefreshListener(new PositionDetailPullRefreshEventListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeMessages(MESSAGE_PARAM_INFO);
        }
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * EventBus delivers PullRefreshEventModel posts here by the onEvent name. Four types are
     * handled and any other type is ignored: refresh-complete ends the pull and shows the
     * right-hand label with a listener, an empty result clears the label and swaps the listener,
     * retry shows the retry mask, and CHECK_FAIL closes this screen.
     */
    public void onEvent(PullRefreshEventModel eventModel) {
            if (eventModel.getType() == PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE) {
                mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
                TextView textView = (TextView)mTitleBar.findViewById(R.id.titlenar_righttext);
                textView.setText("止盈止损");
                textView.setOnClickListener(new PositionDetailProfitLossClickListener(this));
            } else if (eventModel.getType() == PullListMaskController.ListViewState.EMPTY_BLANK) {
                mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_BLANK);
                TextView textView = (TextView)mTitleBar.findViewById(R.id.titlenar_righttext);
                textView.setText("");
                textView.setOnClickListener(new PositionDetailNoPositionClickListener(this));
            } else if (eventModel.getType() == PullListMaskController.ListViewState.EMPTY_RETRY) {
                mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_RETRY);
            } else if (eventModel.getType() == PullListMaskController.ListViewState.CHECK_FAIL) {

                // CHECK_FAIL is posted by TestIsActivityUserActivity when the user backs out of
                // verification, so leaving that check also closes this detail screen.
                finish();

            }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so returning here while the flag is still
        // false starts the check again.
        isActiveUser();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("PositionDetailActivity"); //统计页面
    }

    private void isActiveUser() {
        // The flag is set to true by TestIsActivityUserActivity after a correct gesture or on
        // logout; while it stays false the verification intent is started.
        if (!QilinApplication.getInstance().getSdkReady()) {
            startActivity(ActivityIntents.testUserIntent(getApplication()));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("PositionDetailActivity");
    }
}
