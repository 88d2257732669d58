/*
 * Changes the gesture password in three steps: verify the stored gesture, draw a new one, then
 * draw it again to confirm. Each step method sets locusPassFlag, highlights its step label and
 * replaces the completion listener on the one LocusPassWordView, so each completed pattern reaches
 * the current step's handler. Patterns are compared as EncryptUtils.encrypt output, either with
 * the value kept by CacheFacade or with the one held from step 2. CacheFacade's login status
 * string acts as a count of remaining attempts; failures lower it, and at "0" the user must log in
 * again. The back key steps back one stage, and leaves the screen only from step 1.
 */
package com.norlanix.client.module.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.ui.widget.LocusPassWordView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.EncryptUtils;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改手势密码
 * 
 */
public class AlterGesturePasswordActivity extends BaseActivity {
	private static final String TAG = AlterGesturePasswordActivity.class.getSimpleName();
	LocusPassWordView locusPass;
	private TitleBar myTitleBar;
	private View.OnClickListener myTitleBarAGPLeftListener;
	private TextView locusText, formerPassImage, setPassImage, newsPassImage;
	private TextView formerPassText, setPassText, newsPassText;
	private static final int DEAL_GESTURE_PASS = 1;
	private static final int SET_GESTURE_PASS = 2;
	private static final int AFFIRM_GESTURE_PASS = 3;
	/**
	 * Holds one of the three step constants. Only onKeyDown reads it, to pick the stage that back
	 * returns to.
	 */
	int locusPassFlag = DEAL_GESTURE_PASS;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alter_gesture_password);
		initView();
		initListener();
		initViewOpen();
	}

	@Override
	protected void initView() {

		formerPassImage = (TextView) findViewById(R.id.agp_former_pass_one);
		setPassImage = (TextView) findViewById(R.id.agp_set_pass_two);
		newsPassImage = (TextView) findViewById(R.id.agp_news_pass_three);
		formerPassText = (TextView) findViewById(R.id.agp_former_pass);
		setPassText = (TextView) findViewById(R.id.agp_set_pass);
		newsPassText = (TextView) findViewById(R.id.agp_news_pass);
		myTitleBar = (TitleBar) findViewById(R.id.title_alter_gesture_password);
		StatusBarUtil.fitTitleBar(this, myTitleBar);
		locusPass = (LocusPassWordView) findViewById(R.id.agp_locus_pass);
		locusText = (TextView) findViewById(R.id.agp_locus_text);
	}

	@Override
	protected void initListener() {
		myTitleBarAGPLeftListener = new GesturePassClickListener(this);
		myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.update_gesture_pass_title_text,
				myTitleBarAGPLeftListener);
		
	}

	@Override
	public String getActivityTag() {
		return TAG;
	}

	/**
	 * Step 1. It needs initView to have run. Every step method sets all six labels, so nothing
	 * highlighted in an earlier step stays highlighted.
	 */
	final void initViewOpen() {
		locusPassFlag = DEAL_GESTURE_PASS;
		locusText.setText("确认手势密码");
		formerPassImage.setBackgroundResource(R.drawable.norlanix_navigation_show);
		setPassImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
		newsPassImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
		formerPassText.setTextColor(getResources().getColor(R.color.c_5182d9));
		setPassText.setTextColor(getResources().getColor(R.color.c_3d3e42));
		newsPassText.setTextColor(getResources().getColor(R.color.c_3d3e42));

		// Replacing the listener on each step change means a completed pattern is handled only by
		// the current step.
		locusPass.setOnCompleteListener(new GesturePassVerifyListener(this));
	}

	/**
	 * Step 2. It is reached after step 1 succeeds, after a mismatch in step 3, or by back from
	 * step 3.
	 */
	final void setGesturePassword() {
		locusPassFlag = SET_GESTURE_PASS;
		locusText.setText("创建手势密码");
		formerPassImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
		setPassImage.setBackgroundResource(R.drawable.norlanix_navigation_show);
		newsPassImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
		formerPassText.setTextColor(getResources().getColor(R.color.c_3d3e42));
		setPassText.setTextColor(getResources().getColor(R.color.c_5182d9));
		newsPassText.setTextColor(getResources().getColor(R.color.c_3d3e42));

		locusPass.setOnCompleteListener(new GesturePassSetListener(this));
	}

	/**
	 * Step 3. It relies on saveData having already set newGesturePassword from the step 2 drawing.
	 */
	final void ensureGesturePassword() {
		locusPassFlag = AFFIRM_GESTURE_PASS;
		locusText.setText("确认手势密码");
		formerPassImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
		setPassImage.setBackgroundResource(R.drawable.norlanix_navigation_hide);
		newsPassImage.setBackgroundResource(R.drawable.norlanix_navigation_show);
		formerPassText.setTextColor(getResources().getColor(R.color.c_3d3e42));
		setPassText.setTextColor(getResources().getColor(R.color.c_3d3e42));
		newsPassText.setTextColor(getResources().getColor(R.color.c_5182d9));

		locusPass.setOnCompleteListener(new GesturePassSaveListener(this));
	}

	/**
	 * Null until saveData runs. It lives only in memory and is written to CacheFacade only after
	 * step 3 matches.
	 */
	private String newGesturePassword;

	/**
	 * Encrypts the pattern drawn in step 2 and holds it until step 3 confirms it. confirmGesturePassword compares a
	 * freshly encrypted value with the stored one.
	 */
	final void saveData(String phoneNumber) {
		newGesturePassword = EncryptUtils.encrypt(phoneNumber, "GESTURE_KEY_PLACEHOLDER");
	}

	/**
	 * Step 3 check. On a match the pattern is stored, cleared from the view and the screen closes.
	 * On a mismatch the user goes back to step 2 to draw again.
	 */
	final void confirmGesturePassword(String phoneNumber) {
		String gesturePassword = newGesturePassword;

		String mima = EncryptUtils.encrypt(phoneNumber, "GESTURE_KEY_PLACEHOLDER");
		// equals is called on the fresh value, so a null newGesturePassword just counts as a
		// mismatch.
		if (mima.equals(gesturePassword)) {
			CacheFacade.saveGesturePassword(QilinApplication.getInstance().getApplicationContext(), mima);
			locusPass.clearPassword();
			ToastUtil.showToast(QilinApplication.getInstance(), "设置成功");
			finish();
		} else {
			ToastUtil.showToast(QilinApplication.getInstance(), "与上一次绘制不一致，请重新绘制");
			locusPass.error();
			// Going back to step 2 leaves the old newGesturePassword in place until the next
			// saveData overwrites it.
			setGesturePassword();
		}
	}

	/**
	 * Step 1 check against the stored gesture. A match resets the attempt counter to "4" and opens
	 * step 2. A mismatch goes to gesturePassErrorQuintic.
	 */
	final void verifyFormerGesturePassword(String phoneNumber) {
		String gesturePassword = CacheFacade.getGesturePassword(QilinApplication.getInstance().getApplicationContext());

		String mima = EncryptUtils.encrypt(phoneNumber, "GESTURE_KEY_PLACEHOLDER");
		if (mima.equals(gesturePassword)) {
			locusPass.clearPassword();
			CacheFacade.saveLoginStatus(QilinApplication.getInstance().getApplicationContext(), "" + 4);
			setGesturePassword();
		} else {
			gesturePassErrorQuintic();
		}
	}

	/**
	 * The stored string is both shown to the user and lowered by one. Starting from "4", wrong
	 * tries show 4, 3, 2, 1 and store 3, 2, 1, 0. The fifth wrong try finds "0" and opens the
	 * re-login dialog.
	 */
	final void gesturePassErrorQuintic() {
		String mimaErrorNumber = CacheFacade.getLoginStatus(QilinApplication.getInstance().getApplicationContext());

		// The stored status must be a decimal integer string for parseInt to accept it.
		int number = Integer.parseInt(mimaErrorNumber);

		if ("0".equals(mimaErrorNumber)) {
			DialogBuilder dialog = new DialogBuilder();
			dialog.setSingleListener(new UserNameExitListener(this));
			// Because the dialog cannot be cancelled, it is left only through its button, which
			// goes to UserNameExitListener.
			dialog.showOkConfirmDialog(this, "验证失败，请重新登录", "确定登录").setCancelable(false);
		} else {
			ToastUtil.showToast(QilinApplication.getInstance(), "密码错了，还可以输入" + mimaErrorNumber + "次");
			CacheFacade.saveLoginStatus(QilinApplication.getInstance().getApplicationContext(), "" + (number - 1));
		}
		// Runs on both branches, so the view shows the error state even when the dialog opens.
		locusPass.error();
	}

	/**
	 * Clears the stored gesture and its switch, restores the counter, logs out, and opens the
	 * login screen. It finishes MyAccountActivity.instance while that screen is alive.
	 */
	final void userNameExit() {
		CacheFacade.saveGesturePassword(QilinApplication.getInstance().getApplicationContext(), "");
		CacheFacade.saveGestureSwitch(QilinApplication.getInstance().getApplicationContext(), "");
		// Restoring "4" gives the next verification a full set of attempts.
		CacheFacade.saveLoginStatus(QilinApplication.getInstance().getApplicationContext(), "" + 4);

		UserLoginManager.getInstance().updateUser(null, UserLoginManager.UpdateType.LOGOUT_TYPE);

		Intent mineIntent = ActivityIntents.plainLoginIntent(this);
		startActivity(mineIntent);
		// instance is a static field of another screen. It is finished only while it is set.
		if (MyAccountActivity.instance != null) {
			MyAccountActivity.instance.finish();
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (locusPassFlag == DEAL_GESTURE_PASS) {
				finish();
			}else if (locusPassFlag == SET_GESTURE_PASS) {
				initViewOpen();
			} else {
				setGesturePassword();
			}
			// Back is handled here on every step, with no call to super.
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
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
}
