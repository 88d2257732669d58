/*
 * Splash screen that shows a saved splash image if there is one. After a fixed 2.1-second delay it
 * posts a message that prepares trade-session data and then opens either the welcome pages or the
 * main screen. Meanwhile it asks the server for the current splash image URL and downloads that
 * image on a background thread, so a later launch can show it. The handler holds the activity
 * weakly, and onDestroy removes its pending message and cancels tagged requests.
 */
package com.norlanix.client.welcome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.SplashIconModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.BitmapLoader;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.TradeTimeUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class SplashActivity extends BaseActivity {

	private final static String TAG = SplashActivity.class.getSimpleName();
	/**
	 * Message code for the delayed navigation; the handler ignores every other code.
	 */
	private static final int GO_HOME = 1000;
	// 延迟2.1秒
	private static final long SPLASH_DELAY_MILLIS = 2100;

	/**
	 * 图片
	 */
	private ImageView icon;

	/**
	 * Passed on to the main-screen intent; stays null when there is no intent or the extra is
	 * absent.
	 */
	private String launchData = null;

	/**
	 * A static nested handler with a weak reference, so the queued message does not keep a
	 * finished activity in memory.
	 */
	private SplashHandler mHandler = new SplashHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// Launch data must be read before initData, which may already use it to open the main
		// screen.
		initLaunchProperty();
		initData();
		initView();
		initListener();
	}

	private void initLaunchProperty() {

		Intent intent = getIntent();
		if (intent == null)
			return;

		launchData = intent.getStringExtra("LAUNCH_DATA");

	}

	@Override
	protected void initView() {
		icon = (ImageView) findViewById(R.id.splash_icon);
		StatusBarUtil.fitTitleBar(this, null);
	}

	@Override
	protected void initListener() {

		// Loading is skipped when the stored path is empty, leaving the layout's own image in
		// place.
		if (!"".equals(CacheFacade.getSplashIcon(QilinApplication.getInstance().getApplicationContext()))) {
			Bitmap bitmap = BitmapLoader.load(CacheFacade.getSplashIcon(QilinApplication.getInstance().getApplicationContext()));
			icon.setImageBitmap(bitmap);
		}
		// Navigation waits for this delayed message, so the splash stays visible for at least 2.1
		// seconds.
		mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
	}

	private void initData() {

		// goHome sets this flag. Once one splash has passed through to home in this process, a
		// later splash opens the main screen straight away.
		if (QilinApplication.getInstance().getPushReady()) {
			startActivity(ActivityIntents.mainIntent(getApplication(), launchData, null));
			finish();
		}

		HttpTaskManager.startStringRequest(
				DataRequestUtils.splashIcon(TAG, CtradeCodeManager.ctradeCode),
				JsonParserFactory.parseBaseModel(SplashIconModel.class),
				new IResultReceiver() {

					@Override
					public void onReceiveResult(int resultCode, Object resultData) {
						// Any non-zero code counts as failure; the result is only logged and the
						// saved image stays as it was.
						if (resultCode != 0) {
							LogUtil.i(TAG, String.valueOf(resultData));
							return;
						}
						SplashIconModel model = (SplashIconModel) resultData;

						if (model == null || model.getItem() == null) {
							return;
						}

						// The callback only hands over the URL; the download itself runs on a new
						// thread.
						imageThreadCache(model.getItem().getIco_url());
					}
				});

	}

	/**
	 * 使用线程去缓存图片
	 *
	 * @param url
	 */
	final void imageThreadCache(final String url) {
		final Context context = getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 同一张图已缓存过则不再下载
				if (url == null || url.equals(CacheFacade.getSplashIconUrl(context))) {
					return;
				}
				// The image is always saved under one fixed name, so each new download replaces
				// the last.
				File file = new File(context.getFilesDir(), "splash_icon");
				File part = new File(context.getFilesDir(), "splash_icon.part");
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					InputStream in = null;
					OutputStream out = null;
					try {
						in = connection.getInputStream();
						out = new FileOutputStream(part);
						byte[] buffer = new byte[8192];
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
						}
					} finally {
						// Nested finally blocks ensure a failure closing the output still closes
						// the input and disconnects.
						try {
							if (out != null)
								out.close();
						} finally {
							try {
								if (in != null)
									in.close();
							} finally {
								connection.disconnect();
							}
						}
					}
					// 下载完整后再替换，启动页不会读到半张图
					if (part.renameTo(file)) {
						// The path and URL are saved only after a successful rename, so the saved
						// URL names the image now on disk.
						CacheFacade.setSplashIcon(context, file.getAbsolutePath());
						CacheFacade.setSplashIconUrl(context, url);
					}
				} catch (IOException e) {
					LogUtil.e(TAG, "splash image: " + url, e);
				}
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler != null)
			mHandler.removeCallbacksAndMessages(null);

		// Drops requests tagged with this screen's TAG, so the splash-icon callback does not
		// arrive after destroy.
		HttpTaskManager.cancelAllRequests(TAG);
		launchData = null;
	}

	@Override
	public String getActivityTag() {
		return TAG;
	}

	private void goHome() {

		// Marks that the splash has run, so a later initData skips the wait.
		QilinApplication.getInstance().setPushReady(true);
		// 跳转欢迎页面
		if ("WELCOME_STORE_NO".equals(CacheFacade.getWelcomeStore(QilinApplication.getInstance()
				.getApplicationContext()))) {
			startActivity(ActivityIntents.welcomeIntent(this));
		} else {
			startActivity(ActivityIntents.mainIntent(this, launchData, null));
		}
		finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the user cannot leave during the delay.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SplashActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SplashActivity");
	}

	/**
	 * Other screens start the splash through this, with the intent built by ActivityIntents from
	 * the given launch data.
	 */
	public static void startActivity(Context context, String launchData) {
		context.startActivity(ActivityIntents.splashIntent(context, launchData));
	}

	/**
	 * Needs originalPair to be set by the handler first; with no session it does nothing.
	 */
	private void initTotalTimeList() {

		if (originalPair != null) {
			int totalTime = AccountInfoManager.getInstance().getCachedAccountCount();
			List<String> totalTimeList = TradeTimeUtil.getTickTimeLabels(originalPair.first, totalTime);
			AccountInfoManager.getInstance().saveAccountCodes(totalTimeList);
		}
	}

	/**
	 * Static, so it outlives the activity and keeps the session read by the last GO_HOME message.
	 */
	private static Pair<String, Integer> originalPair = null;

	private void initTotalMinSize() {

		if (originalPair != null) {
			// The pair's second value is the argument passed to deleteAccount.
			int k = originalPair.second;
			AccountInfoManager.getInstance().deleteAccount(k);
		}
	}

	private static class SplashHandler extends Handler {

		private WeakReference<SplashActivity> activityRef;

		public SplashHandler(SplashActivity activity) {
			activityRef = new WeakReference<SplashActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SplashActivity activity = activityRef.get();
			if (activity == null)
				return;

			switch (msg.what) {
			case GO_HOME:

				// The session is read first because both init methods below use it, and they must
				// run before goHome finishes the activity.
				originalPair = TradeTimeUtil.getTradeSession(QilinApplication.getInstance());

				activity.initTotalMinSize();
				activity.initTotalTimeList();
				activity.goHome();
				break;

			default:
				break;
			}
		}

	}
}
