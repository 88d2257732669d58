/*
 * Handles clicks on the promotion image of the success screen.
 * OpenAccountSuccessImageResultReceiver attaches it only when the after_quickpay action equals
 * "url". A click records the openAccountSuccessImage analytics event and opens WebViewActivity
 * with an empty title, using after_quickpay's event value as the address.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.RegActionModel;
import com.norlanix.client.ui.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 开户进行交易，推广广告
 */

@NBSInstrumented
class OpenAccountSuccessImageClickListener implements View.OnClickListener {
     /**
      * Holds the reply whose image was displayed. The receiver has already checked that its item
      * and after_quickpay are non-null before building this listener.
      */
     final RegActionModel model;
     final OpenAccountSuccessImageResultReceiver parent;

    OpenAccountSuccessImageClickListener(OpenAccountSuccessImageResultReceiver parent, RegActionModel model) {
        this.parent = parent;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        MobclickAgent.onEvent(parent.activity, "openAccountSuccessImage");
        WebViewActivity.startActivity(parent.activity, "", model.getItem().getAfter_quickpay().getEvent(), "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
