package com.norlanix.client.module.profile;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.norlanix.client.R;
import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.LocusPassWordView;
import com.norlanix.client.ui.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 退出手势密码
 */
public class ExitGesturePasswordActivity extends BaseActivity {

	private static final String TAG = ExitGesturePasswordActivity.class.getSimpleName();
	
	private TitleBar myTitleBar;
	
	private View.OnClickListener myTitleBarEGPLeftListener;
			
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
        initData();
	}

	@Override
	protected void initView() {
		myTitleBar = (TitleBar) findViewById(R.id.title_egp);
        com.norlanix.client.util.n.a(this, myTitleBar);
        locusPass = (LocusPassWordView) findViewById(R.id.egp_locus_pass);
	}

	@Override
	protected void initListener() {
		// Created before any gesture or back press can happen, because both save2 and onKeyDown
		// put the ONOFF extra on this intent.
		data = new Intent();
		myTitleBarEGPLeftListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ExitGesturePasswordActivity.this.finish();
			}
		};
		
		myTitleBar.setTitleInfo(R.mipmap.top_icon_back, 
				R.string.error_gesture_pass_title_text, 
				myTitleBarEGPLeftListener);
	}
	
	private void initData() {
		locusPass.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
			
			@Override
			public void onComplete(String mPassword) {
				save2(mPassword);
			}
		});
	}
	
	/**
	 * 验证手势密码
	 */
	final void save2(String mPassword) {
		String cacheAccountPassword = com.norlanix.client.cache.b.g.c(QilinApplication.a()
				.getApplicationContext());
		// The entered pattern goes through z.b with a fixed second argument. The result is
		// compared by exact string equality, so the stored value must have been made the same way.
		String encryptPassword = com.norlanix.client.util.z.b(mPassword, "GESTURE_KEY_PLACEHOLDER");
		// 输入的密码加密和存储的密码相匹配时，验证通过
		if (encryptPassword.equals(cacheAccountPassword)) {
			locusPass.clearPassword();
			// 退出手势密码时，从本地清除手势密码并重置剩余次数
			com.norlanix.client.cache.b.g.c(QilinApplication.a().getApplicationContext(), "");
			com.norlanix.client.cache.b.g.d(QilinApplication.a()
					.getApplicationContext(), "4");
			// The caller gets RESULT_OK on both paths. It must read ONOFF: "ON" after a passed
			// check, "OFF" when the user backs out.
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
			data.putExtra("ONOFF", "OFF");
			this.setResult(RESULT_OK, data);
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
    /**
     * 处理手势密码出错
     */
    final void gesturePassErrorQuintic() {
    	// The counter is stored as a string, so parseInt throws NumberFormatException if it is
    	// empty or not a number. After a reset to "4", wrong tries show 4, 3, 2, 1 and store one
    	// less each time. The fifth wrong try finds "0" and opens the dialog.
    	int errorCode = 0;
    	String wearingNumber = com.norlanix.client.cache.b.g.d(QilinApplication
    			.a().getApplicationContext());
    	errorCode = Integer.parseInt(wearingNumber);
        
    	if("0".equals(wearingNumber)) { //输错5次退出手势密码，进行登录
    		com.norlanix.client.ui.widget.i pinPadialog = new com.norlanix.client.ui.widget.i();
    		pinPadialog.a(new com.norlanix.client.ui.widget.i.DialogBtn() {
    			
    			@Override
    			public void cancel(int selectedIndex, Dialog dialog) {
    				
    			}
    			
    			@Override
    			public void ok(int selectedIndex, Dialog dialog) {
    				userNameExit();
    			}
    		});
    		// Not cancelable, so the back key cannot dismiss it. cancel does nothing and ok logs
    		// the user out.
    		pinPadialog.a(this, "验证失败，请重新登录", "确定登录").setCancelable(false);
    	} else {
    		               
            com.norlanix.client.util.af.c(QilinApplication.a(), 
            		"密码错了，还可以输入" + wearingNumber + "次");
            com.norlanix.client.cache.b.g.d(QilinApplication
            		.a().getApplicationContext(), (errorCode-1) + "");
    	}
    	
    	// Runs on both branches, after the counter has been written.
    	locusPass.error();
    }
    
    /**
     * 退出手势密码
     */
    final void userNameExit(){
        // 退出时清空本地缓存
        com.norlanix.client.cache.b.g.c(QilinApplication.a().getApplicationContext(),
        		"");
        com.norlanix.client.cache.b.g.b(QilinApplication.a().getApplicationContext(),
        		"");
        com.norlanix.client.cache.b.g.d(QilinApplication.a().getApplicationContext(),"4");
		
        UserLoginManager.a().a(null, UserLoginManager.UpdateType.LOGOUT_TYPE);
        
        // 跳转到普通登录页面
        Intent intent = com.norlanix.client.system.d.c(this);
        startActivity(intent);
        // Precondition: MyAccountActivity.instance must be non-null here, or this throws
        // NullPointerException.
        MyAccountActivity.instance.finish();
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
        MobclickAgent.onPageStart("ExitGesturePasswordActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ExitGesturePasswordActivity");
    }
}
