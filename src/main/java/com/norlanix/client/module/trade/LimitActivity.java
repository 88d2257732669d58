/*
 * Stop-loss / take-profit screen, shown as a pull-refresh list holding cards from
 * LimitPageAdapter.CARD_LIST. loadData fills mCardTemplateModels before initView hands that list
 * to the adapter. initListener wires the title back button and the controller's refresh, load-more
 * and retry hooks. The activity is registered on EventBus from onCreate to onDestroy, a CHECK_FAIL
 * event closes it, and every onResume checks that the SDK is ready.
 */
package com.norlanix.client.module.trade;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.norlanix.client.R;
import com.norlanix.client.adapter.LimitPageAdapter;
import com.norlanix.client.model.HomePageCardTemplateModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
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

public class LimitActivity extends BaseActivity {
    private static final String TAG = LimitActivity.class.getSimpleName();

    WeakHandler mHandler = new WeakHandler(this);
    private static final int MESSAGE_PARAM_INFO = 0X03E9;
    private ErrorMaskView mErrorMaskView;
    PullListMaskController mViewController;
    private PullRefreshView mPullRefreshView;
    private TitleBar mTitleBar;
    private final int DELAYMILLIS = 200;
    private LimitPageAdapter limitPageAdapter;
    private ArrayList<HomePageCardTemplateModel> mCardTemplateModels = new ArrayList<HomePageCardTemplateModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit);
        EventBus.getDefault().register(this);
        // loadData runs before initView so the adapter already holds the card list when it is
        // attached to the list view.
        loadData();
        initView();
        initListener();
    }

    private void loadData() {
        // The bound of 1 takes only CARD_LIST[0]; raising it adds the following entries, and
        // CARD_LIST must have at least that many.
        for (int i = 0; i < 1; i++) {
            HomePageCardTemplateModel cardTemplateModel = new HomePageCardTemplateModel();
            cardTemplateModel.setTemplateId(LimitPageAdapter.CARD_LIST[i]);
            mCardTemplateModels.add(cardTemplateModel);
        }
    }

    @Override
    protected void initView() {

        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.fitTitleBar(this, mTitleBar);

        mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
        mErrorMaskView = (ErrorMaskView) findViewById(R.id.maskView);
        mViewController = new PullListMaskController(mPullRefreshView, mErrorMaskView);

        // Starts in LIST_REFRESH_COMPLETE rather than a loading state, since this activity does
        // not fetch the card's data itself.
        mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);

        //创建PageAdapter
        limitPageAdapter = new LimitPageAdapter(this, mCardTemplateModels);
        mPullRefreshView.setAdapter(limitPageAdapter);
    }

    @Override
    protected void initListener() {

        mTitleBar.setTitleInfo(R.mipmap.top_icon_back, "止损止盈", new LimitCloseClickListener(this));

        // A pull refresh ends the refreshing state 200 ms later; the card reloads its positions
        // by itself every few seconds.
        mViewController.setRefreshListener(new LimitRefreshTrigger(this));

        mViewController.setLoadMoreListener(new LimitActivityRefreshListener(this));

        mViewController.setRetryClickListener(new RefreshTaskClickListener(this));
    }
    Runnable taskRunnable = new RefreshCompleteTask(this);
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears pending MESSAGE_PARAM_INFO messages so none are handled after the activity is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeMessages(MESSAGE_PARAM_INFO);
        }
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActiveUser();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("LimitActivity");
    }
    private void isActiveUser(){
        // When the SDK is not ready, it starts the testUserIntent screen on top of this one
        // without finishing it, so this screen stays in the back stack.
        if (!QilinApplication.getInstance().getSdkReady()) {
            startActivity((ActivityIntents.testUserIntent(getApplication())));
        }
    }
    /**
     * 校验失败时关闭页面
     * @param event 刷新事件
     */
    public void onEvent(PullRefreshEventModel event) {
        if (event.getType() == PullListMaskController.ListViewState.CHECK_FAIL) {
            finish();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("LimitActivity");
    }

    /**
     * Holds the activity only through a WeakReference, so a pending message cannot keep a
     * destroyed activity in memory, and it skips messages once the activity has been collected.
     */
    static class WeakHandler extends Handler {
        private WeakReference<LimitActivity> activityRef;

        public WeakHandler(LimitActivity activity) {
            activityRef = new WeakReference<LimitActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LimitActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MESSAGE_PARAM_INFO:
                        break;
                }
            }
        }
    }
}
