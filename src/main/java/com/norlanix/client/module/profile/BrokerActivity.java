/*
 * Shows a name, phone and text taken from the launching intent and sends an agent application for
 * the current account through startHttpReuqest, which first reveals the busy view.
 * BrokerResultReceiver takes the answer. dialog then shows a non-cancelable message whose button
 * is handled by BrokerCloseListener. onDestroy cancels the requests tagged TAG.
 */
package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.ApplyAgentModel;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 经纪人: shows the name, phone and text it was opened with (brokerIntent) and submits the
 * agent application for them; the answer is shown in a dialog that closes the page.
 */
public class BrokerActivity extends BaseActivity {

    /**
     * TAG is both the request tag and the analytics page name.
     */
    static final String TAG = BrokerActivity.class.getSimpleName();

    private TitleBar myTitleBar;
    String name;
    String phone;
    private String text;
    /**
     * Starts invisible and is shown by startHttpReuqest.
     */
    PullRefreshView mPullRefreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker);
        // Extras are read before initView, which puts them on screen. A missing extra is null,
        // which TextView.setText shows as empty.
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        text = getIntent().getStringExtra("text");
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        myTitleBar = (TitleBar) findViewById(R.id.title_broker);
        StatusBarUtil.fitTitleBar(this, myTitleBar);
        ((TextView) findViewById(R.id.broker_name)).setText(name);
        ((TextView) findViewById(R.id.broker_phone)).setText(phone);
        ((TextView) findViewById(R.id.broker_text)).setText(text);
        // Busy indicator while the application is sent.
        mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
        mPullRefreshView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListener() {
        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.broker_title_text,
                new BrokerFinishClickListener(this));
        findViewById(R.id.broker_commit).setOnClickListener(new BrokerCommitClickListener(this));
    }

    /**
     * The values come from the caller, not from the name and phone fields above. The busy view is
     * shown before the request starts.
     */
    final void startHttpReuqest(String customerName, String cellphone, String valCode) {
        mPullRefreshView.setVisibility(View.VISIBLE);
        HttpTaskManager.startStringRequest(
                DataRequestUtils.getApplyAgent(TAG, CtradeCodeManager.ctradeCode, customerName, cellphone, valCode),
                JsonParserFactory.parseBaseModel(ApplyAgentModel.class), new BrokerResultReceiver(this));
    }

    /**
     * Shows the answer to the application; its button closes this page.
     */
    final void dialog(String msg) {
        DialogBuilder builder = new DialogBuilder();
        builder.setSingleListener(new BrokerCloseListener(this));
        // The dialog is not cancelable, so the back key and outside touches can't dismiss it; only
        // its button, through BrokerCloseListener, closes it.
        builder.showOkConfirmDialog(this, msg, "确定").setCancelable(false);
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
        // Cancels the requests made under TAG, including a pending application.
        HttpTaskManager.cancelAllRequests(TAG);
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }
}
