/*
 * Shows the signed-in user's nickname, phone, avatar and gesture-password switch, and sends taps
 * on them to editing screens, an avatar picker or a logout confirmation. initData runs again on
 * every onStart, so edits made on other screens appear on return. For an avatar change, the camera
 * or album result arrives in onActivityResult, and album images first pass through a crop step.
 * The bitmap is then compressed and given to a background runnable, and mPullRefreshView is made
 * visible. upTokenAndKeys asks the server for an upload token and key, and uploadPic sends the
 * JPEG bytes to an upload path on the API host with such a token and key.
 */
package com.norlanix.client.module.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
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
import com.norlanix.client.model.UpTokenAndKeysModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.BitmapUtil;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.ToastUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

	public static final String TAG = MyAccountActivity.class.getSimpleName();
	private TitleBar myTitleBar;
	private ImageView userIcon;
	ImageView mySwitckView;
	private LinearLayout userIconLinear, userNameLinear, updatePass,
			gesturePassLinear, switckClick;
	private View.OnClickListener myTitleBarMyAccountLeftListener;
	private TextView username, phone;
	private Button userExit;
	/**
	 * Rebuilt on each initData call: circular display with a transparent border of width 5, cached
	 * in memory and on disk.
	 */
	private DisplayImageOptions options;
	/**
	 * onCreate sets this to the latest created instance. onDestroy clears it if it still points here.
	 */
	public static Activity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_account);
		// Set before the views exist, so code reading instance may see an activity whose fields
		// are still null.
		instance = this;
		initView();
		initData();
		initListener();
	}

	@Override
	protected void initView() {
		myTitleBar = (TitleBar) findViewById(R.id.title_my_account);
		StatusBarUtil.fitTitleBar(this, myTitleBar);
		userIcon = (ImageView) findViewById(R.id.my_account_icon);
		userIconLinear = (LinearLayout) findViewById(R.id.my_account_icon_linear);
		username = (TextView) findViewById(R.id.my_account_username);
		phone = (TextView) findViewById(R.id.my_account_phone);

		updatePass = (LinearLayout) findViewById(R.id.my_account_updatepass);

		userNameLinear = (LinearLayout) findViewById(R.id.my_account_nameclick);

		// 手势密码 默认打开显示 关闭隐藏
		gesturePassLinear = (LinearLayout) findViewById(R.id.my_account_gesture_passlinear);

		switckClick = (LinearLayout) findViewById(R.id.my_account_gesture_switch_click);
		mySwitckView = (ImageView) findViewById(R.id.my_account_gesture_switch);

		userExit = (Button) findViewById(R.id.my_account_exit);

		mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
		// Hidden at start and made visible only when an avatar upload begins.
		mPullRefreshView.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void initListener() {
		myTitleBarMyAccountLeftListener = new MyAccountCloseListener(this);
		myTitleBar.setTitleInfo(R.mipmap.top_icon_back,
				R.string.my_profile_title_text, myTitleBarMyAccountLeftListener);
		userIconLinear.setOnClickListener(this);
		updatePass.setOnClickListener(this);
		userNameLinear.setOnClickListener(this);
		gesturePassLinear.setOnClickListener(this);
		userExit.setOnClickListener(this);

		// The gesture switch row uses its own listener class instead of this onClick.
		switckClick.setOnClickListener(new MyAccountSwitchClickListener(this));

	}

	@Override
	public String getActivityTag() {
		return TAG;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.my_account_icon_linear:

			changeIcon();
			break;

		case R.id.my_account_nameclick:

			startActivity(ActivityIntents.updateUserNameIntent(this));

			break;

		case R.id.my_account_gesture_passlinear:

			// 修改手势密码
			startActivity(ActivityIntents.alterGesturePasswordIntent(this));

			break;

		case R.id.my_account_updatepass:

			// 修改登录密码
			startActivity(ActivityIntents.alterUserPasswordIntent(this));

			break;

		case R.id.my_account_exit:

			// No logout happens here; it waits on the confirmation dialog's listener.
			safetyErrorDialog();

			break;
		}
	}

	/**
	 * Same steps as LoginActivity.userNameExit; storing an empty switch value also makes initData
	 * show the switch as off.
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

	final void initData() {

		// The phone is concatenated with an empty string, so setText always gets a String; a null
		// phone would show the text null.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new CircleBitmapDisplayer(Color.TRANSPARENT, 5))
				.build();

		// 加载用户名
		username.setText(UserInfoManager.getInstance().getNickname());
		// 加载手机号码
		phone.setText("" + UserInfoManager.getInstance().getPhone());

		// 头像加载...

		if (!TextUtils.isEmpty(UserInfoManager.getInstance().getHeadImageUrl())) {
			// The avatar loads only for a non-empty URL; otherwise userIcon keeps whatever it
			// showed before.
			ImageLoader.getInstance().displayImage(UserInfoManager.getInstance().getHeadImageUrl(), userIcon,
					options);

		}
		// 手势密码判断打开
		if ("on".equals(CacheFacade.getGestureSwitch(QilinApplication.getInstance().getApplicationContext()))) {
			// Only the exact lowercase value on counts as enabled; any other value, including
			// empty, hides the row and shows the off icon.
			mySwitckView.setImageResource(R.drawable.icon_switch_on);
			gesturePassLinear.setVisibility(View.VISIBLE);

		} else {
			gesturePassLinear.setVisibility(View.GONE);
			mySwitckView.setImageResource(R.drawable.icon_switch_off);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		initData();
	}

	private void changeIcon() {
		// The picker dialog is not cancelable, so the user must choose through
		// MyAccountPhotoPickerListener's options.
		DialogBuilder mTipDialogBuilder = new DialogBuilder();
		mTipDialogBuilder.setTradeListener(new MyAccountPhotoPickerListener(this));
		mTipDialogBuilder.showPhotoChoiceDialog(this, "设置头像").setCancelable(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();

			// Back finishes the screen but returns false, leaving the event unconsumed.
			handled = false;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * These codes must match the ones used when each result-returning activity is started;
	 * onActivityResult dispatches on them.
	 */
	private static final int IMAGE_CAMERA_REQUEST_CODE = 0x1; // 相机

	private static final int IMAGE_ALBUM_REQUEST_CODE = 0x2; // 图片相册

	private static final int IMAGE_NEW_REQUEST_CODE = 0x3; // 图片截图

	private static final int SETTING_GESTURE_PASS_CODE = 0x5; // 手势密码返回值

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 判断结果返回值,并且data不能为空
		if (Activity.RESULT_OK == resultCode && null != data) {
			// Only results with RESULT_OK and non-null data reach this switch; cancelled or empty
			// results are ignored without feedback.
			switch (requestCode) {

			case IMAGE_CAMERA_REQUEST_CODE:

				getCameraReturn(data);
				break;

			case IMAGE_ALBUM_REQUEST_CODE:

				getPhotoAlbumReturn(data);

				break;

			case IMAGE_NEW_REQUEST_CODE:

				getScreenshotReturn(data);

				break;

			case SETTING_GESTURE_PASS_CODE:

				setExitGesturePass(data);

				break;

			default:
				break;
			}
		}

	}

	PullRefreshView mPullRefreshView;

	private void getCameraReturn(Intent data) {

		// The camera returns its image in the data extra. It is scaled to 100 by 100 and then
		// compressed with level 1.
		Bitmap photo = data.getParcelableExtra("data");

		// 比例压缩
		photo = BitmapUtil.zoomBitmap(photo, 100, 100);

		photo = BitmapUtil.compressBitmap(photo, 1);
		mPullRefreshView.setVisibility(View.VISIBLE);

		ToastUtil.showShort(QilinApplication.getInstance(), "上传中...");

		// The camera path uses MyAccountUploadRunnable, while the crop path uses
		// MyAccountUploadTaskRunnable; both receive this activity and the bitmap.
		new Thread(new MyAccountUploadRunnable(this, photo)).start();

	}

	/**
	 * Album images are not uploaded directly; the cropped result comes back under
	 * IMAGE_NEW_REQUEST_CODE.
	 */
	private void getPhotoAlbumReturn(Intent data) {

		// 相册返回后，请求截图
		startActivityForResult(ActivityIntents.cropImageIntent(data.getData()), IMAGE_NEW_REQUEST_CODE);

	}

	private void getScreenshotReturn(Intent data) {

		// The crop result is read from the extras bundle and only compressed, not scaled like the
		// camera image.
		Bitmap photo = (Bitmap) data.getExtras().get("data");

		photo = BitmapUtil.compressBitmap(photo, 1);

		// 开始上传更新头像
		mPullRefreshView.setVisibility(View.VISIBLE);

		ToastUtil.showShort(QilinApplication.getInstance(), "上传中...");

		new Thread(new MyAccountUploadTaskRunnable(this, photo)).start();

	}

	private void setExitGesturePass(Intent data) {

		// ONOFF equal to ON clears the stored switch and hides the row. Any other value only
		// changes the icon to on, leaving the stored value and row visibility as they were.
		if ("ON".equals(data.getStringExtra("ONOFF"))) {
			// 关闭
			CacheFacade.saveGestureSwitch(QilinApplication.getInstance().getApplicationContext(), "");
			mySwitckView.setImageResource(R.drawable.icon_switch_off);
			gesturePassLinear.setVisibility(View.GONE);

		} else {
			// 开启
			mySwitckView.setImageResource(R.drawable.icon_switch_on);

		}

	}

	// bitmap转换成byte[]类型

	private byte[] bitmap2Byte(Bitmap bitmap) {

		// Writes the whole bitmap as JPEG at quality 100 into memory.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

		return output.toByteArray();

	}

	// 获取token和key
	final void upTokenAndKeys(final Bitmap photo) {

		// Uses the current user id and token with the kind avatar, parses the reply as
		// UpTokenAndKeysModel, and gives the receiver the photo to upload.
		HttpTaskManager.startStringRequest(
				DataRequestUtils.upTokenAndKeys(TAG,
						UserInfoManager.getInstance().getUserId(), UserInfoManager.getInstance().getToken(),
						"avatar"),
				JsonParserFactory.parseBaseModel(UpTokenAndKeysModel.class),
				new MyAccountUploadReceiver(this, photo)

		);

	}

	// 实现上传功能
	final void uploadPic(Bitmap photo, String upTokenText, String avatarKey) {

		// The avatar key and token must come from an upTokenAndKeys response, because the upload
		// is authorized by that pair.
		byte[] b = bitmap2Byte(photo);

		// A new UploadManager is made for each call. The result is delivered to
		// MyAccountQiniuUploadHandler, and no extra upload options are passed.
		new UploadManager(uploadConfiguration()).put(b, avatarKey, upTokenText,
				new MyAccountQiniuUploadHandler(this), null);

	}

	/**
	 * The upload goes to the upload path of the API host that issued the token.
	 */
	private static Configuration uploadConfiguration() {
		// Strips one leading http or https scheme, so a host written with a scheme becomes the
		// bare name followed by /qiniu/upload.
		String host = DataHostUtils.getApiHost().replaceFirst("^https?://", "");
		return new Configuration.Builder().zone(new FixedZone(new String[] { host + "/qiniu/upload" })).build();
	}

	private void safetyErrorDialog() {
		DialogBuilder mTipDialogBuilder = new DialogBuilder();
		// What the confirm button does, such as calling userNameExit, is up to
		// MyAccountLogoutDialogListener.
		mTipDialogBuilder.setDialogListener(new MyAccountLogoutDialogListener(this));

		mTipDialogBuilder.showTitleAndConfirmDialog(this, "确定安全退出？").setCancelable(false);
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
	protected void onDestroy() {
		// A newer instance's onCreate can run before this onDestroy, so instance is cleared only
		// while it still points here.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
