/*
 * Click handler for one discovery banner page. It opens the banner's URL in WebViewActivity with
 * the banner title, and when the URL is empty it only logs a debug line. Either way the click is
 * bracketed by the trace engine's enter and exit calls.
 */
package com.norlanix.client.adapter;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.DiscoveryDatasModel;
import com.norlanix.client.ui.WebViewActivity;
import com.norlanix.client.util.LogUtil;

@NBSInstrumented
class DiscoveryBannerClickListener implements View.OnClickListener {
    final DiscoveryBannerAdapter adapter;
    final DiscoveryDatasModel.ItemEntity.BannerEntity entity;

    DiscoveryBannerClickListener(DiscoveryBannerAdapter adapter, DiscoveryDatasModel.ItemEntity.BannerEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // TextUtils.isEmpty treats both null and "" as empty, so neither value starts the web
        // view.
        if (TextUtils.isEmpty(entity.getUrl())) {
            LogUtil.d("BannerListAdapter", "url == null");
            // Exit is recorded before the early return as well, so every enter has a matching
            // exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // String.valueOf turns the title into text. A title that is a null reference becomes the
        // text "null" instead of causing a crash.
        WebViewActivity.startActivity(adapter.context, String.valueOf(entity.getTitle()), entity.getUrl(), String.valueOf(entity.getTitle()));
        NBSEventTraceEngine.onClickEventExit();
    }
}
