/*
 * Tap handler that FundsInfoReceiver installs on advBtn when no item has bank id "007". It opens
 * WebViewActivity from the fragment's activity with a fixed title and page address and a null last
 * argument, inside the NBSEventTraceEngine tracing calls.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.WebViewActivity;

@NBSInstrumented
class SignGuideClickListener implements View.OnClickListener {
    final FundsInfoReceiver parentReceiver;

    SignGuideClickListener(FundsInfoReceiver parentReceiver) {
        this.parentReceiver = parentReceiver;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        WebViewActivity.startActivity(parentReceiver.fragment.getActivity(), "签约攻略",
                "http://www.trading.example/ctrade/view/function/signlead.html", null);
        NBSEventTraceEngine.onClickEventExit();
    }
}
