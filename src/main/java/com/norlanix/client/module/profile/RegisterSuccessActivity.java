/*
 * Shows the registration-success screen and reports its page views to analytics under TAG.
 */
package com.norlanix.client.module.profile;

import android.os.Bundle;

import com.norlanix.client.R;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册成功
 * <p>
 * Tells the new user the account was created; the title-bar back closes it.
 */
public class RegisterSuccessActivity extends BaseActivity {
    static final String TAG = RegisterSuccessActivity.class.getSimpleName();

    private TitleBar myTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        initView();
        // initView assigns myTitleBar, which initListener needs, so this order is fixed.
        initListener();
    }

    @Override
    protected void initView() {
        myTitleBar = (TitleBar) findViewById(R.id.title_register_success);
        StatusBarUtil.fitTitleBar(this, myTitleBar);
    }

    @Override
    protected void initListener() {
        // The title is a literal string here, unlike the resource titles of the paged screens in
        // this package.
        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, "注册成功",
                new RegisterSuccessBackListener(this));
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // TAG names the page in both onPageStart and onPageEnd, so the two calls pair up.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }
}
