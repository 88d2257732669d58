/*
 * Toggles push notifications from the profile screen. The value saved in CacheFacade decides the
 * direction: anything other than "ON", including no value, turns push on, and "ON" turns it off.
 * Each branch updates the switch image, saves the new value, resumes or pauses Mi Push, logs an
 * analytics event and shows a toast.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

@NBSInstrumented
class PushSwitchClickListener implements View.OnClickListener {
  final MyProfileActivity activity;

  PushSwitchClickListener(MyProfileActivity myProfileActivity) {
    this.activity = myProfileActivity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The cached string is read on every click, so the direction comes from the saved value, not
    // from how the switch image currently looks.
    if (!"ON".equals(CacheFacade.getOn(QilinApplication.getInstance().getApplicationContext()))) {
      this.activity.pushSwitch.setImageResource(R.drawable.icon_switch_on);
      CacheFacade.setOn(QilinApplication.getInstance().getApplicationContext(), "ON");
      MiPushClient.resumePush(this.activity, null);
      MobclickAgent.onEvent(this.activity, "push_open");
      ToastUtil.show(QilinApplication.getInstance(), "消息推送已开启");
    } else {
      this.activity.pushSwitch.setImageResource(R.drawable.icon_switch_off);
      CacheFacade.setOn(QilinApplication.getInstance().getApplicationContext(), "OFF");
      MiPushClient.pausePush(this.activity, null);
      MobclickAgent.onEvent(this.activity, "push_close");
      ToastUtil.show(QilinApplication.getInstance(), "消息推送已关闭");
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
