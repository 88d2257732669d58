/*
 * Gates access by making the user prove identity, either with a drawn gesture or with a trade
 * password. textForUI picks the mode from the cached gesture switch: when it is "on" the gesture
 * pad is shown, otherwise the keyboard is opened for the password field. Gesture attempts are
 * checked in verifyGesturePassword against the cached encrypted gesture. A cached countdown stored
 * as the login status limits wrong tries, and reaching zero forces a fresh login. Success or
 * logout sets the application's sdkReady flag to true. A back press instead posts CHECK_FAIL,
 * which PositionDetailActivity handles by finishing.
 */
package com.norlanix.client.module.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.AppCheckModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.ui.widget.LocusPassWordView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.EncryptUtils;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class TestIsActivityUserActivity extends BaseActivity {
    static final String TAG = TradeActivity.class.getSimpleName();

    //手势密码验证
    private LocusPassWordView locusPassWordView;
    private TextView fingerPassword, forgetLocussPass;
    private RelativeLayout locusPassWordLayout;
    private Button ok;
    private TitleBar titleBar;
    QilinApplication application;
    EditText tradePassEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestures);
        application = QilinApplication.getInstance();
        initView();
        textForUI();
        initListener();
    }

    //键盘弹起
    public void openInputMethod(final EditText editText) {
        // Opens the keyboard after a 300 ms delay on a Timer thread, and cancels the timer in
        // finally so its thread ends even if the task throws.
        final Timer timer = new Timer();
        final TimerTask showTask = new ShowKeyboardTask(this, editText);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    showTask.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 300);
    }

    //键盘收起
    public void closeInputMethod() {

        // Any exception is swallowed, including the NullPointerException when no view has focus
        // and getCurrentFocus() returns null. This lets onDestroy call the method without checking
        // focus first.
        try {
            InputMethodManager inputManager = (InputMethodManager) TestIsActivityUserActivity.this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(TestIsActivityUserActivity.this.getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    private void textForUI() {
        //手势密码打开
        if ("on".equals(CacheFacade.getGestureSwitch(QilinApplication.getInstance().getApplicationContext()))) {
            locusPassWordLayout.setVisibility(View.VISIBLE);
            forgetLocussPass.setVisibility(View.VISIBLE);
            initGusture();
        }
        //手势密码关闭
        else {
            openInputMethod(tradePassEt);
            locusPassWordLayout.setVisibility(View.GONE);
            forgetLocussPass.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        locusPassWordView = (LocusPassWordView) findViewById(R.id.trade_gesture_pass);
        tradePassEt = (EditText) findViewById(R.id.trade_pass);
        ok = (Button) findViewById(R.id.trade_pass_ok);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.fitTitleBar(this, titleBar);
        locusPassWordLayout = (RelativeLayout) findViewById(R.id.trade_gesture_pass_layout);
        fingerPassword = (TextView) findViewById(R.id.trade_set_finger_password);
        forgetLocussPass = (TextView) findViewById(R.id.forget_locuss_pass);
        titleBar.setTitleInfo(
                R.mipmap.top_icon_back,
                R.string.app_check_text,
                new TradePassCancelListener(this));
    }

    @Override
    protected void initListener() {
        ok.setOnClickListener(new TradePassSubmitListener(this));
        fingerPassword.setOnClickListener(new TradeOpenNavListener(this));
        //忘记手势密码
        forgetLocussPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userNameExit();
            }
        });
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    //TestIsActivityUserActivity界面,初始化手势密码代码
    private void initGusture() {
        // Closes any open keyboard so it does not cover the gesture pad.
        closeInputMethod();
        locusPassWordLayout.setVisibility(View.VISIBLE);
        locusPassWordView.setOnCompleteListener(new GesturePasswordListener(this));
    }

    //五次密码错误退出登录
    final void gesturePassErrorQuintic() {
        // The login-status value serves as the count of remaining wrong attempts, and a success or
        // logout resets it to "4". Trace: a wrong gesture at "4" shows 4, "3" shows 3, "2" shows
        // 2, and "1" shows 1, each time saving one less. The fifth wrong gesture finds "0" and
        // shows a non-cancelable dialog whose listener handles the forced logout.
        String gesterErr = CacheFacade.getLoginStatus(QilinApplication.getInstance().getApplicationContext());
        int gesterErrInt = Integer.parseInt(gesterErr);
        if ("0".equals(gesterErr)) {
            DialogBuilder dialog = new DialogBuilder();
            dialog.setSingleListener(new TradeUserExitListener(this));
            dialog.showOkConfirmDialog(this, "验证失败，请重新登录", "确定登录").setCancelable(false);

        } else {
            ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), "密码错了，还可以输入" + gesterErr + "次");
            CacheFacade.saveLoginStatus(QilinApplication.getInstance().getApplicationContext(), --gesterErrInt + "");
        }
        // Runs in both branches so the pad always shows the wrong-gesture state.
        locusPassWordView.error();
    }

    //用户退出登录操作处理
    final void userNameExit() {
        // Clearing the gesture password and switch means the next verification falls back to
        // password mode until a gesture is set again.
        CacheFacade.saveGesturePassword(QilinApplication.getInstance().getApplicationContext(), "");
        CacheFacade.saveGestureSwitch(QilinApplication.getInstance().getApplicationContext(), "");
        CacheFacade.saveLoginStatus(QilinApplication.getInstance().getApplicationContext(), "4");
        UserLoginManager.getInstance().updateUser(null, UserLoginManager.UpdateType.LOGOUT_TYPE);
        // Setting the flag stops PositionDetailActivity's resume check from restarting
        // verification during the move to the login screen.
        QilinApplication.getInstance().setSdkReady(true);
        finish();
        startActivity(ActivityIntents.plainLoginIntent(this));
    }


    /**
     * The gesture string must go through the same encryption as the cached value for equals to
     * match.
     */
    final void verifyGesturePassword(String s) {
        String password = CacheFacade.getGesturePassword(QilinApplication.getInstance().getApplicationContext());//保存的密码
        // The drawn gesture is encrypted with the key it was saved with (SetGesturePasswordActivity)
        // before the comparison.
        if (EncryptUtils.encrypt(s, "GESTURE_KEY_PLACEHOLDER").equals(password)) {
            application.setSdkReady(true);
            // finish() only schedules the close, so the reset of the attempt counter on the next
            // line still runs.
            finish();
            //重置剩余验证次数
            CacheFacade.saveLoginStatus(QilinApplication.getInstance().getApplicationContext(), "4");
        } else {
            gesturePassErrorQuintic();
        }
    }

    /**
     * Sends the stored phone number with the typed password; TradePassResultReceiver handles the
     * AppCheckModel response.
     */
    final void appCheck(String password) {
        String verifyInfo = UserInfoManager.getInstance().getPhone().toString();
        HttpTaskManager.startStringRequest(
                DataRequestUtils.appCheck(TAG, verifyInfo, password),
                JsonParserFactory.parseBaseModel(AppCheckModel.class),
                new TradePassResultReceiver(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event acts, since a held key's repeats are ignored. Posting
        // CHECK_FAIL before finishing lets the screen below close too, so the user cannot reach it
        // unverified.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.CHECK_FAIL));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeInputMethod();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("TestIsActivityUserActivity"); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("TestIsActivityUserActivity");
    }
}
