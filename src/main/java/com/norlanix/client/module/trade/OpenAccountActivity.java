/*
 * Collects a name, an ID-card number and an optional invite code, and submits them with the stored
 * trade code to open the exchange account. The activity only binds views and listeners; each
 * listener holds this activity and works on its package-visible fields. openAccount sends the
 * request, and OpenAccountResultReceiver takes the reply. The system back key asks for
 * confirmation instead of closing.
 */
package com.norlanix.client.module.trade;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataHostUtils;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.OpenAndSignModel;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 开户: the name and ID-card number of the user open the exchange account (openAccount.do), with an
 * optional invite code, once the terms are ticked. Success opens OpenAccountSuccessActivity.
 */
public class OpenAccountActivity extends BaseActivity {

    static final String TAG = OpenAccountActivity.class.getSimpleName();

    private TitleBar mTitleBar;
    EditText userName, userId, invite_code;
    /** The terms box; isCheck is its state, flipped by AgreementCheckClickListener. */
    ImageView check;
    /**
     * Starts unticked on each launch.
     */
    boolean isCheck = false;
    /** The invite code sent with the request, read from invite_code on each submit. */
    String invateCode = "";
    /** 协议及风险说明书 */
    String url;
    private TextView agreement, submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_account);
        // The terms page address is built from the current API host each time the screen opens.
        url = DataHostUtils.getApiHost() + "/ctrade/openClause.html";
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.fitTitleBar(this, mTitleBar);
        userName = (EditText) findViewById(R.id.open_account_name);
        userId = (EditText) findViewById(R.id.open_account_idcard);
        invite_code = (EditText) findViewById(R.id.open_account_invite);
        check = (ImageView) findViewById(R.id.open_account_check);
        agreement = (TextView) findViewById(R.id.open_account_agreement);
        submit = (TextView) findViewById(R.id.open_account_submit);
    }

    @Override
    protected void initListener() {
        // Both title listeners hold this activity. The right-hand title text is then replaced with
        // the trade_service string.
        mTitleBar.setTitleInfo("开户", R.mipmap.top_icon_back, new OpenAccountCloseClickListener(this), new ServiceChatClickListener(this));
        ((TextView) mTitleBar.findViewById(R.id.titlebar_righttext)).setText(R.string.trade_service);
        check.setOnClickListener(new AgreementCheckClickListener(this));
        agreement.setOnClickListener(new AgreementDocumentClickListener(this));
        submit.setOnClickListener(new OpenAccountSubmitClickListener(this));
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    //开户
    final void openAccount() {
        // Name and ID number are sent exactly as typed, with no check here. The invite code comes
        // from invateCode, not straight from the invite_code view.
        HttpTaskManager.startStringRequest(DataRequestUtils.openAccount(TAG, userName.getText().toString(),
                userId.getText().toString(), invateCode, CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(OpenAndSignModel.class), new OpenAccountResultReceiver(this));
    }

    /**
     * Back asks first; OpenAccountDialogListener closes the screen on confirm.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key alone never closes the screen.
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.setDialogListener(new OpenAccountDialogListener(this));
        dialogBuilder.showTitleAndTwoButtonDialog(this, "确定放弃开户吗？", "取消", "确定");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end calls are paired across onResume and onPause, so each visit is timed
        // under the same page name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("OpenAccountActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("OpenAccountActivity");
    }
}
