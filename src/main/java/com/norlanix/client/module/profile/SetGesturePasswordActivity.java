/*
 * Sets a gesture password in three steps: enter a password in dealPasswordEdit, draw a new
 * gesture, then draw it again to confirm. flagPass holds the current step. initViewOpen,
 * setGesturePassword and ensureGesturePassword each switch the step indicators, colours and
 * visible layout, and each binds the listener for its own step. saveData encrypts the first draw
 * and keeps it in firstGesturePass; confirmGesturePassword compares the second draw against it
 * before storing it and turning the gesture switch on. The back key moves one step back instead of
 * leaving, except on the first step.
 */
package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.LocusPassWordView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.EncryptUtils;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class SetGesturePasswordActivity extends BaseActivity {
    static final String TAG = SetGesturePasswordActivity.class.getSimpleName();
    /**
     * Step values kept in flagPass; onKeyDown uses them to decide where back leads.
     */
    private static final int DEAL_PASS = 1;
    private static final int SET_GESTURE_PASS = 2;
    private static final int ENSURE_GESTURE_PASS = 3;

    private TitleBar myTitleBar;
    private View.OnClickListener myTitleBarSGPLeftListener;

    private TextView dealPassImage, setGestureImage, newsGestureImage;
    private TextView dealPassText, setGesturePass, newsGesturePass;
    private RelativeLayout dealPassLayout, gesturePassLayout;

    Button nextStep;
    EditText dealPasswordEdit;

    LocusPassWordView locusPass;
    private TextView text;
    private LinearLayout forgetPass;
    /**
     * Starts on the password step; each step method sets it before changing the views.
     */
    int flagPass = DEAL_PASS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_gesture_passwprd);

        initView();
        // Must run after initView because it uses the bound views, and it attaches the first
        // step's next-step listener.
        initViewOpen();
        initListener();
    }

    @Override
    protected void initView() {
        myTitleBar = (TitleBar) findViewById(R.id.title_sgp);
        StatusBarUtil.fitTitleBar(this, myTitleBar);


        dealPassImage = (TextView) findViewById(R.id.sgp_deal_password_one);
        setGestureImage = (TextView) findViewById(R.id.sgp_set_gesture_password_two);
        newsGestureImage = (TextView) findViewById(R.id.sgp_new_gesture_password_three);

        dealPassText = (TextView) findViewById(R.id.sgp_deal_password);
        setGesturePass = (TextView) findViewById(R.id.sgp_set_gesture_password);
        newsGesturePass = (TextView) findViewById(R.id.sgp_new_gesture_password);


        dealPassLayout = (RelativeLayout) findViewById(R.id.sgp_relative_former_pass);
        gesturePassLayout = (RelativeLayout) findViewById(R.id.sgp_gesture_password);

        nextStep = (Button) findViewById(R.id.sgp_original_next_step);

        dealPasswordEdit = (EditText) findViewById(R.id.sgp_former_pass_edit);


        locusPass = (LocusPassWordView) findViewById(R.id.locus_pass);

        text = (TextView) findViewById(R.id.locus_text);

        forgetPass = (LinearLayout) findViewById(R.id.sgp_forget_pass_text);

    }

    @Override
    protected void initListener() {
        myTitleBarSGPLeftListener = new GesturePasswordClickListener(SetGesturePasswordActivity.this);
        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.set_gesture_pass_title_text,
                myTitleBarSGPLeftListener);

        // The next-step button starts unclickable, and the password field's watcher is attached
        // right after.
        nextStep.setClickable(false);

        dealPasswordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        forgetPass.setOnClickListener(new GestureSkipClickListener(this));
    }


    @Override
    public String getActivityTag() {
        return TAG;
    }

    //初始化控件样式
    final void initViewOpen() {
        // Resets to step one: only the first indicator is shown and highlighted, and the password
        // layout is visible while the gesture pad is hidden.
        flagPass = DEAL_PASS;
        dealPassImage.setBackgroundResource(R.drawable.norlanix_navigation_show);
        setGestureImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
        newsGestureImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);

        dealPassText.setTextColor(getResources().getColor(R.color.c_5182d9));
        setGesturePass.setTextColor(getResources().getColor(R.color.c_3d3e42));
        newsGesturePass.setTextColor(getResources().getColor(R.color.c_3d3e42));

        dealPassLayout.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden layout's space in the screen.
        gesturePassLayout.setVisibility(View.INVISIBLE);

        nextStep.setOnClickListener(new VerifyPasswordClickListener(this));
    }

    //设置手势密码控件显示隐藏
    final void setGesturePassword() {
        // Step two: the caption changes to the create prompt and the gesture pad replaces the
        // password layout.
        flagPass = SET_GESTURE_PASS;
        text.setText("创建手势密码");
        dealPassImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
        setGestureImage.setBackgroundResource(R.drawable.norlanix_navigation_show);
        newsGestureImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);

        dealPassText.setTextColor(getResources().getColor(R.color.c_3d3e42));
        setGesturePass.setTextColor(getResources().getColor(R.color.c_5182d9));
        newsGesturePass.setTextColor(getResources().getColor(R.color.c_3d3e42));

        dealPassLayout.setVisibility(View.INVISIBLE);
        gesturePassLayout.setVisibility(View.VISIBLE);

        // Each entry to step two installs a fresh first-draw listener, replacing the confirm
        // listener when coming back from step three.
        locusPass.setOnCompleteListener(new FirstGesturePasswordListener(this));
    }


    //确定手势密码控件显示隐藏
    final void ensureGesturePassword() {
        flagPass = ENSURE_GESTURE_PASS;
        text.setText("确认手势密码");
        dealPassImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
        setGestureImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
        newsGestureImage.setBackgroundResource(R.drawable.norlanix_navigation_show);

        dealPassText.setTextColor(getResources().getColor(R.color.c_3d3e42));
        setGesturePass.setTextColor(getResources().getColor(R.color.c_3d3e42));
        newsGesturePass.setTextColor(getResources().getColor(R.color.c_5182d9));

        dealPassLayout.setVisibility(View.INVISIBLE);
        gesturePassLayout.setVisibility(View.VISIBLE);

        // Replaces the first-draw listener, so the next completed draw is treated as the
        // confirmation.
        locusPass.setOnCompleteListener(new ConfirmGesturePasswordListener(this));
    }

    /**
     * Encrypted first draw; null until saveData runs.
     */
    private String firstGesturePass;

    /**
     * The first draw is held encrypted in memory until it is confirmed. It is stored and the
     * gesture switch is turned on only in confirmGesturePassword after a match.
     */
    final void saveData(String str) {
        firstGesturePass = EncryptUtils.encrypt(str, "GESTURE_KEY_PLACEHOLDER");
    }

    final void confirmGesturePassword(String str2){
        String str1 = firstGesturePass;

        // Encrypts the second draw with the same key so the two ciphertexts can be compared; a
        // match needs encrypt to return the same text for equal input.
        String pass2 = EncryptUtils.encrypt(str2, "GESTURE_KEY_PLACEHOLDER");

        if (pass2.equals(str1)){
            // The encrypted draw is what gets stored; the switch is set to "on" afterwards and
            // finish closes the screen.
            CacheFacade.saveGesturePassword(QilinApplication.getInstance().getApplicationContext(), pass2);
            ToastUtil.showShort(QilinApplication.getInstance(), "设置成功");
            CacheFacade.saveGestureSwitch(QilinApplication.getInstance().getApplicationContext(), "on");
            finish();
        }else {
            ToastUtil.showShort(QilinApplication.getInstance(), "与上一次绘制不一致，请重新绘制");
            // On mismatch the view shows an error, clears after 1000 ms, and returns to step 2.
            // The first draw stays held until a new first draw replaces it.
            locusPass.error();
            locusPass.clearPassword(1000);
            setGesturePassword();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Step one leaves the screen, step two returns to password entry and step three
            // returns to the first draw; super is never called for back, so the default handling
            // does not run.
            if (flagPass == DEAL_PASS) {
                finish();
            } else if (flagPass == SET_GESTURE_PASS) {
                initViewOpen();
            } else {
                setGesturePassword();
            }

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void onResume() {
        super.onResume();
        // Analytics session and page tracking, paired with onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("SetGesturePasswordActivity");
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("SetGesturePasswordActivity");
    }
}
