/*
 * Runs a three-step flow to recover the trade password. Step 1 checks identity (real name and ID
 * card). Step 2 checks the phone number and an SMS code. Step 3 takes a new password typed twice.
 * initOriginal, phoneCoe and initNextStep each set count, highlight their marker and title, show
 * only their own panel (the others are GONE) and bind that step's buttons. Most of those buttons
 * use separate listener classes that are given this activity. name, card, phone and code are
 * package-private and are not assigned in this class; affirmPassword(String) sends them with the
 * user's id and token in one request. gainCode starts a 60-second countdown, and onDestroy cancels
 * it.
 */
package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.FindDealPassCodeModel;
import com.norlanix.client.model.FindDealPassModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 找回交易密码
 */

public class FindDealPassActivity extends BaseActivity {
    /**
     * Kept so that onDestroy can cancel it; gainCode replaces it on each call.
     */
    private CountDownTimer countDownTimer;

    /**
     * Also serves as the tag for both the code request and the password request.
     */
    final static String TAG = FindDealPassActivity.class.getSimpleName();

    private TextView restrictIdentityImage;

    private TextView restrictPhoneImage;

    private TextView restrictPassImage;

    private TextView restrictIdentityText;

    private TextView restrictPhoneText;

    private TextView restrictPassText;

    /**
     * These input fields are package-private, so other classes in this package can read them.
     */
    EditText realName;

    EditText realCard;

    private LinearLayout identityLinear;

    private Button identityNextStep;

    private  LinearLayout codeLinear;

    EditText phoneNumber;

    EditText codeNumber;

    /**
     * gainCode disables and greys it when a code is requested.
     */
    TextView codeButton;

    private TextView codeNextStep;

    private LinearLayout confirmLinear;

    EditText setPass;

    EditText setConfirmPass;

    private Button setConfirm;

    private TitleBar myTitleBar;

    private View.OnClickListener myTitleBarFDPLeftListener;

    /**
     * Set to 1, 2 or 3 by initOriginal, phoneCoe and initNextStep.
     */
    int count = 1; //标识当前处于第几步骤

    boolean affirmCodeFlag = true;

    /**
     * name, card, phone and code are not assigned by any method here. affirmPassword(String) reads
     * whatever they hold when it runs.
     */
    String name;

    String card;

    String phone;

