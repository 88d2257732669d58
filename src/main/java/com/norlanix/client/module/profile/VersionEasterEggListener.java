/*
 * Hidden tap gesture on the about screen. Each click shifts the activity's mHits timestamp array
 * left by one and stores the current uptime in the last slot. When the oldest stored tap is recent
 * enough, the app's channel name is shown.
 */
package com.norlanix.client.module.profile;

import android.os.SystemClock;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.newspush.ChannelUtils;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;

@NBSInstrumented
class VersionEasterEggListener implements View.OnClickListener {
  final AboutPrepActivity activity;

  VersionEasterEggListener(AboutPrepActivity aboutPrepActivity) {
    this.activity = aboutPrepActivity;
  }

  // shows the channel once all recorded taps fall within two seconds
  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    System.arraycopy(this.activity.mHits, 1, this.activity.mHits, 0, -1 + this.activity.mHits.length);// 系统拷贝函数
    this.activity.mHits[-1 + this.activity.mHits.length] = SystemClock.uptimeMillis();
    // Example with three slots and taps at 1000, 1800 and 2600 ms: the oldest, 1000, is within
    // 2000 ms of 2600, so the toast shows; one slower tap pushes it out.
    if (this.activity.mHits[0] >= SystemClock.uptimeMillis() - 2000L) {
      ToastUtil.show(this.activity, ChannelUtils.getChannelName(QilinApplication.getInstance()));
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
