/*
 * Changes the account password across three pages: confirm the phone with an SMS code, enter the
 * old password, then enter and confirm a new one. All three panels sit on one screen. Each page
 * method sets currentPage, shows its panel, highlights its step and attaches that page's button
 * listeners. phoneNumber, codeNumber and originalPassNumber have package access and are not
 * assigned in this class; affirmPassword sends them as they stand, with the new password, user id
 * and token. Requests go through HttpTaskManager to receiver classes that are handed this
 * activity. The static instance points at this screen from onCreate until onDestroy.
 */
package com.norlanix.client.module.profile;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.model.AppModifyPasswdModel;
import com.norlanix.client.model.GainAuthCodeModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改用户密码
 * 
 */
public class AlterUserPasswordActivity extends BaseActivity {
	/**
	 * Stays null until a code is first requested. It is kept so that onDestroy can cancel the
	 * countdown.
	 */
	private CountDownTimer countDownTimer;
	static final String TAG = AlterUserPasswordActivity.class.getSimpleName();
	/**
	 * Set in onCreate. onDestroy clears it only while it still points at this object, so
	 * destroying an older screen does not clear a newer one.
	 */
	public static Activity instance = null;
	/**
	 * Takes the values 1 to 3, one per page. onKeyDown reads it to choose where back goes.
	 */
	int currentPage = 1;
	private TitleBar myTitleBar;
	private View.OnClickListener myTitleBarAUPLeftLinstener;
	EditText phone, code, originalPass, setPass, affirmPass;
	Button sendCode;
	private Button nextStepPhone, nextStepOriginal, affirm;
	private TextView affirmPhoneImage, originalPassImage, setPassImage;
	private TextView affirmPhoneText, originalPassText, setPassText;
	private LinearLayout formerPhoneLinear, forgetPass;
	private RelativeLayout relativePassLinear;
	private LinearLayout setPassLinear;
	String phoneNumber, codeNumber, originalPassNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alter_user_password);
		instance = this;
		initView();
		initListener();
		// Page 1 is the first one shown.
		phoneCode();
	}

	@Override
	protected void initView() {
		myTitleBar = (TitleBar) findViewById(R.id.title_aup);
		StatusBarUtil.fitTitleBar(this, myTitleBar);
		affirmPhoneImage = (TextView) findViewById(R.id.aup_affirm_phone_one);
		originalPassImage = (TextView) findViewById(R.id.aup_original_password_two);
		setPassImage = (TextView) findViewById(R.id.aup_new_password_three);
		affirmPhoneText = (TextView) findViewById(R.id.aup_affirm_phone);
		originalPassText = (TextView) findViewById(R.id.aup_original_password);
		setPassText = (TextView) findViewById(R.id.aup_new_password);
		formerPhoneLinear = (LinearLayout) findViewById(R.id.aup_former_pass_linear);
		relativePassLinear = (RelativeLayout) findViewById(R.id.aup_relative_former_pass);
		setPassLinear = (LinearLayout) findViewById(R.id.aup_set_pass_linear);

		phone = (EditText) findViewById(R.id.aup_phone_number);

		code = (EditText) findViewById(R.id.aup_code);
		sendCode = (Button) findViewById(R.id.aup_send_code);

		nextStepPhone = (Button) findViewById(R.id.aup_phone_next_step);

		originalPass = (EditText) findViewById(R.id.aup_former_pass_edit);
		forgetPass = (LinearLayout) findViewById(R.id.aup_forget_pass_text);
		nextStepOriginal = (Button) findViewById(R.id.aup_original_next_step);

		setPass = (EditText) findViewById(R.id.aup_set_password);
		affirmPass = (EditText) findViewById(R.id.aup_affirm_password);
		affirm = (Button) findViewById(R.id.aup_affirm);
	}

	@Override
	protected void initListener() {
		myTitleBarAUPLeftLinstener = new PasswordPageClickListener(this);
		myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.alter_user_pass_title_text,
				myTitleBarAUPLeftLinstener);

	}

	@Override
	public String getActivityTag() {
		return TAG;
	}

	/**
	 * Page 1. Panels are hidden with INVISIBLE rather than GONE, so hidden panels keep their space
	 * in the layout.
	 */
	final void phoneCode() {
		currentPage = 1;
		affirmPhoneImage.setBackgroundResource(R.drawable.norlanix_navigation_show);
		originalPassImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
		setPassImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
		affirmPhoneText.setTextColor(getResources().getColor(R.color.c_5182d9));
		originalPassText.setTextColor(getResources().getColor(R.color.c_3d3e42));
		setPassText.setTextColor(getResources().getColor(R.color.c_3d3e42));
		formerPhoneLinear.setVisibility(View.VISIBLE);
		relativePassLinear.setVisibility(View.INVISIBLE);
		setPassLinear.setVisibility(View.INVISIBLE);
		// Pre-fills the phone field with the logged-in user's phone, unless that is empty, in which
		// case the field is left empty.
		phone.setText(StringUtils.isEmpty(String.valueOf(UserInfoManager.getInstance().getPhone())) ? ""
				: String.valueOf(UserInfoManager.getInstance().getPhone()));
		// Both listeners are attached again each time page 1 is shown, including on return by back
		// from page 2.
		sendCode.setOnClickListener(new PhoneSendCodeClickListener(this));
		nextStepPhone.setOnClickListener(new VerifyCodeClickListener(this));
	}

	/**
	 * The button is made unclickable and greyed out before the countdown starts with 60 * 1000 =
	 * 60000 ms and 1000 ms. The code request is sent right away, not after it finishes.
	 */
	final void gainCode(String phone) {
		sendCode.setClickable(false);
		sendCode.setTextColor(getResources().getColor(R.color.gray3));
		sendCode.setBackgroundResource(R.drawable.but_register_after_code);
		countDownTimer = new AlterPasswordCodeCountDownTimer(this, 60 * 1000L, 1000L).start();
		loadData(phone);
	}

	/**
	 * Sends the phone number with the fixed type argument "6". The parsed GainAuthCodeModel result
	 * goes to AlterPasswordSendCodeResultReceiver.
	 */
	private void loadData(String phone) {

		HttpTaskManager.startStringRequest(
				DataRequestUtils.getGainAuthCode(TAG, phone, "6"),
				JsonParserFactory.parseBaseModel(GainAuthCodeModel.class), new AlterPasswordSendCodeResultReceiver(this));
	}

	/**
	 * Page 2. It is reached from page 1's listeners or by back from page 3. The forgotten-password
	 * row is sent to LoginRedirectClickListener.
	 */
	final void initNextStepOriginal() {
		currentPage = 2;
		affirmPhoneImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
		originalPassImage.setBackgroundResource(R.drawable.norlanix_navigation_show);
		setPassImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
		affirmPhoneText.setTextColor(getResources().getColor(R.color.c_3d3e42));
		originalPassText.setTextColor(getResources().getColor(R.color.c_5182d9));
		setPassText.setTextColor(getResources().getColor(R.color.c_3d3e42));
		formerPhoneLinear.setVisibility(View.INVISIBLE);
		relativePassLinear.setVisibility(View.VISIBLE);
		setPassLinear.setVisibility(View.INVISIBLE);
		nextStepOriginal.setOnClickListener(new OriginalPassClickListener(this));
		forgetPass.setOnClickListener(new LoginRedirectClickListener(this));
	}

	/**
	 * Page 3. Only the confirm button gets a listener here, and it goes to NewPassClickListener.
	 */
	final void affirmAlterPass() {
		currentPage = 3;
		affirmPhoneImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
		originalPassImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
		setPassImage.setBackgroundResource(R.drawable.norlanix_navigation_show);
		affirmPhoneText.setTextColor(getResources().getColor(R.color.c_3d3e42));
		originalPassText.setTextColor(getResources().getColor(R.color.c_3d3e42));
		setPassText.setTextColor(getResources().getColor(R.color.c_5182d9));
		formerPhoneLinear.setVisibility(View.INVISIBLE);
		relativePassLinear.setVisibility(View.INVISIBLE);
		setPassLinear.setVisibility(View.VISIBLE);

		affirm.setOnClickListener(new NewPassClickListener(this));
	}

	/**
	 * number is the new password. The other arguments come from earlier pages and from the
	 * logged-in user. The toast is shown before sending because the result only arrives later, in
	 * PasswordResultReceiver.
	 */
	final void affirmPassword(String number) {
		ToastUtil.showToast(QilinApplication.getInstance(), "正在修改...");

		// The arguments go in this order: phone, old password, new password, code, user id, token.
		HttpTaskManager
				.startStringRequest(
						DataRequestUtils.getAppModifyPassword(TAG, phoneNumber, originalPassNumber,
								number, codeNumber, UserInfoManager.getInstance().getUserId(),
								UserInfoManager.getInstance().getToken()),
						JsonParserFactory.parseBaseModel(AppModifyPasswdModel.class),
						new PasswordResultReceiver(this));
	}

	/**
	 * Back moves one page down: page 3 goes to 2, page 2 goes to 1, and page 1 closes the screen.
	 * Any value outside 1 to 3 also closes it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentPage == 1) {
				finish();
			} else if (currentPage == 2) {
				phoneCode();
			} else if (currentPage == 3) {
				initNextStepOriginal();
			} else {
				finish();
			}
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Logs out locally: clears two stored values, resets the counter to "4", drops both cached
	 * account models, then calls QilinApplication.getInstance().setSdkReady(true). Unlike the
	 * gesture screen, it
	 * starts no other screen and finishes no activity.
	 */
	final void userNameExit() {
		CacheFacade.saveGesturePassword(QilinApplication.getInstance().getApplicationContext(), "");
		CacheFacade.saveGestureSwitch(QilinApplication.getInstance().getApplicationContext(), "");
		CacheFacade.saveLoginStatus(QilinApplication.getInstance().getApplicationContext(), "" + 4);

		UserLoginManager.getInstance().updateUser(null, UserLoginManager.UpdateType.LOGOUT_TYPE);

		// The casts pick which overload receives null. Both the single entity and the whole model
		// are cleared.
		AccountInfoManager.getInstance().updateEntity((AccountInfosModel.ItemEntity) null);
		
		AccountInfoManager.getInstance().updateModel((AccountInfosModel) null);
		
		QilinApplication.getInstance().setSdkReady(true);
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
		// 友盟sdk
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops it from ticking on into a destroyed screen. It is null when
		// no code was ever requested.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (instance == this) {
			instance = null;
		}
		// This class's own cleanup runs before the superclass teardown.
		super.onDestroy();
	}

}
