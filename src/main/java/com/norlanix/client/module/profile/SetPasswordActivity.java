/*
 * Second step of sign-up: takes the phone number and verification code from the launching intent,
 * checks a new password typed twice and sends the registration request. onCreate reads the extras
 * before binding views and wiring listeners. Each click goes to a small listener object built with
 * this activity; the register button's listener leads to registerButton. registerButton runs its
 * checks in order and calls setPassword only when all pass, and the reply goes to
 * RegisterResultReceiver. initAlias registers a push alias and topic for a logged-in user.
 */
package com.norlanix.client.module.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataHostUtils;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.UserInfoModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

public class SetPasswordActivity extends BaseActivity {
    static final String TAG = SetPasswordActivity.class.getSimpleName();

    private String code;
    private String number;
    private TitleBar myTitleBar;
    private View.OnClickListener myTitleBarSetPassLetfListener;
    Button register;
    private EditText setPass;
    private EditText affirmPass;
    private TextView regClause;
    String url;
    ImageView mCheakBox;
    boolean checkBoxFlag = true;
    private LinearLayout login;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // Same terms page as on the first sign-up screen.
        url = DataHostUtils.getApiHost() + "/ctrade/regClause.html";
        initNumCode();
        initView();
        initListener();
    }

    private void initNumCode() {
        // getStringExtra returns null when an extra is absent; both values are sent unchanged with
        // the registration request.
        Intent intent = getIntent();
        number = intent.getStringExtra("PARAMS_PHONE");
        code = intent.getStringExtra("PARAMS_CODE");
    }

    @Override
    protected void initView() {
        myTitleBar = (TitleBar) findViewById(R.id.title_set_password);
        StatusBarUtil.fitTitleBar(this, myTitleBar);
        register = (Button) findViewById(R.id.set_password_register);
        setPass = (EditText) findViewById(R.id.set_password);
        affirmPass = (EditText) findViewById(R.id.set_password_affirm);
        mCheakBox = (ImageView) findViewById(R.id.set_password_checkbox);
        regClause = (TextView) findViewById(R.id.set_password_clause);
        login = (LinearLayout) findViewById(R.id.set_password_login);
    }

    @Override
    protected void initListener() {
        register.setClickable(true);
        myTitleBarSetPassLetfListener = new FinishPasswordClickListener(SetPasswordActivity.this);
        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.set_pass_find_title_text,
                myTitleBarSetPassLetfListener);

        register.setOnClickListener(new RegisterButtonClickListener(this));
        mCheakBox.setOnClickListener(new SetPasswordAgreementCheckBoxClickListener(this));
        login.setOnClickListener(new CloseRegisterClickListener(this));
        regClause.setOnClickListener(new ServiceTermsClickListener(this));
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    final void registerButton() {
        // Both fields are trimmed, so leading and trailing spaces are dropped before comparing and
        // measuring.
        String setPass1 = setPass.getText().toString().trim();
        String affirmPass1 = affirmPass.getText().toString().trim();
        int passLendth = setPass1.length();

        // Checks run in order: empty, mismatch, length 6 to 16, then characters; the first check
        // that fails picks the toast.
        if (TextUtils.isEmpty(setPass1) || TextUtils.isEmpty(affirmPass1)) {
            ToastUtil.showShort(QilinApplication.getInstance(), "请输入密码");
        } else if (!setPass1.equals(affirmPass1)) {
            ToastUtil.showShort(QilinApplication.getInstance(), "两次密码不一致");
        } else if (passLendth < 6 || passLendth > 16) {
            ToastUtil.showShort(QilinApplication.getInstance(), "请输入6~16位数字或字母");
        } else if (setPass1.matches
                ("(\\w{6}|\\w{7}|\\w{8}|\\w{9}|\\w{10}|\\w{11}|\\w{12}|\\w{13}|\\w{14}|\\w{15}|\\w{16})$")) {
            setPassword(setPass1);
        } else {
            ToastUtil.showShort(QilinApplication.getInstance(), "请输入6~16位数字或字母");
        }
    }

    private void setPassword(String pass) {
        // The toast appears before the request. The result is handled by RegisterResultReceiver.
        ToastUtil.showShort(QilinApplication.getInstance(), "正在注册...");
        // Sends the number, code and password with the fixed "5" argument; the reply is parsed
        // into UserInfoModel.
        HttpTaskManager.startStringRequest(
                DataRequestUtils.getRegisterPassword(TAG, number, code, pass, "5"),
                JsonParserFactory.parseBaseModel(UserInfoModel.class), new RegisterResultReceiver(this)
        );
    }

    // Registers the push alias and topic for the production or the test server
    final void initAlias() {
        // An exact match with this host string selects the "QILIN" prefix and any other host
        // selects "CESHI"; the alias is the prefix plus the user id, e.g. id 42 gives "QILIN42",
        // and the topic is the bare prefix. Nothing is registered when no user is logged in.
        if (DataHostUtils.getApiHost().equals("http://www.api-host.example")) {
            if (UserInfoManager.getInstance().isLoggedIn()) {
                MiPushClient.setAlias(QilinApplication.getInstance(), "QILIN" + UserInfoManager.getInstance().getUserId(), null);
                MiPushClient.subscribe(QilinApplication.getInstance(), "QILIN", null);
            }
        } else {
            if (UserInfoManager.getInstance().isLoggedIn()) {
                MiPushClient.setAlias(QilinApplication.getInstance(), "CESHI" + UserInfoManager.getInstance().getUserId(), null);
                MiPushClient.subscribe(QilinApplication.getInstance(), "CESHI", null);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, and super is not called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("SetPasswordActivity");
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("SetPasswordActivity");
    }
}
