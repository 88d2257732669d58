/*
 * Runs the quick-pay authorisation screen. It binds views and click listeners.
 * GainCodeClickListener calls back through the CodeSender interface to request a code and start a
 * 60-second lockout, and openWithhold sends the typed code. Replies go to SendCodeResultReceiver
 * and AuthResultReceiver, which hold this activity and act on its package-visible fields.
 * buildErrorDialog offers follow-up when the authorisation is refused. The countdown is kept in a
 * field so onDestroy can stop it.
 */
package com.norlanix.client.module.trade;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataHostUtils;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.HoldModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 开通快捷支付(授权代扣): the code sent to the account's phone (sendHoldValCode.do) authorises the
 * exchange to withhold transfers in from the signed card (openWithhold.do), once the terms are ticked.
 */
public class CompleteActivity extends BaseActivity implements GainCodeClickListener.CodeSender {
    /**
     * Stays null until the first code request, which is why onDestroy checks it before cancelling.
     */
    private CountDownTimer countDownTimer;

    static final String TAG = CompleteActivity.class.getSimpleName();

    private TitleBar mTitleBar;
    /** The signed card, as the caller gave it. */
    private TextView postBankText;
    EditText phoneCode;
    TextView getPassCode, openComplete;
    /** The terms box; isCheck is its state. */
    ImageView check;
    boolean isCheck = false;
    /** 协议及风险说明书 */
    String url;
    private TextView agreement;
    /** The progress shown while the authorisation runs. */
    Dialog timer;
    private String postBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);
        // The terms page address is built from the current API host each time the screen opens.
        url = DataHostUtils.getApiHost() + "/ctrade/withholdClause.html";
        // The card text arrives under the PARAMS_PHONE_KEY extra and must be read before initView,
        // which copies it into postBankText.
        postBank = getIntent().getStringExtra(ActivityIntents.PARAMS_PHONE_KEY);
        initView();
        // initListener runs after initView because it attaches listeners to the views found there.
        initListener();
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.fitTitleBar(this, mTitleBar);
        postBankText = (TextView) findViewById(R.id.complete_post_bank);
        phoneCode = (EditText) findViewById(R.id.complete_phone_code);
        getPassCode = (TextView) findViewById(R.id.complete_get_code);
        openComplete = (TextView) findViewById(R.id.complete_submit);
        check = (ImageView) findViewById(R.id.complete_check);
        agreement = (TextView) findViewById(R.id.complete_agreement);
        // A missing extra skips setText, so the layout's own text stays on screen.
        if (postBank != null) {
            postBankText.setText(postBank);
        }
    }

    @Override
    protected void initListener() {
        // Both title listeners hold this activity. The right-hand title text is then replaced with
        // the trade_service string.
        mTitleBar.setTitleInfo("开通快捷支付", R.mipmap.top_icon_back, new CompleteBackListener(this), new CompleteServiceClickListener(this));
        ((TextView) mTitleBar.findViewById(R.id.titlebar_righttext)).setText(R.string.trade_service);
        getPassCode.setOnClickListener(new GainCodeClickListener(this));
        check.setOnClickListener(new CheckClickListener(this));
        agreement.setOnClickListener(new AgreementClickListener(this));
        openComplete.setOnClickListener(new CompleteSubmitClickListener(this));
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    //发送验证码: the button waits 60 s before it can send again
    @Override
    public final void gainCode() {
        // The button is locked before the request goes out, so it stays locked even if sending
        // fails. A second tap cannot reach gainCode while it is unclickable.
        getPassCode.setClickable(false);
        getPassCode.setTextColor(getResources().getColor(R.color.gray3));
        getPassCode.setBackgroundResource(R.drawable.but_register_after_code);
        // 60000 ms with a 1000 ms tick gives about 60 ticks. The timer is stored so onDestroy can
        // cancel it.
        countDownTimer = new CodeCountDownTimer(this, 60000, 1000).start();
        // Only CtradeCodeManager.ctradeCode is sent; nothing typed on the screen goes with this
        // request.
        HttpTaskManager.startStringRequest(DataRequestUtils.sendHoldValCode(TAG, CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(HoldModel.class), new SendCodeResultReceiver(this));
    }

    //开通代扣
    final void openWithhold() {
        // No check is made here, so an empty code field is sent as an empty string.
        HttpTaskManager.startStringRequest(DataRequestUtils.openWithhold(TAG, CtradeCodeManager.ctradeCode, phoneCode.getText().toString()),
                JsonParserFactory.parseBaseModel(HoldModel.class), new AuthResultReceiver(this));
    }

    /**
     * A refused authorisation: the message with 联系客服 (chat) and 修改信息 (contact).
     */
    final void buildErrorDialog(String msg) {
        DialogBuilder dialogBuilder = new DialogBuilder();
        // The dialog listener holds this activity, so the dialog's buttons act on it.
        dialogBuilder.setDialogListener(new CompleteServiceDialogListener(this));
        dialogBuilder.showSpeedyPayErrorDialog(this, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end calls are paired across onResume and onPause, so each visit is timed
        // under the same page name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("CompleteActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("CompleteActivity");
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so no further ticks reach the views of a
        // finished activity. A null timer means no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
