/*
 * Tap handler that FundsInfoReceiver installs on advBtn when some item has bank id "007". It
 * records a "make_sign" MobclickAgent event and then calls getUserDataAndNotice on the host
 * activity; the cast requires that activity to be a HomePageActivity.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class SignInClickListener implements View.OnClickListener {
    final FundsInfoReceiver parentReceiver;

    SignInClickListener(FundsInfoReceiver parentReceiver) {
        this.parentReceiver = parentReceiver;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        MobclickAgent.onEvent(this.parentReceiver.fragment.getActivity(), "make_sign");
        ((HomePageActivity) this.parentReceiver.fragment.getActivity()).getUserDataAndNotice();
        NBSEventTraceEngine.onClickEventExit();
    }
}
