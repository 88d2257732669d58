/*
 * Runs a two-step password reset screen: step one takes a phone number and a verification code,
 * and step two takes the new password twice. phoneCode and initNextStep move between the steps by
 * swapping the step highlights, the title text and which input panel is visible. They also set
 * flag, which tells the back key the current step. gainCode locks the send-code button, starts a
 * 60-second countdown and sends the code request, and resetPassword sends the final reset. Clicks
 * and network replies are handled by separate listener and receiver classes, each given this
 * activity.
 */
package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.AppResetPasswdModel;
import com.norlanix.client.model.GainAuthCodeModel;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

public class UserPassFindActivity extends BaseActivity {
    /**
     * Kept so onDestroy can cancel a countdown that is still running when the screen closes.
     */
    private CountDownTimer countDownTimer;

    static final String TAG = UserPassFindActivity.class.getSimpleName();

    //第一步忘记密码输入手机号
    private TextView affirmPhoneImage;
    //第二步设置新密码
    private TextView setPassImage;
    //显示忘记登陆密码
    private TextView affirmPhoneText;
    //显示设置新密码
    private TextView setPassText;
    //标题栏
    private TitleBar myTitleBar;
    //左上角   可以更换样式的返回键
    private View.OnClickListener myTitleBarFindPassLeftListener;
    //下一步按钮和完成按钮
    private Button nextStep, affirm;
    //忘记密码输入手机号
    private LinearLayout phoneLinear;
    //忘记密码输入设置密码
    private LinearLayout passLinear;
    //输入手机号
    EditText phone;
    //验证码
    EditText code;
    //输入新密码
    EditText setPassword;
    //再次输入新密码
    EditText affirmPassword;

    //获取验证码按钮
    Button sendCode;

    String phoneNumber;

    String codeNumber;

    /**
     * True while step one is showing and false on step two; onKeyDown reads it to decide whether
     * back leaves the screen or returns to step one.
     */
    boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_pass_find);
        initView();
        // phoneCode runs before initListener, so on this first call the title-bar listener is
        // still null and the title is set afterwards by initListener.
        phoneCode();
        initListener();

    }


    // 初始化控件
    @Override
    protected void initView() {
        affirmPhoneImage = (TextView) findViewById(R.id.upf_former_pass_one);
        setPassImage = (TextView) findViewById(R.id.upf_set_pass_two);
        affirmPhoneText = (TextView) findViewById(R.id.upf_former_pass);
        setPassText = (TextView) findViewById(R.id.upf_set_pass);
        myTitleBar = (TitleBar) findViewById(R.id.title_user_pass_find);
        StatusBarUtil.fitTitleBar(UserPassFindActivity.this,myTitleBar);
        phone = (EditText) findViewById(R.id.upf_phone_number);
        code = (EditText) findViewById(R.id.upf_code);
        sendCode = (Button) findViewById(R.id.upf_send_code);
        nextStep = (Button) findViewById(R.id.upf_next_step);
        setPassword = (EditText) findViewById(R.id.upf_set_password);
        affirmPassword = (EditText) findViewById(R.id.upf_affirm_password);
        affirm = (Button) findViewById(R.id.upf_affirm);
        phoneLinear = (LinearLayout) findViewById(R.id.upf_former_pass_linear);
        passLinear = (LinearLayout) findViewById(R.id.upf_set_pass_linear);



    }

    @Override
    protected void initListener() {
        myTitleBarFindPassLeftListener = new FindPasswordNextClickListener(this);
        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.set_pass_find_title_text, myTitleBarFindPassLeftListener);
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    // 忘记密码第一步
    final void phoneCode() {
        flag = true;
        // Skipped on the first call from onCreate, when the listener does not exist yet; on later
        // calls, such as going back from step two, it restores the step-one title.
        if (myTitleBarFindPassLeftListener != null) {
            myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.set_pass_find_title_text, myTitleBarFindPassLeftListener);
        }
        affirmPhoneImage.setBackgroundResource(R.drawable.norlanix_navigation_show);
        setPassImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
        affirmPhoneText.setTextColor(getResources().getColor(R.color.c_5182d9));
        setPassText.setTextColor(getResources().getColor(R.color.c_3d3e42));
        phoneLinear.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden panel's space in the layout.
        passLinear.setVisibility(View.INVISIBLE);
        // 获取验证码按钮
        sendCode.setOnClickListener(new GetCodeClickListener(this));

        // 下一步
        nextStep.setOnClickListener(new SubmitCodeClickListener(this));
    }

    // 忘记密码获取验证码
    final void gainCode(String phoneNumber) {
        // The button stays unclickable while the countdown runs; 60000 ms with a 1000 ms interval
        // gives one tick per second for sixty seconds.
        sendCode.setClickable(false);
        sendCode.setTextColor(getResources().getColor(R.color.gray3));
        sendCode.setBackgroundResource(R.drawable.but_register_after_code);
        // CountDownTimer.start() returns the same timer, so countDownTimer holds the running
        // instance that onDestroy cancels.
        countDownTimer = new CodeCountDownTimer(this, 60000, 1000).start();
        loadData(phoneNumber);
    }

    // 点击获取验证码
    private void loadData(final String phoneNumber2) {
        // Sends the phone number with the fixed argument "3"; SendCodeResultReceiver gets the
        // reply parsed as GainAuthCodeModel.
        HttpTaskManager.startStringRequest(DataRequestUtils.getGainAuthCode(
                        TAG, phoneNumber2, "3"),
                JsonParserFactory.parseBaseModel(GainAuthCodeModel.class),
                new SendCodeResultReceiver(this));
    }

    // 忘记密码第二步
    final void initNextStep() {
        // Clearing flag first means that from now on a back press returns to step one instead of
        // closing the screen.
        flag = false;
        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.user_pass_find_title_text, myTitleBarFindPassLeftListener);
        affirmPhoneImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
        setPassImage.setBackgroundResource(R.drawable.norlanix_navigation_show);
        affirmPhoneText.setTextColor(getResources().getColor(R.color.c_3d3e42));
        setPassText.setTextColor(getResources().getColor(R.color.c_5182d9));
        phoneLinear.setVisibility(View.INVISIBLE);
        // Each call installs a new click listener on the finish button, replacing any earlier one.
        passLinear.setVisibility(View.VISIBLE);
        // 忘记密码第二步中完成按钮的点击事件
        affirm.setOnClickListener(new ResetPasswordClickListener(this));
    }

    /**
     * Sends the phoneNumber and codeNumber captured on step one together with the new password.
     * Success opens the login screen; a failure shows a toast and stays on step two.
     */
    final void resetPassword(String pass) {
        HttpTaskManager.startStringRequest(DataRequestUtils.getAppResetPassword(TAG, phoneNumber, codeNumber, pass),
                JsonParserFactory.parseBaseModel(AppResetPasswdModel.class),
                new FindPasswordResultReceiver(this));
    }

    //监听点击物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on step one finishes the activity, and back on step two calls phoneCode to show
        // step one again. Both branches return false; super.onKeyDown is reached only for other
        // keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean b=true;
            if (flag) {
                b=false;
                finish();
            }else{
                b=false;
                phoneCode();
            }
            return b;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session and page timing; each onPageStart here is matched by onPageEnd
        // in onPause with the same page name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("UserPassFindActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("UserPassFindActivity");
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever requested; otherwise cancelling stops further ticks against a
        // destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
