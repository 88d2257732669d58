/*
 * Collects the holder's name and ID-card number for an account opened without them, and submits
 * both with the stored trade code. The activity only binds views and listeners; each listener
 * holds this activity and works on its package-visible fields. updateAccount sends the request,
 * and OpenAccountFixResultReceiver takes the reply. The system back key asks for confirmation
 * instead of closing.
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
 * 信息补充(老用户): an account opened without identity gets the holder's name and ID-card number
 * (updateAccount.do) once the terms are ticked. Success opens OpenAccountSuccessActivity.
 */
public class OpenAccountFixActivity extends BaseActivity {

    static final String TAG = OpenAccountFixActivity.class.getSimpleName();

    private TitleBar mTitleBar;
    EditText userName, userId;
    /** The terms box; isCheck is its state, flipped by OpenAccountFixAgreementCheckClickListener. */
    ImageView check;
    /**
     * Starts unticked on each launch.
     */
    boolean isCheck = false;
    /** 协议及风险说明书 */
    String url;
    private TextView agreement, submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_account_fix);
        // Same terms page as the account-opening screen, built from the current API host each time
        // the screen opens.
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
        check = (ImageView) findViewById(R.id.open_account_check);
        agreement = (TextView) findViewById(R.id.open_account_agreement);
        submit = (TextView) findViewById(R.id.open_account_submit);
    }

    @Override
    protected void initListener() {
        // Both title listeners hold this activity. The right-hand title text is then replaced with
        // the trade_service string.
        mTitleBar.setTitleInfo("信息补充", R.mipmap.top_icon_back, new OpenAccountFixFinishClickListener(this), new OpenAccountFixServiceClickListener(this));
        ((TextView) mTitleBar.findViewById(R.id.titlebar_righttext)).setText(R.string.trade_service);
        check.setOnClickListener(new OpenAccountFixAgreementCheckClickListener(this));
        agreement.setOnClickListener(new OpenAccountFixAgreementClickListener(this));
        submit.setOnClickListener(new OpenAccountFixSubmitClickListener(this));
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    //补充开户信息
    final void updateAccount() {
        // Name and ID number are sent exactly as typed, with no check here. Unlike openAccount, no
        // invite code goes with this request.
        HttpTaskManager.startStringRequest(DataRequestUtils.updateAccount(TAG, userName.getText().toString(),
                userId.getText().toString(), CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(OpenAndSignModel.class), new OpenAccountFixResultReceiver(this));
    }

    /**
     * Back asks first; OpenAccountFixDialogListener closes the screen on confirm.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key alone never closes the screen.
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.setDialogListener(new OpenAccountFixDialogListener(this));
        dialogBuilder.showTitleAndTwoButtonDialog(this, "确定放弃补充信息吗？", "取消", "确定");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end calls are paired across onResume and onPause, so each visit is timed
        // under the same page name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("OpenAccountFixActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("OpenAccountFixActivity");
    }
}
