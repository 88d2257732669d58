/*
 * Loads the current account's agent info, with the agent content hidden behind a loading mask from
 * PullListMaskController until the request returns; AgentInfoResultReceiver takes the answer.
 * initData sets the invite code text from an ItemBean. The activity is itself the click listener
 * for the tip, customers and earnings views, while the title bar and the long press have their own
 * listeners. A mask retry repeats the whole load. onDestroy cancels the requests tagged TAG and
 * dismisses the tip dialog if it is still showing.
 */
package com.norlanix.client.module.profile;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.GetAgentInfoModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 经纪人主页: the agent's invite code (long press copies it) and the ways to the customers and the
 * income.
 */
public class AgencyHomePageActivity extends BaseActivity implements View.OnClickListener {

    static final String TAG = AgencyHomePageActivity.class.getSimpleName();

    private TitleBar myTitleBar;
    PullRefreshView mPullRefreshView;
    PullListMaskController mViewController;
    /**
     * The agent's page, shown once the agent info has arrived.
     */
    View agency;
    TextView invite;
    GetAgentInfoModel.ItemBean item;
    ClipboardManager cmb;
    Dialog mTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_home_page);
        initView();
        initListener();
        loadAgentInfo();
    }

    @Override
    protected void initView() {
        myTitleBar = (TitleBar) findViewById(R.id.title_agency_home_page);
        StatusBarUtil.fitTitleBar(this, myTitleBar);
        agency = findViewById(R.id.agency_content);
        invite = (TextView) findViewById(R.id.agency_invite_code);
        mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
        ErrorMaskView maskView = (ErrorMaskView) findViewById(R.id.maskView);
        mViewController = new PullListMaskController(mPullRefreshView, maskView);
    }

    @Override
    protected void initListener() {
        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.agency_home_page_title_text,
                new AgencyBackClickListener(this));
        invite.setOnLongClickListener(new InviteLongClickListener(this));
        findViewById(R.id.agency_invite_tip).setOnClickListener(this);
        findViewById(R.id.agency_clients).setOnClickListener(this);
        findViewById(R.id.agency_earnings).setOnClickListener(this);
        // Retry repeats the full load rather than fetching a page, since loadAgentInfo is the only
        // request this screen makes.
        mViewController.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAgentInfo();
            }
        });
    }

    /**
     * Every call, first or retry, hides the content and shows the loading mask again before
     * requesting, so old content stays hidden while a reload runs.
     */
    private void loadAgentInfo() {
        agency.setVisibility(View.GONE);
        mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_LOADING);
        HttpTaskManager.startStringRequest(DataRequestUtils.getAgentInfo(TAG, CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(GetAgentInfoModel.class), new AgentInfoResultReceiver(this));
    }

    /**
     * Only the invite code is copied to the screen. data must not be null, since getInviteCode is
     * called on it directly.
     */
    final void initData(GetAgentInfoModel.ItemBean data) {
        invite.setText(data.getInviteCode());
    }

    @Override
    public void onClick(View v) {
        // Dispatches by id for the three views registered in initListener; any other id falls to
        // the no-op default.
        switch (v.getId()) {
            case R.id.agency_invite_tip: {
                DialogBuilder builder = new DialogBuilder();
                builder.setSingleListener(new EmptyTipListener(this));
                // The dialog is kept in mTipDialog so onDestroy can dismiss it; a later tap
                // replaces the reference with the new dialog.
                mTipDialog = builder.showOkConfirmDialog(this, getString(R.string.agency_invite_tip), "我知道了");
                break;
            }
            case R.id.agency_clients:
                startActivity(ActivityIntents.clientDetailsIntent(this));
                break;
            case R.id.agency_earnings:
                startActivity(ActivityIntents.earningsIntent(this));
                break;
            default:
                break;
        }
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
        HttpTaskManager.cancelAllRequests(TAG);
        // Dismissing a dialog that is still showing at destroy keeps its window from outliving the
        // activity. The null check covers the case where the tip was never opened.
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }
}
