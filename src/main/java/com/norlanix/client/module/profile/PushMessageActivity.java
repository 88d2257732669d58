/*
 * Switches push messages on or off from one row and keeps the choice in CacheFacade as "ON" or
 * "OFF". initView draws the switch from the stored value. Each tap reads the value again, writes
 * the opposite, redraws the switch, resumes or pauses MiPushClient, logs a push_open or push_close
 * analytics event and shows a toast.
 */
package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norlanix.client.R;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 消息推送设置 (MIUI only): one switch that resumes or pauses the push client; the setting is
 * the same stored flag the Me tab shows.
 */
public class PushMessageActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = PushMessageActivity.class.getSimpleName();

    private TitleBar myTitleBar;
    private ImageView pushSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_message);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        myTitleBar = (TitleBar) findViewById(R.id.title_push_message);
        StatusBarUtil.fitTitleBar(this, myTitleBar);
        pushSwitch = (ImageView) findViewById(R.id.push_message_switch);
        // Read on each creation, so the icon matches the stored flag; "ON".equals keeps a missing
        // value from throwing.
        pushSwitch.setImageResource("ON".equals(CacheFacade.getOn(getApplicationContext()))
                ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
    }

    @Override
    protected void initListener() {
        myTitleBar.setTitleInfo(R.mipmap.top_icon_back, R.string.push_message_title_text,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // The whole row takes the tap; pushSwitch gets no listener of its own here.
        findViewById(R.id.push_message_switch_row).setOnClickListener(this);
    }

    /**
     * Any stored value other than "ON", none included, counts as off, so the first tap turns push
     * on.
     */
    @Override
    public void onClick(View v) {
        if (!"ON".equals(CacheFacade.getOn(getApplicationContext()))) {
            // Stored before the icon and push client change, so the next tap and the next initView
            // both see the new state.
            CacheFacade.setOn(getApplicationContext(), "ON");
            pushSwitch.setImageResource(R.drawable.icon_switch_on);
            MiPushClient.resumePush(this, null);
            MobclickAgent.onEvent(this, "push_open");
            ToastUtil.show(QilinApplication.getInstance(), "消息推送已开启");
        } else {
            // "OFF" is written explicitly, so after one tap off the flag is no longer unset.
            CacheFacade.setOn(getApplicationContext(), "OFF");
            pushSwitch.setImageResource(R.drawable.icon_switch_off);
            MiPushClient.pausePush(this, null);
            MobclickAgent.onEvent(this, "push_close");
            ToastUtil.show(QilinApplication.getInstance(), "消息推送已关闭");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // TAG is the page name for both onPageStart and onPageEnd, so the pair matches.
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
