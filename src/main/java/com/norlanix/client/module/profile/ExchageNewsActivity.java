/*
 * Shows an account-security menu with four rows, each opening a further screen, and a back button
 * in the title bar. initView finds the rows, and initListener attaches one click listener to each.
 * Only the quick-payment row's listener is written inline and starts FastPaymentNewsActivity. The
 * other rows and the back button use separate listener classes that are given this activity.
 * onResume and onPause report page start and end to analytics.
 */
package com.norlanix.client.module.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norlanix.client.R;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 账户安全
 */
public class ExchageNewsActivity extends BaseActivity {

    private static final String TAG = ExchageNewsActivity.class.getSimpleName();

    private TitleBar mTitleBar;

   private LinearLayout mUpdateNews;

    private LinearLayout mDredgeShortcutPay;

    private LinearLayout mUpdateMoneyPass;

    private LinearLayout mFindMoneyPass;

    private View.OnClickListener myTitleBarAboutPrepLeftListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView calls findViewById.
        setContentView(R.layout.activity_exchage_news);

        initView();
        initListener();

    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.exchage_news);
        // Fitted right after lookup and before initListener sets the title info.
        StatusBarUtil.fitTitleBar(this, mTitleBar);
        mUpdateNews = (LinearLayout) findViewById(R.id.exchage_news_account);
        mDredgeShortcutPay = (LinearLayout) findViewById(R.id.exchage_news_dredge_shortcut_pay);
        mUpdateMoneyPass = (LinearLayout) findViewById(R.id.exchage_news_update_password);
        mFindMoneyPass = (LinearLayout) findViewById(R.id.exchage_news_find_password);
    }

    @Override
    protected void initListener() {

            // Kept in a field; the title bar is given this same instance.
            myTitleBarAboutPrepLeftListener = new ExchangeNewsBackClickListener(this);
            mTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.exchage_news_update_news, myTitleBarAboutPrepLeftListener);

            mUpdateNews.setOnClickListener(new ExchangeNewsAccountClickListener(this));
            mDredgeShortcutPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens on top of this screen; this activity is not finished.
                    startActivity(new Intent(ExchageNewsActivity.this, FastPaymentNewsActivity.class));
                }
            });

            mUpdateMoneyPass.setOnClickListener(new ExchangeNewsTradeClickListener(this));
            mFindMoneyPass.setOnClickListener(new ExchangeNewsRecordClickListener(this));
        }



    @Override
    public String getActivityTag() {
        return TAG;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The page name is a literal that matches the class's simple name held in TAG.
        MobclickAgent.onPageStart("ExchageNewsActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ExchageNewsActivity");
    }
}
