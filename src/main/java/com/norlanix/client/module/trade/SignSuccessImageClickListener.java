/*
 * Handles a tap on the image set up by SignSuccessImageReceiver. It logs an analytics event and
 * opens WebViewActivity, passing the event value of the model's after_quickpay entry as the second
 * argument.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.RegActionModel;
import com.norlanix.client.ui.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class SignSuccessImageClickListener implements View.OnClickListener {

    final SignSuccessImageReceiver outer;
    /**
     * The model is the response object the receiver got, so the click reads after_quickpay as it
     * was at that time. The receiver attaches this listener only when the action equals "url".
     */
    final RegActionModel model;

    SignSuccessImageClickListener(SignSuccessImageReceiver outer, RegActionModel model) {
        this.outer = outer;
        this.model = model;
    }

    @Override
    public void onClick(View v) {

        NBSEventTraceEngine.onClickEventEnter(v, this);
        MobclickAgent.onEvent(outer.activity, "openAccountSuccessImage");

        WebViewActivity.startActivity(outer.activity, "", model.getItem().getAfter_quickpay().getEvent(), "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
