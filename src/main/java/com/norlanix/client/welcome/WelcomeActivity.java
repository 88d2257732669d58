/*
 * Welcome screen that pages through three layouts in a ViewPager. initView inflates the pages once
 * and hands them to the adapter, which receives this activity too. The activity also registers
 * itself as page listener, but its three callbacks do nothing. Back is consumed, and onResume and
 * onPause report time spent on this page to analytics by name.
 */
package com.norlanix.client.welcome;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.norlanix.client.R;
import com.norlanix.client.adapter.WelcomePagerAdapter;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎界面
 *
 */

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private final static String TAG = WelcomeActivity.class.getSimpleName();

    private ViewPager vp;
    private WelcomePagerAdapter mAdapter;
    private List<View> views;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initView();
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        views = new ArrayList<View>();
        // Add order is page order: one, two, three.
        views.add(inflater.inflate(R.layout.activity_welcome_one, null));
        views.add(inflater.inflate(R.layout.activity_welcome_two, null));
        views.add(inflater.inflate(R.layout.activity_welcome_three, null));
		mAdapter = new WelcomePagerAdapter(views, this);

        StatusBarUtil.fitTitleBar(this, null);

        vp = (ViewPager) findViewById(R.id.welcome_viewpager);
        vp.setAdapter(mAdapter);
        // Page changes are reported to this activity, whose handlers are all empty.
        vp.setOnPageChangeListener(this);

    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public String getActivityTag() {

        return TAG;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back means the key never closes this screen or returns to the previous one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the calls in onPause so analytics records time on this page under its name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("WelcomeActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("WelcomeActivity");
    }
}
