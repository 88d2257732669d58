/*
 * Runs the login screen: it reads a phone number and password, checks them locally, and sends a
 * login request whose parsed result goes to LoginResultReceiver along with this activity and the
 * number. The launch extra PARAMS_ENUM is read once in initData. It decides whether a blocking
 * notice dialog appears on start, and whether the back key just closes the screen or clears the
 * stored session and opens the main screen. The login button stays unclickable from the moment a
 * request is sent until getButToClick runs. The package-private final methods can be reached by
 * the listener and receiver classes of this package.
 */
package com.norlanix.client.module.profile;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataHostUtils;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.model.UserInfoModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Used as the request tag for both HTTP requests and as the analytics page name in onResume
	 * and onPause.
	 */
	static final String TAG = LoginActivity.class.getSimpleName();
	private TitleBar myTitleBar;
	private EditText userNumber, userPassword;
	private Button userLogin;
	ImageView nameError, passError;
	private LinearLayout userRegister, userPassForget;
	private View.OnClickListener myTitleBarLeftLinear;
	private Dialog mTipDialog;
	/**
	 * Launch reason from the intent; null or empty means a normal launch, and only NOTWORK_TIMEOUT
	 * and REST_DEVICE_LOGIN change what initData and onKeyDown do.
	 */
	String mLaunchFrom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// initView must run first, because initData and initListener both use the view fields it
		// fills.
		initView();
		initData();
		initListener();
	}

	@Override
	protected void initView() {
		myTitleBar = (TitleBar) findViewById(R.id.title_login);
		StatusBarUtil.fitTitleBar(this, myTitleBar);
		userNumber = (EditText) findViewById(R.id.login_number);
		userPassword = (EditText) findViewById(R.id.login_password);
		userLogin = (Button) findViewById(R.id.login_button);
		userRegister = (LinearLayout) findViewById(R.id.login_register);
		userPassForget = (LinearLayout) findViewById(R.id.login_regforget);
		nameError = (ImageView) findViewById(R.id.login_number_error);
		passError = (ImageView) findViewById(R.id.login_password_error);
	}

	private void initData() {
		mLaunchFrom = getIntent().getStringExtra("PARAMS_ENUM");
		LogUtil.d(TAG, mLaunchFrom + "LOGINACTIVITY =====");
		if (!TextUtils.isEmpty(mLaunchFrom)) {
			if ("NOTWORK_TIMEOUT".equals(mLaunchFrom)) {
				DialogBuilder mTipDialogBuilder = new DialogBuilder();
				// Each launch reason gets its own listener class, so what the single button does
				// is defined in LoginDialogCancelListener here and LoginDialogDismissListener
				// below.
				mTipDialogBuilder.setSingleListener(new LoginDialogCancelListener(this));
				mTipDialog = mTipDialogBuilder.showOkConfirmDialog(this,
						"身份验证过期，请重新登录", "确定");
				// Not cancelable, so the back key or an outside tap cannot close the notice; only
				// its button can.
				mTipDialog.setCancelable(false);
			} else if ("REST_DEVICE_LOGIN".equals(mLaunchFrom)) {
				DialogBuilder mTipDialogBuilder = new DialogBuilder();
				mTipDialogBuilder.setSingleListener(new LoginDialogDismissListener(this));
				mTipDialog = mTipDialogBuilder.showTwoContentSingleConfirmDialog(this,
						"确定", "您的帐号在另一台设备已登录，请重新登录");
				mTipDialog.setCancelable(false);
			}
		}
	}

	@Override
	protected void initListener() {
		userLogin.setOnClickListener(this);
		userRegister.setOnClickListener(this);
		userPassForget.setOnClickListener(this);
		nameError.setOnClickListener(this);
		passError.setOnClickListener(this);

		// The title bar's back arrow goes through LoginContinueClickListener, not through
		// onKeyDown, so the two back paths can behave differently.
		myTitleBarLeftLinear = new LoginContinueClickListener(this);
		myTitleBar.setTitleInfo(R.mipmap.top_icon_back, "登录",
				myTitleBarLeftLinear);

		userNumber.addTextChangedListener(new UserNumberTextWatcher(this));

		userPassword.addTextChangedListener(new UserPasswordTextWatcher(this));
	}

	@Override
	public String getActivityTag() {
		return TAG;
	}

	/**
	 * Both inputs are trimmed and checked in order: empty number, empty password, then the number
	 * pattern. A request is sent only when all three pass, so empty input never reaches the
	 * network.
	 */
	private void dataFormat() {

		String userNumberText = userNumber.getText().toString().trim();
		String userPasswordText = userPassword.getText().toString().trim();

		if (TextUtils.isEmpty(userNumberText)) {
			ToastUtil.showShort(QilinApplication.getInstance(), "请输入用户名");
		} else if (TextUtils.isEmpty(userPasswordText)) {
			ToastUtil.showShort(QilinApplication.getInstance(), "请输入密码");
		} else {
			// An optional leading 0, then one of the listed two-digit prefixes, then exactly eight
			// digits. For example, 13812345678 passes as 13, 8 and 12345678, while 12812345678
			// fails because 12 is not listed, and it gets the same message as a wrong password.
			// The password is only checked for being non-empty.
			if (userNumberText.matches("^0?(13[0-9]|15[012356789]|17[03678]|18[0-9]|14[57])[0-9]{8}$")) {
				// 手机号码

				loadData(userNumberText, userPasswordText);
			} else {
				// 类型都不匹配
				alertBuilder();
			}
		}
	}

	final void alertBuilder() {
		ToastUtil.showShort(QilinApplication.getInstance(), "用户名或密码错误");

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.login_number_error:
			// Clears the field and hides its clear icon.
			userNumber.setText("");

			nameError.setVisibility(View.INVISIBLE);
			break;

		case R.id.login_password_error:
			userPassword.setText("");

			passError.setVisibility(View.INVISIBLE);
			break;
		case R.id.login_button:
			dataFormat();

			// The analytics event is sent on every tap, even when dataFormat rejected the input
			// and no request went out.
			MobclickAgent.onEvent(this, "logindemo");

			break;

		case R.id.login_register:

			startActivity(ActivityIntents.registerIntent(this));

			break;
		case R.id.login_regforget:

			startActivity(ActivityIntents.userPassFindIntent(this));

			break;
		}
	}

	private void loadData(String nNumber, String nPassword) {

		ToastUtil.showShort(QilinApplication.getInstance(), "正在登录...");
		// Blocks repeated taps from sending duplicate login requests while one is pending.
		userLogin.setClickable(false);

		// The response is parsed into UserInfoModel, and the receiver also gets the number that
		// was entered.
		HttpTaskManager.startStringRequest(
				DataRequestUtils.getLogin(TAG, nNumber, nPassword),
				JsonParserFactory.parseBaseModel(UserInfoModel.class),
				new LoginResultReceiver(this, nNumber)

		);

	}

	final void startAccountHttpRequest() {
		// Fetches the account list, parsed as AccountInfosModel, into LoginAccountListReceiver; it
		// needs only the tag, so the login state must already be in place.
		HttpTaskManager.startStringRequest(
				DataRequestUtils.getAccountInfoList(TAG),
				JsonParserFactory.parseBaseModel(AccountInfosModel.class),
				new LoginAccountListReceiver(this)

		);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The dialog field is cleared only when the dialog was still showing at destroy time.
		if (mTipDialog != null) {
			if (mTipDialog.isShowing()) {
				mTipDialog.dismiss();
				mTipDialog = null;
			}
		}
	}

	final void initAlias() {
		// When the API host equals one fixed address, the alias and topic use the QILIN prefix and
		// the application context; any other host uses CESHI and this activity. For user id 42 the
		// alias is QILIN42. Nothing is registered unless UserInfoManager reports a logged-in user.
		if (DataHostUtils.getApiHost().equals("http://www.api-host.example")) {
			if (UserInfoManager.getInstance().isLoggedIn()) {
				MiPushClient.setAlias(QilinApplication.getInstance(),
						"QILIN" + UserInfoManager.getInstance().getUserId(), null);

				MiPushClient.subscribe(QilinApplication.getInstance(), "QILIN", null);
			}
		} else {
			if (UserInfoManager.getInstance().isLoggedIn()) {
				MiPushClient.setAlias(LoginActivity.this, "CESHI"
						+ UserInfoManager.getInstance().getUserId(), null);

				MiPushClient.subscribe(this, "CESHI", null);
			}
		}
	}

	final void getButToClick() {
		userLogin.setClickable(true);
	}

	public static void startActivity(final Context context,
			final String launchFrom) {
		// The launch reason is passed to ActivityIntents.loginIntent to build the intent.
		context.startActivity(ActivityIntents.loginIntent(context, launchFrom));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);// 统计时长
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// For either special launch reason, back opens the main screen and logs out through
		// userNameExit; any other reason just finishes. Returning true stops the default back
		// handling from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!TextUtils.isEmpty(mLaunchFrom)) {
				if ("NOTWORK_TIMEOUT".equals(mLaunchFrom)) {
					startActivity(ActivityIntents.mainIntent(this, null, null));
					userNameExit();
				} else if ("REST_DEVICE_LOGIN".equals(mLaunchFrom)) {
					startActivity(ActivityIntents.mainIntent(this, null, null));
					userNameExit();
				} else {
					finish();
				}
			} else {
				finish();
			}

			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Clears the gesture password and switch, stores login status 4, logs out the user, drops the
	 * account entity and model, marks the SDK ready, then finishes. MyAccountActivity holds an
	 * identical copy, so changes must be made in both.
	 */
	final void userNameExit() {

		CacheFacade.saveGesturePassword(QilinApplication.getInstance().getApplicationContext(), "");
		CacheFacade.saveGestureSwitch(QilinApplication.getInstance().getApplicationContext(), "");
		CacheFacade.saveLoginStatus(QilinApplication.getInstance().getApplicationContext(), "4");

		UserLoginManager.getInstance().updateUser(null, UserLoginManager.UpdateType.LOGOUT_TYPE);

		AccountInfoManager.getInstance().updateEntity((AccountInfosModel.ItemEntity) null);

		AccountInfoManager.getInstance().updateModel((AccountInfosModel) null);

		QilinApplication.getInstance().setSdkReady(true);

		finish();

	}
}
