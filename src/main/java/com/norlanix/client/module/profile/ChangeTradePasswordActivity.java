/*
 * Runs a two-step screen for changing the trade password. Step 1 takes the current password, and
 * step 2 takes the new one twice; both are then sent in one request. initNextStepOriginal and
 * affirmAlterPass each set currentPage, swap the highlighted step marker and title colour, show
 * that step's panel and bind that step's button to a listener class that holds this activity.
 * originalPassNumber must hold the step-1 password before affirmPassword runs. The back key walks
 * from step 2 back to step 1 before it closes the screen.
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
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.ModifyPasswordModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改交易密码
 */

public class ChangeTradePasswordActivity extends BaseActivity {

    /**
     * Serves as the value of getActivityTag and as the tag of the password request.
     */
    private static final String TAG = ChangeTradePasswordActivity.class.getSimpleName();

    private TextView originalPassImage;

    private TextView setPassImage;

    private TextView originalPassText;

    private TextView setPassText;

    private RelativeLayout relativePassLinear;

    private LinearLayout setPassLinear;

    /**
     * Package-private, unlike the private views, so other classes in this package can reach it.
     */
    EditText originalPass;

    private LinearLayout forgetPass;

    private Button nextStepOriginal;

    EditText setPass;

    EditText affirmPass;

    private Button affirm;

    private TitleBar myTitleBar;

    /**
     * Built in initListener and kept here; the title bar is given this same instance.
     */
    private View.OnClickListener myTitleBarCTPLeftListener;

    /**
     * 第一步输入的原交易密码
     */
    String originalPassNumber;

    /**
     * 标识当前处于步骤1，还是步骤2，确认修改或者重置密码
     */
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_trade_password);

        // Order matters: initView looks up the views that initListener and initNextStepOriginal
        // use, so running either first would hit null fields.
        initView();
        initListener();
        initNextStepOriginal();
    }

    @Override
    protected void initView() {
        originalPassImage = (TextView) findViewById(R.id.ctp_original_password_two);
        setPassImage = (TextView) findViewById(R.id.ctp_new_password_three);
        originalPassText = (TextView) findViewById(R.id.ctp_original_password);
        setPassText = (TextView) findViewById(R.id.ctp_new_password);
        relativePassLinear = (RelativeLayout) findViewById(R.id.ctp_relative_former_pass);
        setPassLinear = (LinearLayout) findViewById(R.id.ctp_set_pass_linear);
        originalPass = (EditText) findViewById(R.id.ctp_former_pass_edit);
        forgetPass = (LinearLayout) findViewById(R.id.ctp_forget_pass_text);
        nextStepOriginal = (Button) findViewById(R.id.ctp_original_next_step);
        setPass = (EditText) findViewById(R.id.ctp_set_password);
        affirmPass = (EditText) findViewById(R.id.ctp_affirm_password);
        affirm = (Button) findViewById(R.id.ctp_affirm);
        myTitleBar = (TitleBar) findViewById(R.id.title_ctp);
        // Fitted right after lookup and before initListener sets the title info on the same bar.
        StatusBarUtil.fitTitleBar(this, myTitleBar);
    }

    @Override
    protected void initListener() {
        myTitleBarCTPLeftListener = new ChangeTradePasswordNavClickListener(this);

        // The back icon, the title text and the left-button listener are set in one call.
        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.chande_trade_pass_title_text, myTitleBarCTPLeftListener);
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    //初始化修改交易密码第一个步骤
    final void initNextStepOriginal() {
        // Setting 1 here means that the next back press closes the page instead of stepping back.
        currentPage = 1; //标识当前处于的步骤
        originalPassImage.setBackgroundResource(R.drawable.norlanix_navigation_show);
        setPassImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
        originalPassText.setTextColor(getResources().getColor(R.color.c_5182d9));
        setPassText.setTextColor(getResources().getColor(R.color.c_3d3e42));

        relativePassLinear.setVisibility(View.VISIBLE);//原密码修改显示
        // INVISIBLE hides the step-2 panel but keeps its layout space.
        setPassLinear.setVisibility(View.INVISIBLE); //重置密码隐藏

        // A fresh listener is set each time step 1 is entered, and setOnClickListener replaces the
        // old one, so returning from step 2 does not stack handlers.
        nextStepOriginal.setOnClickListener(new ChangeTradePasswordSubmitClickListener(this));

        forgetPass.setOnClickListener(new ChangeTradePasswordForgotClickListener(this));

    }

    //初始化确认修改密码的步骤
    final void affirmAlterPass() {

        // With 2 set, onKeyDown returns to step 1 instead of finishing.
        currentPage = 2;
        originalPassImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
        setPassImage.setBackgroundResource(R.drawable.norlanix_navigation_show);
        originalPassText.setTextColor(getResources().getColor(R.color.c_3d3e42));
        setPassText.setTextColor(getResources().getColor(R.color.c_5182d9));

        relativePassLinear.setVisibility(View.INVISIBLE);
        setPassLinear.setVisibility(View.VISIBLE);

        // Each entry to step 2 replaces the confirm button's listener with a new one.
        affirm.setOnClickListener(new ChangeTradePasswordConfirmClickListener(this));
    }

    /**
     * 修改密码
     */
    final void affirmPassword(final String setPassNumber) {

        // Shown at once. The outcome arrives later through ChangeTradePasswordResultReceiver.
        ToastUtil.showToast(QilinApplication.getInstance(), "正在修改...");

        // Same string that getActivityTag returns; the parsed ModifyPasswordModel goes to the
        // receiver, which is built with this activity.
        String requestTag = TAG;

        // Sends the user's id and token, the old password saved in step 1 and the new password,
        // as one request.
        HttpTaskManager.startStringRequest(DataRequestUtils
                        .getFindModifyPassword(requestTag, UserInfoManager.getInstance().getUserId(),
                                UserInfoManager.getInstance().getToken(),
                                originalPassNumber, setPassNumber, "ctrade1"),
                JsonParserFactory.parseBaseModel(ModifyPasswordModel.class),
                new ChangeTradePasswordResultReceiver(this)
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, step 1 or any value other than 2 closes the page, and step 2 goes back to step
        // 1. super.onKeyDown is not called on this path, so the default back handling does not
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //1步骤1时关闭页面
            if (currentPage == 1) {
                finish();
            } else {
                //2当前页面为确定修改密码按钮，点击后返回至第一页
                if (currentPage == 2) {
                    // Re-shows step 1. initNextStepOriginal does not clear the old-password field,
                    // so its text is still there.
                    initNextStepOriginal();
                } else {
                    finish();
                }
            }
            return false;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start is reported here and paired with the page end in onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ChangeTradePasswordActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ChangeTradePasswordActivity");
    }

}
