/*
 * Opens the in-app web view on a fixed learning page when the bound view on the visitor profit
 * fragment is tapped. The same fixed text is passed as both the title and the last label, and
 * tracing hooks wrap the launch.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.WebViewActivity;

@NBSInstrumented
class LearnClickListener implements View.OnClickListener {

    final ProfitRollingVisitorFragment fragment;

    LearnClickListener(ProfitRollingVisitorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        NBSEventTraceEngine.onClickEventEnter(v, this);
        WebViewActivity.startActivity(fragment.getActivity(),"投资课堂","http://www.learn-site.example/ctrade/view/learn/learn.html","投资课堂");
        NBSEventTraceEngine.onClickEventExit();
    }
}
