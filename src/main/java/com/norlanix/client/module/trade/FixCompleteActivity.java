/*
 * Runs the same code-then-authorise flow as CompleteActivity for an already signed account, but
 * with its own listeners and result receivers. FixCompleteGainCodeClickListener calls gainCode
 * directly instead of going through an interface. FixCompleteSendCodeResultReceiver toasts the
 * send result, QuickPayAuthResultReceiver takes the authorisation reply, and buildErrorDialog
 * offers follow-up on refusal. The countdown is kept in a field so onDestroy can stop it. The
 * system back key opens a confirm dialog instead of closing the screen.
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
 * 开通快捷支付(老用户): as CompleteActivity, for an account signed before withholding existed. On
 * success the account is marked quick-pay, result INT_THREE goes back to the caller and the screen closes.
 */
public class FixCompleteActivity extends BaseActivity {
    /**
     * Stays null until the first code request, which is why onDestroy checks it before cancelling.
     */
    private CountDownTimer countDownTimer;

    static final String TAG = FixCompleteActivity.class.getSimpleName();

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
        setContentView(R.layout.activity_fix_complete);
        // The terms page address is built from the current API host each time the screen opens.
        url = DataHostUtils.getApiHost() + "/ctrade/withholdClause.html";
        // postBank must be read before initView, which copies it into postBankText when present.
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
        // A null extra skips setText, leaving whatever text the layout holds.
        if (postBank != null) {
            postBankText.setText(postBank);
        }
    }

    @Override
    protected void initListener() {
        // This setTitleInfo overload takes the icon first and only a back listener, so unlike
        // CompleteActivity this title bar has no service button.
        mTitleBar.setTitleInfo(R.mipmap.top_icon_back, "开通快捷支付", new FixCompleteBackListener(this));
        getPassCode.setOnClickListener(new FixCompleteGainCodeClickListener(this));
        check.setOnClickListener(new AgreementCheckListener(this));
        agreement.setOnClickListener(new FixCompleteAgreementClickListener(this));
        openComplete.setOnClickListener(new FixCompleteSubmitClickListener(this));
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    //发送验证码: the button waits 60 s before it can send again
    final void gainCode() {
        // The button is locked before the request goes out, so it stays locked even if sending
        // fails. A repeat tap cannot reach here while it is unclickable.
        getPassCode.setClickable(false);
        getPassCode.setTextColor(getResources().getColor(R.color.gray3));
        getPassCode.setBackgroundResource(R.drawable.but_register_after_code);
        // 60000 ms with a 1000 ms tick gives about 60 ticks. The timer is stored so onDestroy can
        // cancel it.
        countDownTimer = new PassCodeCountDownTimer(this, 60000, 1000).start();
        // The receiver toasts 发送验证码成功 on result code 0. Otherwise it toasts the returned message
        // when there is one, and it logs both values either way.
        HttpTaskManager.startStringRequest(DataRequestUtils.sendHoldValCode(TAG, CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(HoldModel.class), new FixCompleteSendCodeResultReceiver(this));
    }

    //开通代扣
    final void openWithhold() {
        // No check is made here, so an empty code field is sent as an empty string.
        HttpTaskManager.startStringRequest(DataRequestUtils.openWithhold(TAG, CtradeCodeManager.ctradeCode, phoneCode.getText().toString()),
                JsonParserFactory.parseBaseModel(HoldModel.class), new QuickPayAuthResultReceiver(this));
    }

    /**
     * A refused authorisation: the message with 联系客服 (chat) and 修改信息 (contact).
     */
    final void buildErrorDialog(String msg) {
        DialogBuilder dialogBuilder = new DialogBuilder();
        // The dialog listener holds this activity, so the dialog's buttons act on it.
        dialogBuilder.setDialogListener(new FixCompleteServiceListener(this));
        dialogBuilder.showSpeedyPayErrorDialog(this, msg);
    }

    /**
     * Back asks first; FixCompleteDialogListener closes the screen on confirm.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key alone never closes the screen.
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.setDialogListener(new FixCompleteDialogListener(this));
        dialogBuilder.showTitleAndTwoButtonDialog(this, "确定放弃开通快捷支付吗？", "取消", "确定");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end calls are paired across onResume and onPause, so each visit is timed
        // under the same page name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("FixCompleteActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("FixCompleteActivity");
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
