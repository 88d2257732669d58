/*
 * Opens the screen built by MQIntentBuilder from TradeActivity. Before launching, it hides the
 * unread badge, turns the application's notification flag off and posts a CLEARREDPOINT event so
 * other subscribers can clear their markers. It also records an analytics event.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.MQMssageEventModel;
import com.norlanix.client.system.QilinApplication;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class ServiceClickListener implements View.OnClickListener {
    final TradeActivity tradeActivity;

    ServiceClickListener(TradeActivity tradeActivity) {
        this.tradeActivity = tradeActivity;
    }

    @Override
    public void onClick(View vs) {
        NBSEventTraceEngine.onClickEventEnter(vs, this);
        // INVISIBLE keeps the badge's space in the layout. MeiqiaUnreadCallback makes the badge
        // visible again when more messages are delivered.
        tradeActivity.messageCountText.setVisibility(View.INVISIBLE);
        QilinApplication.getInstance().setNotificationEnabled(false);
        // Posted before the screen starts, so subscribers see the clear request before the new
        // activity takes over.
        EventBus.getDefault().post(new MQMssageEventModel(MQMssageEventModel.types.CLEARREDPOINT));
        // 友盟统计
        MobclickAgent.onEvent(tradeActivity, "service");
        Intent intent = new com.meiqia.meiqiasdk.util.MQIntentBuilder(tradeActivity).build();
        tradeActivity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
