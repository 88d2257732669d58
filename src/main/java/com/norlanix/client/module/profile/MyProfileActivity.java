/*
 * Shows the user's profile page: a name and avatar header, rows that open the fund, message,
 * exchange-account, help and about pages, a push toggle, and a manual update check. onCreate finds
 * the views, wires the listeners and calls initData. onStart calls initData again, so the name,
 * avatar and push icon are reread from UserInfoManager and CacheFacade whenever the page becomes
 * visible. onClick uses the loginFlag that initData stores to decide whether a row opens its page
 * or shows a non-cancelable dialog. While the page is resumed, a FastPollScheduler listener is
 * registered for the unread badge.
 */
package com.norlanix.client.module.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.url.DataHostUtils;
import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.WebViewActivity;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 我的全部页面
 * 
 */
public class MyProfileActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "MyProfileActivity";
	private TitleBar myTitleBar;

	private LinearLayout userBack, fundLinear, newsLinear, changeLinear,
			updateLinear, helpLinear, aboutLinear,pushClick;

	TextView mNewsMore, mNewsCount;
	
	ImageView pushSwitch;

	// 用户名，信息，头像
	private TextView username;

	private ImageView userIcon;

	/**
	 * Copied from UserInfoManager on each initData call. onClick reads only this copy, so it is as
	 * fresh as the last onStart.
	 */
	private boolean loginFlag = false;
	/**
	 * Help center address, built once in onCreate from the API host and opened by the help row.
	 */
	private String url;

	/**
	 * Rebuilt on every initData call and used only for the avatar load.
	 */
	private DisplayImageOptions options;

	/**
	 * Hidden in initView and made visible only when newsPush starts an update check.
	 */
	PullRefreshView mPullRefreshView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myprofile);
		url = DataHostUtils.getApiHost() + "/ctrade/helpApp.html";

		initView();
		initListener();
		initViewOper();
		initData();
	}

	@Override
	protected void initView() {
		myTitleBar = (TitleBar) findViewById(R.id.title_myprofile);
		StatusBarUtil.fitTitleBar(this, this.myTitleBar);
		StatusBarUtil.fitTitleBar(this, this.myTitleBar);
		userBack = (LinearLayout) findViewById(R.id.myprofile_userbackground);
		fundLinear = (LinearLayout) findViewById(R.id.myprofile_fundlinear);
		newsLinear = (LinearLayout) findViewById(R.id.myprofile_newslinear);
		changeLinear = (LinearLayout) findViewById(R.id.myprofile_changelinear);
		updateLinear = (LinearLayout) findViewById(R.id.myprofile_updatelinear);
		helpLinear = (LinearLayout) findViewById(R.id.myprofile_helplinear);
		pushClick = (LinearLayout) findViewById(R.id.myprofile_push_switch_click);
		pushSwitch = (ImageView) findViewById(R.id.myprofile_push_switch);
		aboutLinear = (LinearLayout) findViewById(R.id.myprofile_aboutlinear);

		mNewsMore = (TextView) findViewById(R.id.myprofile_news_more);
		mNewsCount = (TextView) findViewById(R.id.myprofile_news_count);
		
		username = (TextView) findViewById(R.id.myprofile_username);
		userIcon = (ImageView) findViewById(R.id.myprofile_usericon);
		mPullRefreshView = (PullRefreshView)findViewById(R.id.listView);
		mPullRefreshView.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void initListener() {
		this.myTitleBar.setMyTitleInfo(R.string.my_profile_title_text);
		
		// The push row opens PushMessageActivity only when the application reports MIUI. On any
		// other system it shows a toast and stays on this page.
		pushClick.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(QilinApplication.getInstance().isMIUI()){
					Intent push = new Intent(MyProfileActivity.this,PushMessageActivity.class);
					startActivity(push);
				}else{
					ToastUtil.showToast(QilinApplication.getInstance(), "由于手机版本暂无法使用");
				}
			}
		});
		// The switch icon has its own listener, separate from the row around it.
		pushSwitch.setOnClickListener(new PushSwitchClickListener(this));
	}

	private void initData() {
		// Images are cached in memory and on disk, EXIF orientation is applied, and the bitmap is
		// drawn through a CircleBitmapDisplayer built with these two arguments.
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new CircleBitmapDisplayer(Integer.valueOf(0), 5.0f))
		.build();
		
		loginFlag = UserInfoManager.getInstance().isLoggedIn();
		
		if(loginFlag){
			// When the nickname is empty, the phone is turned into a string and stored as the
			// nickname, then shown as the name. The "" + form gives a String whatever getPhone()
			// returns.
			if (TextUtils.isEmpty(UserInfoManager.getInstance().getNickname())) {
				String mobile = "" + UserInfoManager.getInstance().getPhone();
				UserInfoManager.getInstance().updateNickname(mobile);
				username.setText(""+UserInfoManager.getInstance().getPhone());
			} else {
				String nickName = UserInfoManager.getInstance().getNickname();
				username.setText(nickName);
			}
			// 统计
			MobclickAgent.onProfileSignIn(""+UserInfoManager.getInstance().getPhone());
			MobclickAgent.setDebugMode(true);
			// The avatar is loaded only when its URL is non-empty. Otherwise the icon keeps
			// whatever it already shows.
			if(!TextUtils.isEmpty(UserInfoManager.getInstance().getHeadImageUrl())){
				ImageLoader.getInstance().displayImage(UserInfoManager.getInstance().getHeadImageUrl(), userIcon, options);
			}
		}else{
			// A logged-out user gets the prompt text and the default avatar, which replace any
			// name or picture shown before logout.
			username.setText("立即登录");
			userIcon.setImageResource(R.mipmap.my_icon_headportrait_default);
		}
		/**
		 * 根据推送开关状态显示
		 */
		String turn = CacheFacade.getOn(QilinApplication.getInstance().getApplicationContext());
		// Comparing against the constant sends a null from CacheFacade to the off branch. Each
		// initData call also resumes or pauses MiPush to match the stored value, so the push
		// client follows the preference on every onStart.
		if("ON".equals(turn)){
			pushSwitch.setImageResource(R.drawable.icon_switch_on);
			MiPushClient.resumePush(MyProfileActivity.this,null);
		}else{
			pushSwitch.setImageResource(R.drawable.icon_switch_off);
			MiPushClient.pausePush(MyProfileActivity.this,null);
		}	
	}

	/**
	 * The seven rows share this activity as their click handler, and onClick tells them apart by
	 * view id.
	 */
	private void initViewOper() {
		userBack.setOnClickListener(this);
		fundLinear.setOnClickListener(this);
		newsLinear.setOnClickListener(this);
		changeLinear.setOnClickListener(this);
		updateLinear.setOnClickListener(this);
		helpLinear.setOnClickListener(this);
		aboutLinear.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An id that matches no case falls through with no action.
		switch (v.getId()) {
		case R.id.myprofile_userbackground:// 用户信息和头像
			if(loginFlag){
				startActivity(ActivityIntents.myAccountIntent(this));
			}else{
				// 未登录的话先进入登录页
				startActivity(ActivityIntents.plainLoginIntent(this));
			}
			break;

		case R.id.myprofile_fundlinear:// 我的资金
			// The fund page needs both loginFlag and an exchange account. Each failing check opens
			// the dialog with a different flag, which decides where its confirm button goes.
			if(loginFlag){
				if (AccountInfoManager.getInstance().isLoggedIn()) {
					startActivity(ActivityIntents.accountDetailIntent(this));
				} else {
					this.noLoginDialog("请先开户", false);
				}
			}else{
				this.noLoginDialog("请先登录", true);
			}
			break;

		case R.id.myprofile_newslinear:// 消息
			if(loginFlag){
				startActivity(ActivityIntents.newsListIntent(this));				
			}else{
				this.noLoginDialog("请先登录", true);
			}
			break;

		// The exchange-account row needs only loginFlag, not an opened account, unlike the fund
		// row.
		case R.id.myprofile_changelinear:
			if(loginFlag){
				startActivity(ActivityIntents.bourseAccountIntent(this));
			}else{
				this.noLoginDialog("请先登录", true);
			}
			break;

		case R.id.myprofile_updatelinear:// 版本更新
			newsPush();
			 break;

		case R.id.myprofile_helplinear:// 帮助中心
			// The page title is passed as a literal, and an empty string is passed as the last
			// argument.
			WebViewActivity.startActivity(this,"帮助中心",url,"");
		break;

		case R.id.myprofile_aboutlinear:// 关于
			startActivity(ActivityIntents.aboutPrepIntent(this));
			break;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Rerunning initData here shows changes made on other pages, such as a login or a new
		// nickname, when the user comes back.
		initData();
	}
	
	/**
	 * Receives the results of the update check started in newsPush.
	 */
	UmengUpdateListener mListener = new AppUpdateListener(this);
	
	/**
	 * 版本更新
	 * */
	private void newsPush() {
		// Auto-popup is turned off so the SDK shows no dialog of its own and the result reaches
		// only mListener. forceUpdate then runs the check at once.
		ToastUtil.showToast(QilinApplication.getInstance(), "正在检查更新...");
		mPullRefreshView.setVisibility(View.VISIBLE);
		// 版本更新模块
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(mListener);
		UmengUpdateAgent.forceUpdate(this);
	}

	

	@Override
	protected void onResume() {
		super.onResume();
		// The callback is registered here and removed in onPause, so the unread badge is redrawn
		// only while this page is in the foreground. Keep the two calls paired.
		FastPollScheduler.getInstance().registerListener(mOnScheduleTaskCallBack);
		MobclickAgent.onEvent(this, "myprofile");
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MyProfileActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		FastPollScheduler.getInstance().unregisterListener(mOnScheduleTaskCallBack);
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("MyProfileActivity");
	}
	
	@Override
	public String getActivityTag() {
		return TAG;
	}
	
	/**
	 * flag true sends the confirm button to the login page; flag false to account opening.
	 * setCancelable(false) is applied to the dialog shown.
	 */
	private void noLoginDialog(String title,final boolean flag) {
		// A new builder is made on every call. The flag goes to LoginRegisterDialogListener, which
		// decides where the confirm button leads.
		DialogBuilder mNoLoginDialog = new DialogBuilder();
		mNoLoginDialog.setDialogListener(new LoginRegisterDialogListener(this, flag));
		mNoLoginDialog.showTitleAndConfirmDialog(this, title).setCancelable(false);
	}
	
	/**
	 * Holds this activity and is registered only between onResume and onPause.
	 */
	private FastPollScheduler.FastPollListener mOnScheduleTaskCallBack = new NewsBadgeTimerTask(this);
	
}
