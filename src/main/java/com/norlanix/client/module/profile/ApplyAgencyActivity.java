/*
 * Collects a name, phone number and SMS code and submits them as an agent application for the
 * current account. sendCode and applyAgent both validate the trimmed fields first and stop at the
 * first failure with a toast. sendCode locks the code button and starts a countdown before its
 * request. applyAgent shows the busy view before its request. VerifyCodeResultReceiver and
 * ApplyAgencyResultReceiver take the results, and onDestroy cancels the timer and every request
 * tagged TAG.
 */
package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.ApplyAgentModel;
import com.norlanix.client.model.GainAuthCodeModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.FormatterUtil;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 经纪人申请: name, phone and the SMS code sent to that phone; the application goes out once the
 * agreement is ticked, and its answer is shown in a dialog that closes the page.
 */
public class ApplyAgencyActivity extends BaseActivity implements View.OnClickListener {

    static final String TAG = ApplyAgencyActivity.class.getSimpleName();

    /**
     * sendSms.do purpose of the code that confirms an agent application.
     */
    private static final String SMS_TYPE_AGENT = "7";
    /**
     * A countdown of 60 000 ms that ticks every 1000 ms, so the timer fires about 60 ticks before
     * it finishes.
     */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;
    private static final long COUNT_DOWN_INTERVAL = 1000L;

    private TitleBar myTitleBar;
    private EditText nameEdit, phoneEdit, codeEdit;
    TextView codeBut;
    ImageView checkbox;
    TextView affirmBut;
    PullRefreshView mPullRefreshView;
    /**
     * The agreement is ticked; affirmBut is clickable only then.
     */
    boolean checkBoxFlag = false;
    /**
     * Kept so onDestroy can cancel a countdown that is still running; null until the first
     * sendCode.
     */
    private VerifyCodeCountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_agency);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        myTitleBar = (TitleBar) findViewById(R.id.title_apply_agency);
        StatusBarUtil.fitTitleBar(this, myTitleBar);
        nameEdit = (EditText) findViewById(R.id.apply_agency_name);
        phoneEdit = (EditText) findViewById(R.id.apply_agency_phone);
        codeEdit = (EditText) findViewById(R.id.apply_agency_code);
        codeBut = (TextView) findViewById(R.id.apply_agency_code_but);
        checkbox = (ImageView) findViewById(R.id.apply_agency_checkbox);
        affirmBut = (TextView) findViewById(R.id.apply_agency_affirm);
        // Busy indicator while the application is sent.
        mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
        // Hidden at start; applyAgent makes it visible when the application request goes out.
        mPullRefreshView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListener() {
        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.apply_agency_title_text,
                new ApplyAgencyCloseClickListener(this));
        codeBut.setOnClickListener(this);
        checkbox.setOnClickListener(new AgencyCheckboxClickListener(this));
        affirmBut.setOnClickListener(this);
        // setOnClickListener makes the button clickable; it stays off until the agreement is ticked.
        checkbox.setImageResource(R.drawable.btn_selected_uncheck);
        affirmBut.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_agency_code_but:
                sendCode();
                break;
            case R.id.apply_agency_affirm:
                applyAgent();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the SMS code to the phone entered and starts the 60 s countdown on the button.
     */
    private void sendCode() {
        String phone = phoneEdit.getText().toString().trim();
        // Checked before anything else, so an invalid number leaves the button, the timer and the
        // network untouched.
        if (!FormatterUtil.judgePhoneNum(phone)) {
            ToastUtil.show(QilinApplication.getInstance(), "请输入正确的手机号");
            return;
        }
        // The button is locked and greyed before the request, so taps during the countdown no
        // longer reach onClick.
        codeBut.setClickable(false);
        codeBut.setTextColor(getResources().getColor(R.color.gray3));
        codeBut.setBackgroundResource(R.drawable.but_register_after_code);
        // The timer starts before the request goes out, so the countdown runs whether or not the
        // send succeeds.
        mTimer = new VerifyCodeCountDownTimer(this, COUNT_DOWN_MILLIS, COUNT_DOWN_INTERVAL);
        mTimer.start();
        // SMS_TYPE_AGENT marks what the code is for; the phone sent is the trimmed value that
        // passed the check above.
        HttpTaskManager.startStringRequest(DataRequestUtils.getGainAuthCode(TAG, phone, SMS_TYPE_AGENT),
                JsonParserFactory.parseBaseModel(GainAuthCodeModel.class), new VerifyCodeResultReceiver(this));
    }

    private void applyAgent() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // Fields are trimmed first, so a name of only spaces, such as "  ", becomes "" and is
        // refused here. The checks run name, then phone, then code, and only the first failure is
        // shown.
        if (name.length() == 0) {
            ToastUtil.show(QilinApplication.getInstance(), "请输入姓名");
            return;
        }
        if (!FormatterUtil.judgePhoneNum(phone)) {
            ToastUtil.show(QilinApplication.getInstance(), "请输入正确的手机号");
            return;
        }
        if (code.length() == 0) {
            ToastUtil.show(QilinApplication.getInstance(), "请输入验证码");
            return;
        }
        // The busy view is made visible only once all three checks pass, just before the request.
        mPullRefreshView.setVisibility(View.VISIBLE);
        HttpTaskManager.startStringRequest(
                DataRequestUtils.getApplyAgent(TAG, CtradeCodeManager.ctradeCode, name, phone, code),
                JsonParserFactory.parseBaseModel(ApplyAgentModel.class), new ApplyAgencyResultReceiver(this));
    }

    /**
     * Shows the answer to the application; its button closes this page.
     */
    final void dialog(String msg) {
        DialogBuilder builder = new DialogBuilder();
        builder.setSingleListener(new ApplyAgencyCloseListener(this));
        // setCancelable(false) stops the back key and outside touches from dismissing the dialog.
        // Its button, and so ApplyAgencyCloseListener, is the only way out.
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
        // The timer exists only after a code was requested. Cancelling it stops further ticks and
        // the finish callback after destroy.
        if (mTimer != null) {
            mTimer.cancel();
        }
        HttpTaskManager.cancelAllRequests(TAG);
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }
}
