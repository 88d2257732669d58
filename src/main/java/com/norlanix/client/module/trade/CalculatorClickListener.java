/*
 * Records an analytics event and opens the income calculator web page from AssetCardFragment when
 * tapped.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class CalculatorClickListener implements View.OnClickListener {
    final AssetCardFragment fragment;

    CalculatorClickListener(AssetCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // fragment.getActivity() is the context for both calls, so the fragment must be attached
        // when the tap arrives.
        MobclickAgent.onEvent(fragment.getActivity(), "calculator_btn_trade");
        // The page address is fixed here and the last argument is null, where
        // AgreementClickListener passes an empty string.
        WebViewActivity.startActivity(fragment.getActivity(), "收益计算器",
                "http://www.trade.example/ctrade/view/function/income.html", null);
        NBSEventTraceEngine.onClickEventExit();
    }
}
