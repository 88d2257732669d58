/*
 * Click handler that records an analytics event and then opens the income calculator page in the
 * app's web view activity, using the owning fragment's activity as context. The trace enter and
 * exit calls wrap the whole click.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class IncomeCalculatorClickListener implements View.OnClickListener {

    final QuotationCardFragment fragment;

    IncomeCalculatorClickListener(QuotationCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The event is logged before navigation, so every click is counted.
        MobclickAgent.onEvent(fragment.getActivity(), "calculator_btn");
        WebViewActivity.startActivity(fragment.getActivity(), "收益计算器", "http://www.futures-app.example/ctrade/view/function/income.html", null);
        NBSEventTraceEngine.onClickEventExit();
    }

}
