/*
 * Click handler for one live banner page. It opens the banner's URL in WebViewActivity with its
 * title, share brief and icon URL, and when the URL is empty it only logs a debug line under the
 * adapter's tag. Both paths end with the trace engine's exit call.
 */
package com.norlanix.client.adapter;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.LiveTeamlistModel;
import com.norlanix.client.ui.WebViewActivity;
import com.norlanix.client.util.LogUtil;

@NBSInstrumented
class LiveBannerClickListener implements View.OnClickListener {
    final LiveBannerAdapter adapter;
    final LiveTeamlistModel.ItemBean.BannerBean bean;

    LiveBannerClickListener(LiveBannerAdapter adapter, LiveTeamlistModel.ItemBean.BannerBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // TextUtils.isEmpty treats both null and "" as empty, so neither value starts the web
        // view.
        if (TextUtils.isEmpty(bean.getUrl())) {
            LogUtil.d(LiveBannerAdapter.TAG, "url == null");
            // Exit is recorded before the early return as well, so every enter has a matching
            // exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The title goes through String.valueOf, so a null title becomes the text "null". The
        // share brief and icon URL are passed as they are, followed by a false flag.
        WebViewActivity.startActivity(adapter.context, String.valueOf(bean.getTitle()), bean.getUrl(), bean.getSharebrief(), bean.getIconurl(), String.valueOf(bean.getTitle()), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
