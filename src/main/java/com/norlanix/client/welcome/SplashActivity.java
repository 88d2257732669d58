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
import com.norlanix.client.cache.b.g;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.SplashIconModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.system.d;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.ag;
import com.norlanix.client.util.m;
import com.norlanix.client.util.n;
import com.norlanix.client.util.s;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Splash screen that shows a stored icon, requests a new one, and after 2.1 seconds routes to the
 * next screen.
 */
public class SplashActivity extends BaseActivity {

	private final static String TAG = SplashActivity.class.getSimpleName();
	private static final int GO_HOME = 1000;
	// 延迟2.1秒
	private static final long SPLASH_DELAY_MILLIS = 2100;

	/**
	 * 图片
	 */
	private ImageView icon;

	private String launchData = null;

	/**
	 * The handler holds the activity only weakly, so the delayed message does not keep a finished
	 * activity alive.
	 */
	private SplashHandler mHandler = new SplashHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		initData();
		initView();
		initListener();
		initLaunchProperty();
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
		n.a(this, null);
	}

	@Override
	protected void initListener() {

		// The bitmap is loaded only when the stored value is non-empty. Otherwise the layout's
		// default image stays.
		if (!"".equals(g.f(QilinApplication.a().getApplicationContext()))) {
			Bitmap bitmap = m.a(g.f(QilinApplication.a().getApplicationContext()));
			icon.setImageBitmap(bitmap);
		}
		// onDestroy removes this message, so a splash that is already closed never navigates.
		mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
	}

	private void initData() {

		if (QilinApplication.a().c()) {
			startActivity(d.f(getApplication(), launchData));
		}

		HttpTaskManager.startStringRequest(
				DataRequestUtils.splashIcon(TAG),
				JsonParserFactory.parseBaseModel(SplashIconModel.class),
				new Callback<SplashIconModel>() {

					@Override
					public void onSuccess(SplashIconModel model) {

						// A missing model or item leaves the current icon unchanged.
						if (model == null || model.getItem() == null) {
							return;
						}

						imageThreadCache(model.getItem().getIco_url());
					}

					@Override
					public void onFailure(String errCode, String errMessage) {
						s.a(TAG, errMessage);
					}
				});

	}

	/**
	 * 使用线程去缓存图片
	 *
	 * @param url
	 */
	final void imageThreadCache(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler != null)
			mHandler.removeCallbacksAndMessages(null);

		// Requests tagged with TAG are cancelled, so their callbacks do not arrive after destroy.
		HttpTaskManager.cancelAllRequests(TAG);
		launchData = null;
	}

	@Override
	public String getActivityTag() {
		return TAG;
	}

	private void goHome() {

		QilinApplication.a().b(true);
		// 跳转欢迎页面
		if ("WELCOME_STORE_NO".equals(g.j(QilinApplication.a()
				.getApplicationContext()))) {
			startActivity(d.B(this));
		} else {
			startActivity(d.f(this, launchData));
		}
		finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the splash cannot be left before it routes.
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

	public static void startActivity(Context context, String launchData) {
		context.startActivity(d.g(context, launchData));
	}

	private void initTotalTimeList() {

		if (originalPair != null) {
			int totalTime = QilinApplication.a().d();
			List<String> totalTimeList = ag.b(originalPair.first, totalTime);
			QilinApplication.a().a(totalTimeList);
		}
	}

	/**
	 * Static and shared. It is set in the handler just before the two init methods read it, and a
	 * null value skips both.
	 */
	private static Pair<String, Integer> originalPair = null;

	private void initTotalMinSize() {

		if (originalPair != null) {
			int k = originalPair.second;
			QilinApplication.a().a(k);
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
			// If the activity was already collected, the message is dropped.
			if (activity == null)
				return;

			switch (msg.what) {
			case GO_HOME:

				// originalPair must be set before initTotalMinSize and initTotalTimeList read it.
				// Both must run before goHome finishes the activity.
				originalPair = ag.a(QilinApplication.a());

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
