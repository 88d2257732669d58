/*
 * Each listener is made for one entry of DiscoveryAdapter and uses the adapter's context when
 * clicked. The tracing engine's enter and exit calls wrap both the early-return path and the
 * launch path.
 */
package com.norlanix.client.adapter;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.DiscoveryDatasModel;
import com.norlanix.client.ui.WebViewActivity;
import com.norlanix.client.util.LogUtil;

/**
 * Row click of DiscoveryAdapter: opens the entry's page in WebViewActivity, titled with the
 * entry's name. An entry without a URL opens nothing.
 */
@NBSInstrumented
class DiscoveryItemClickListener implements View.OnClickListener {
    final DiscoveryAdapter adapter;
    final DiscoveryDatasModel.ItemEntity.ListEntity entity;

    DiscoveryItemClickListener(DiscoveryAdapter adapter, DiscoveryDatasModel.ItemEntity.ListEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // An empty or null URL is only logged under the adapter's tag; exit is called before
        // returning so every enter has its exit.
        if (TextUtils.isEmpty(entity.getUrl())) {
            LogUtil.d(DiscoveryAdapter.TAG, "url == null");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The name is passed as both title arguments; String.valueOf turns a null reference into
        // the text "null".
        WebViewActivity.startActivity(adapter.mContext, String.valueOf(entity.getName()), entity.getUrl(), String.valueOf(entity.getName()));
        NBSEventTraceEngine.onClickEventExit();
    }
}
