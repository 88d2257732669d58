/*
 * Shows the About screen. It binds its views, attaches click listeners for the back button,
 * contact, feedback, terms and version label, and writes the installed app's version name into the
 * version label. url is built in onCreate from the API host plus a fixed terms page path; it has
 * package access and is not read inside this class. Analytics page tracking runs from onResume to
 * onPause under TAG.
 */
package com.norlanix.client.module.profile;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.http.url.DataHostUtils;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于优配
 * 
 */
public class AboutPrepActivity extends BaseActivity {
	private static final String TAG = AboutPrepActivity.class.getSimpleName();
	private TitleBar myTitleBar;
	private View.OnClickListener myTitleBarAboutPrepLeftListener;
	private LinearLayout contact, feedback, serveClause;
	private TextView versionNumber;
	TextView email;

	String url;

	/**
	 * Times of the last five taps on the version label, oldest first.
	 */
	long[] mHits = new long[5];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_prep);
		// Built before initListener runs, so the listeners created there find url already set.
		url = DataHostUtils.getApiHost() + "/ctrade/regClause.html";
		// initView must come first, since initListener and initData both use the views it looks
		// up.
		initView();
		initListener();
		initData();

	}

	/**
	 * Asks the package manager for this app's own package info with flags 0, which requests no
	 * extra data. Any failure, such as a missing package, is only printed, and the label keeps its
	 * layout text.
	 */
	private void initData() {
		try {
			PackageManager manager = QilinApplication.getInstance().getApplicationContext().getPackageManager();
			PackageInfo info = manager.getPackageInfo(QilinApplication.getInstance()
					.getApplicationContext().getPackageName(), 0);
			String version = info.versionName;
			// For a versionName of "2.3.1" the label reads "版本：2.3.1".
			versionNumber.setText("版本：" + version);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initView() {
		myTitleBar = (TitleBar) findViewById(R.id.title_about_prep);
		StatusBarUtil.fitTitleBar(this, myTitleBar);
		contact = (LinearLayout) findViewById(R.id.about_preo_contact);
		email = (TextView) findViewById(R.id.about_prep_email);
		feedback = (LinearLayout) findViewById(R.id.about_preo_feedback);
		serveClause = (LinearLayout) findViewById(R.id.about_preo_registerserverclause);
		versionNumber = (TextView) findViewById(R.id.about_prep_versions);
	}

	@Override
	protected void initListener() {
		myTitleBarAboutPrepLeftListener = new AboutPrepFinishClickListener(this);
		myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.myprofile_about,
				myTitleBarAboutPrepLeftListener);
		
		contact.setOnClickListener(new AboutPrepEmailClickListener(this));
		
		feedback.setOnClickListener(new AboutPrepClickListener(this));
		
		serveClause.setOnClickListener(new AboutTermsClickListener(this));

		versionNumber.setOnClickListener(new VersionEasterEggListener(this));
	}

	@Override
	public String getActivityTag() {
		return TAG;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause, so each visit to the screen is reported as one page session.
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
