/*
 * Asks the user to draw the gesture pattern. On a match it clears the saved gesture, writes "4" to
 * the cached counter and returns ONOFF "ON"; pressing back returns "OFF" instead. A wrong pattern
 * goes to gesturePassErrorQuintic, which counts down the remaining attempts stored as a string.
 * When the counter reads "0", that method shows a non-cancelable dialog. userNameExit clears the
 * gesture data, logs the user out and opens the plain login screen. The result intent in data is
 * created in initListener and is filled by whichever path finishes the screen.
 */
package com.norlanix.client.module.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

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
 * 退出手势密码
 */
public class ExitGesturePasswordActivity extends BaseActivity {

	private static final String TAG = ExitGesturePasswordActivity.class.getSimpleName();
	
	private TitleBar myTitleBar;
	
	private View.OnClickListener myTitleBarEGPLeftListener;
			
	/**
	 * Drawing view. This class clears it on success and flags it as an error on failure.
	 */
	private LocusPassWordView locusPass;
	/**
	 * 待返回的意图
	 */
	Intent data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit_gesture_password);
		initView();
        initListener();
        // Order: first the views, then the title bar and the result intent, and only then the
        // gesture listener that can lead to verifyGesturePassword.
        initData();
	}

	@Override
	protected void initView() {
		myTitleBar = (TitleBar) findViewById(R.id.title_egp);
        StatusBarUtil.fitTitleBar(this, myTitleBar);
        locusPass = (LocusPassWordView) findViewById(R.id.egp_locus_pass);
	}

	@Override
	protected void initListener() {
		// Created before any gesture or back press can happen, because both verifyGesturePassword and onKeyDown
		// put the ONOFF extra on this intent.
		data = new Intent();
		myTitleBarEGPLeftListener = new ExitGesturePasswordOffClickListener(this);
		
		myTitleBar.setTitleInfo(R.mipmap.top_icon_back, 
				R.string.error_gesture_pass_title_text, 
				myTitleBarEGPLeftListener);
	}
	
	private void initData() {
		// Each completed pattern goes to ExitGesturePasswordSaveListener, which holds this
		// activity.
		locusPass.setOnCompleteListener(new ExitGesturePasswordSaveListener(this));
	}
	
	/**
	 * 验证手势密码
	 */
	final void verifyGesturePassword(String mPassword) {
		// Read on every attempt instead of being kept in a field. If it comes back null, equals is
		// false and the attempt is treated as wrong.
		String cacheAccountPassword = CacheFacade.getGesturePassword(QilinApplication.getInstance()
				.getApplicationContext());
		// The entered pattern is encrypted with the fixed key. The result is compared by exact
		// string equality, so the stored value must have been made the same way.
		String encryptPassword = EncryptUtils.encrypt(mPassword, "GESTURE_KEY_PLACEHOLDER");
		// 输入的密码加密和存储的密码相匹配时，验证通过
		if (encryptPassword.equals(cacheAccountPassword)) {
			// Clears the drawn path before the screen finishes.
			locusPass.clearPassword();
			// 退出手势密码时，从本地清除手势密码并重置剩余次数
			CacheFacade.saveGesturePassword(QilinApplication.getInstance().getApplicationContext(), "");
			// "4" is the counter that gesturePassErrorQuintic reads, so the next wrong pattern
			// reports 4 attempts left.
			CacheFacade.saveLoginStatus(QilinApplication.getInstance()
					.getApplicationContext(), "4");
			// Both success and back return RESULT_OK, so only this extra tells the caller which
			// one happened.
			data.putExtra("ONOFF", "ON");
			this.setResult(RESULT_OK, data);
			finish();
		} else {
			gesturePassErrorQuintic();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always finishes with RESULT_OK and ONOFF "OFF". super.onKeyDown is not called
			// for this key.
			data.putExtra("ONOFF", "OFF");
			this.setResult(RESULT_OK, data);
			finish();
			return false;
		}
		// Other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
    /**
     * 处理手势密码出错
     */
    final void gesturePassErrorQuintic() {
    	// The counter is cached as a string. Integer.parseInt throws NumberFormatException if it
    	// is not a number.
    	int errorCode = 0;
    	String wearingNumber = CacheFacade.getLoginStatus(QilinApplication
    			.getInstance().getApplicationContext());
    	errorCode = Integer.parseInt(wearingNumber);
        
    	// Worked trace from "4": each wrong pattern shows the current count and stores one less
    	// (4, 3, 2, 1, 0). The fifth wrong pattern reads "0" and shows the dialog without
    	// decrementing.
    	if("0".equals(wearingNumber)) { //输错5次退出手势密码，进行登录
    		DialogBuilder pinPadialog = new DialogBuilder();
    		pinPadialog.setSingleListener(new ExitGesturePasswordExitListener(this));
    		// Not cancelable, so the back key cannot dismiss it. Its button logs the user out.
    		pinPadialog.showOkConfirmDialog(this, "验证失败，请重新登录", "确定登录").setCancelable(false);
    	} else {
    		               
            ToastUtil.showToast(QilinApplication.getInstance(), 
            		"密码错了，还可以输入" + wearingNumber + "次");
            CacheFacade.saveLoginStatus(QilinApplication
            		.getInstance().getApplicationContext(), (errorCode-1) + "");
    	}
    	
    	// Runs on every wrong attempt, including the one that opens the dialog.
    	locusPass.error();
    }
    
    /**
     * 退出手势密码
     */
    final void userNameExit(){
        // 退出时清空本地缓存
        CacheFacade.saveGesturePassword(QilinApplication.getInstance().getApplicationContext(),
        		"");
        // The switch value is cleared too, which a successful verification does not do.
        CacheFacade.saveGestureSwitch(QilinApplication.getInstance().getApplicationContext(),
        		"");
        // Resets the counter to "4", the same value used after a successful match.
        CacheFacade.saveLoginStatus(QilinApplication.getInstance().getApplicationContext(),"4");
		
        // Logs out by passing a null user with the logout update type.
        UserLoginManager.getInstance().updateUser(null, UserLoginManager.UpdateType.LOGOUT_TYPE);
        
        // 跳转到普通登录页面
        Intent intent = ActivityIntents.plainLoginIntent(this);
        startActivity(intent);
        // Uses a static reference. When it is set, the account screen is also finished, so it does
        // not stay under the login screen.
        if (MyAccountActivity.instance != null) {
            MyAccountActivity.instance.finish();
        }
        // Finished after the login screen has been started.
        finish();
    }
	@Override
	public String getActivityTag() {
		return TAG;
	}

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Page start is paired with the page end in onPause.
        MobclickAgent.onPageStart("ExitGesturePasswordActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ExitGesturePasswordActivity");
    }
}
