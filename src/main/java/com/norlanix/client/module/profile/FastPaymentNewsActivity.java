/*
 * Explains quick payment and routes its single button on, with the activity itself as the click
 * listener for both the title bar and that button.
 */
package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.view.View;

import com.norlanix.client.R;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 快捷支付: what quick payment is; its button opens the bank-card update (修改银行卡,
 * signFixIntent), where ExchangeNewsOpenClickListener routes this row. The quick-pay
 * authorisation has its own way in, the link qla://app?action=110.
 */
public class FastPaymentNewsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = FastPaymentNewsActivity.class.getSimpleName();

    private TitleBar myTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must precede initView, which looks up the title bar in this layout.
        setContentView(R.layout.activity_fast_payment_news);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        myTitleBar = (TitleBar) findViewById(R.id.title_fast_payment_news);
        StatusBarUtil.fitTitleBar(this, myTitleBar);
    }

    @Override
    protected void initListener() {
        // The activity is passed as the back listener, so title-bar clicks reach onClick below.
        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.fast_payment_news_title_text, this);
        findViewById(R.id.fast_payment_news_open).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id: only fast_payment_news_open opens the next screen. Any other
        // view, the title-bar back included, takes the else branch and closes the activity.
        if (v.getId() == R.id.fast_payment_news_open) {
            startActivity(ActivityIntents.signFixIntent(this));
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // TAG is the analytics page name for both onPageStart and onPageEnd, so the two calls pair
        // up.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }
}
