/*
 * Handles the close button on the home-page ad. It records a homepage_ad_close analytics event and
 * hides the ad layout, with both steps wrapped in the click-trace enter and exit calls.
 */
package com.norlanix.client.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

//关闭广告按钮
@NBSInstrumented
class AdCloseClickListener implements View.OnClickListener {

    final AdLoadCallback owner;

    AdCloseClickListener(AdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MobclickAgent.onEvent(owner.activity, "homepage_ad_close");
        // 4 is View.INVISIBLE, so the ad disappears but keeps its layout space.
        owner.activity.adLayout.setVisibility(4);
        NBSEventTraceEngine.onClickEventExit();
    }
}
