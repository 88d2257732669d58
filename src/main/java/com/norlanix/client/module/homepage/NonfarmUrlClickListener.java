/*
 * Opens the release item's page in the in-app web view when tapped, using the item's title for
 * both title arguments. Nothing happens when the URL is empty. The model is fixed at construction,
 * so each click uses the data the listener was built with.
 */
package com.norlanix.client.module.homepage;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.GetNonfarmInfoModel;
import com.norlanix.client.ui.WebViewActivity;

@NBSInstrumented
class NonfarmUrlClickListener implements View.OnClickListener{

    final ProfitRollingFragment fragment;

    final GetNonfarmInfoModel model;

    NonfarmUrlClickListener(ProfitRollingFragment fragment, GetNonfarmInfoModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v){
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // TextUtils.isEmpty is true for both a null URL and an empty one.
        if (!TextUtils.isEmpty(model.getItem().getUrl()))
            WebViewActivity.startActivity(fragment.getActivity(), model.getItem().getTitle(), model.getItem().getUrl(), model.getItem().getTitle());
        NBSEventTraceEngine.onClickEventExit();
    }
}