    String code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_deal_pass);
        initView();
        initListener();
        // Starts at step 1 once the views and the title bar exist.
        initOriginal();
    }

    @Override
    protected void initView() {
        myTitleBar = (TitleBar) findViewById(R.id.title_fdp);
        // Fitted right after lookup and before initListener sets the title info.
        StatusBarUtil.fitTitleBar(this, myTitleBar);
        restrictIdentityImage = (TextView) findViewById(R.id.fdp_rank_one);
        restrictPhoneImage = (TextView) findViewById(R.id.fdp_phone_number_two);
        restrictPassImage = (TextView) findViewById(R.id.fdp_setpass_three);
        restrictIdentityText = (TextView) findViewById(R.id.fdp_rank);
        restrictPhoneText = (TextView) findViewById(R.id.fdp_phone_number);
        restrictPassText = (TextView) findViewById(R.id.fdp_setpass);

        realName = (EditText) findViewById(R.id.fdp_real_name);
        realCard = (EditText) findViewById(R.id.fdp_identity_card);

        identityLinear = (LinearLayout) findViewById(R.id.fdp_restrict_identity);
        identityNextStep = (Button) findViewById(R.id.fdp_identity_next_step);

        codeLinear = (LinearLayout) findViewById(R.id.fdp_restrict_phone_number);
        phoneNumber = (EditText) findViewById(R.id.fdp_obligate_phone_number);
        codeNumber = (EditText) findViewById(R.id.fdp_restrict_code);
        codeButton = (TextView) findViewById(R.id.fdp_code_button);
        codeNextStep = (TextView) findViewById(R.id.fdp_phone_next_step);


        confirmLinear = (LinearLayout) findViewById(R.id.fdp_linear_former_pass);
        setPass = (EditText) findViewById(R.id.fdp_set_password);
        setConfirmPass = (EditText) findViewById(R.id.fdp_set_confirm_pass);
        setConfirm = (Button) findViewById(R.id.fdp_confirm);

    }

    @Override
    protected void initListener() {
        myTitleBarFDPLeftListener = new FindDealPassBackClickListener(this);
        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.find_deal_pass_title_text, myTitleBarFDPLeftListener);

    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    //初始化原始步骤
    final void initOriginal() {
        // Marks step 1.
        count = 1;
        restrictIdentityImage.setBackgroundResource(R.drawable.norlanix_navigation_show);
        restrictPhoneImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
        restrictPassImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
        restrictIdentityText.setTextColor(getResources().getColor(R.color.c_5182d9));
        restrictPhoneText.setTextColor(getResources().getColor(R.color.c_3d3e42));
        restrictPassText.setTextColor(getResources().getColor(R.color.c_3d3e42));

        identityLinear.setVisibility(View.VISIBLE); //身份限制页面显示
        // GONE, unlike INVISIBLE, removes the hidden panels from layout, so the visible step takes
        // their space.
        codeLinear.setVisibility(View.GONE); //短信验证码页面隐藏
        confirmLinear.setVisibility(View.GONE); //确认修改密码隐藏

        // Only the identity button is bound here. The step-2 and step-3 buttons get listeners when
        // their steps are entered.
        identityNextStep.setOnClickListener(new FindDealPassIdentityClickListener(this));

    }

    //初始化短信验证码的步骤
    final void phoneCoe() {
        count = 2;
        restrictIdentityImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
        restrictPhoneImage.setBackgroundResource(R.drawable.norlanix_navigation_show);
        restrictPassImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
        restrictIdentityText.setTextColor(getResources().getColor(R.color.c_3d3e42));
        restrictPhoneText.setTextColor(getResources().getColor(R.color.c_5182d9));
        restrictPassText.setTextColor(getResources().getColor(R.color.c_3d3e42));

        identityLinear.setVisibility(View.GONE);
        codeLinear.setVisibility(View.VISIBLE); //短信验证码页面显示
        confirmLinear.setVisibility(View.GONE);

        // Both step-2 buttons are bound on entry. If the step is entered again, the new listeners
        // replace the old ones.
        codeButton.setOnClickListener(new FindDealPassPhoneClickListener(this));

        codeNextStep.setOnClickListener(new FindDealPassCodeClickListener(this));
    }

    /**
     * Step 2 passed (FindDealPassCodeClickListener has kept the phone and the code): on to the new
     * password, which affirmPassword(String) sends with them.
     */
    final void affirmPassword() {
        // Only switches the screen. The request is sent later from the step-3 confirm button.
        initNextStep();
    }

    //初始化设置密码的步骤
    final void initNextStep() {
        // Marks step 3.
        count = 3;
        restrictIdentityImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
        restrictPhoneImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
        restrictPassImage.setBackgroundResource(R.drawable.norlanix_navigation_show);
        restrictIdentityText.setTextColor(getResources().getColor(R.color.c_3d3e42));
        restrictPhoneText.setTextColor(getResources().getColor(R.color.c_3d3e42));
        restrictPassText.setTextColor(getResources().getColor(R.color.c_5182d9));

        identityLinear.setVisibility(View.GONE);
        codeLinear.setVisibility(View.GONE);
        confirmLinear.setVisibility(View.VISIBLE); //设置页面显示

        // The anonymous listener reads the current text of both fields on every click.
        setConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.8 判断两次密码是否相同
                if (TextUtils.isEmpty(setPass.getText().toString())) {
                    // Empty first field: message5 is shown and nothing is sent. An empty confirm
                    // field alone falls into the mismatch branch.
                    ToastUtil.showToast(QilinApplication.getInstance(), R.string.error_modify_pass_message5);
                }else {
                    // Exact comparison: "123456" against "123456 " fails and shows message3.
                    if (setPass.getText().toString().equals(setConfirmPass.getText().toString())) {

                            // The password is read again from the field at the moment of sending.
                            String setPassNumber = setPass.getText().toString();

                            //调用找回交易密码接口
                            affirmPassword(setPassNumber);

                    } else {
                        ToastUtil.showToast(QilinApplication.getInstance(), R.string.error_modify_pass_message3);
                    }

                }
            }
        });



    }

    /**
     * 限时1分钟短信验证
     * @param phone 手机号
     */
    final void gainCode(String phone) {
        // Made unclickable first, so further taps on it are ignored.
        codeButton.setClickable(false);
        codeButton.setTextColor(getResources().getColor(R.color.gray3));
        codeButton.setBackgroundResource(R.drawable.but_register_after_code);
        //倒计时1分钟
        countDownTimer = new FindDealPassCountDownTimer(this, 60000L, 1000L).start();
        // The code request goes out after the countdown has started. A failed request does not
        // stop the timer here.
        loadData(phone);
    }

    private void loadData(String phone) {
        String requestTag = TAG;
        // Only the phone number and the final fixed argument go into the code request. The parsed
        // FindDealPassCodeModel goes to FindDealPassResultReceiver.
        HttpTaskManager.startStringRequest(DataRequestUtils
                .getFindDealPassCode(requestTag, phone, "ctrade1"),
                JsonParserFactory.parseBaseModel(FindDealPassCodeModel.class),
                new FindDealPassResultReceiver(this)
        );
    }

    //最后一步提交密码
    final void affirmPassword(final String setPassNumber) {

        // Shown before the request. The result arrives later through
        // FindDealPassAffirmResultReceiver.
        ToastUtil.showToast(QilinApplication.getInstance(), "正在修改...");

        String requestTag = TAG;

        // Sends the user id, the token, the four stored step answers and the new password in one
        // request.
        HttpTaskManager.startStringRequest(DataRequestUtils
                        .getFindDealPass(requestTag, UserInfoManager.getInstance().getUserId(),
                                UserInfoManager.getInstance().getToken(),
                                name, card, phone, code, setPassNumber, "ctrade1"),
                JsonParserFactory.parseBaseModel(FindDealPassModel.class),
                new FindDealPassAffirmResultReceiver(this)
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Page start is paired with the page end in onPause.
        MobclickAgent.onPageStart("FindDealPassActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("FindDealPassActivity");
    }

    @Override
    protected void onDestroy() {
        // Null if no code was ever requested. Cancelling stops ticks that would otherwise still
        // reach this destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
