/*
 * Runs the first step of sign-up: the user enters a mobile number, requests a verification code,
 * types the six-digit code and moves on to the password screen. onCreate builds the clause URL,
 * binds the views and then wires the listeners, so initView must run before initListener. Clicks
 * land in onClick, which checks the input. The code button goes through gainCode, which disables
 * the button, starts a 60-second countdown and sends the request through loadData. The captured
 * phone number and affirmCodeFlag are shared by the code and next-step branches, and onDestroy
 * cancels the countdown.
 */
package com.norlanix.client.module.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataHostUtils;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.GainAuthCodeModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.WebViewActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Held so onDestroy can cancel a running countdown; it is null until the first code request.
     */
    private CountDownTimer countDownTimer;
    static final String TAG = RegisterActivity.class.getSimpleName();

    private TitleBar myTitleBar;
    private View.OnClickListener myTitleBarRegisterLeftListener;
    Button regNewsCode, regNextStep;
    private EditText regNumber, regCode;
    ImageView myCheckBox;
    boolean checkBoxFlag = true;
    private TextView regClause;
    private LinearLayout login;
    private String url;
    /**
     * Number captured at the last code-button tap; the next-step branch checks and forwards this
     * value, not the field's current text.
     */
    private String phoneNumber = null;
    /**
     * Starts true and is cleared on every code-button tap, before the number is checked; while it
     * stays true the next-step branch refuses and prompts for a code.
     */
    private boolean affirmCodeFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Terms page on the current API host, opened when the clause text is tapped.
        url = DataHostUtils.getApiHost() + "/ctrade/regClause.html";
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        myTitleBar = (TitleBar) findViewById(R.id.title_register);
        StatusBarUtil.fitTitleBar(this, myTitleBar);
        regNumber = (EditText) findViewById(R.id.register_number);
        regCode = (EditText) findViewById(R.id.register_code);
        regNewsCode = (Button) findViewById(R.id.register_newscode);
        regNextStep = (Button) findViewById(R.id.register_nextstep);
        myCheckBox = (ImageView) findViewById(R.id.register_checkbox);
        regClause = (TextView) findViewById(R.id.register_clause);
        login = (LinearLayout) findViewById(R.id.register_login);
    }

    @Override
    protected void initListener() {
        myTitleBarRegisterLeftListener = new RegisterBackClickListener(RegisterActivity.this);

        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, "注册",
                myTitleBarRegisterLeftListener);
        myCheckBox.setOnClickListener(new AgreementCheckBoxClickListener(this));
        regNewsCode.setOnClickListener(this);
        regNextStep.setOnClickListener(this);
        regNextStep.setClickable(true);
        login.setOnClickListener(this);
        regClause.setOnClickListener(this);
    }


    @Override
    public String getActivityTag() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 服务条款点击事件
            case R.id.register_clause:
                WebViewActivity.startActivity(this, "服务条款", url, "");
                break;

            // 获取验证码点击事件
            case R.id.register_newscode:
                phoneNumber = regNumber.getText().toString().trim();
                affirmCodeFlag = false;
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showShort(QilinApplication.getInstance(), "请输入手机号");
                    return;
                } else if (!phoneNumber.matches("^0?(13[0-9]|15[012356789]|17[03678]|18[0-9]|14[57])[0-9]{8}$")) {
                    ToastUtil.showShort(QilinApplication.getInstance(), "请输入正确的手机号");
                    return;
                }
                gainCode(phoneNumber);
                break;

            // 登入点击事件
            case R.id.register_login:
                finish();
                break;

            // 下一步
            case R.id.register_nextstep:
                String code = regCode.getText().toString().trim();

                // Only the length is checked here, so any six characters pass, e.g. "12345a".
                if (code.length() != 6) {
                    ToastUtil.showShort(QilinApplication.getInstance(), "请输入六位数字的验证码");
                    return;
                }

                if (affirmCodeFlag) {
                    ToastUtil.showShort(QilinApplication.getInstance(), "请获取验证码");
                    return;
                }

                // Re-checks the captured number, because that number, not the field text, goes to
                // the password screen with the code.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showShort(QilinApplication.getInstance(), "请输入手机号");
                    return;
                } else if (!phoneNumber.matches("^0?(13[0-9]|15[012356789]|17[03678]|18[0-9]|14[57])[0-9]{8}$")) {
                    ToastUtil.showShort(QilinApplication.getInstance(), "请输入正确的手机号");
                    return;
                }


                // The analytics event is logged only after every check has passed, just before the
                // password screen opens.
                MobclickAgent.onEvent(this, "register");
                Intent intent = ActivityIntents.setPasswordIntent(RegisterActivity.this, phoneNumber, code);

                startActivity(intent);
                break;

        }
    }

    private void gainCode(String phoneNumber){
        // Disables and greys the button before sending, so further taps are not delivered while
        // the request runs; the countdown is 60000 ms with 1000 ms ticks, 60 ticks in all, and is
        // kept in countDownTimer.
        regNewsCode.setClickable(false);
        regNewsCode.setTextColor(getResources().getColor(R.color.gray3));
        regNewsCode.setBackgroundResource(R.drawable.but_register_after_code);
        countDownTimer = new VerifyCodeCountDownTimer(this, 60000, 1000).start();

        loadData(phoneNumber);
    }

    private void loadData(String number) {
        // Requests a code for the number with the fixed "5" argument; the reply is parsed into
        // GainAuthCodeModel and handed to RegisterCodeResultReceiver.
        HttpTaskManager.startStringRequest(
                DataRequestUtils.getGainAuthCode(TAG, number, "5"),
                JsonParserFactory.parseBaseModel(GainAuthCodeModel.class), new RegisterCodeResultReceiver(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly, and super is not called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onResume() {
        super.onResume();
        // Analytics session and page tracking, paired with the calls in onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("RegisterActivity");
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("RegisterActivity");
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks stop once the activity is gone; the null check covers
        // a screen where no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
