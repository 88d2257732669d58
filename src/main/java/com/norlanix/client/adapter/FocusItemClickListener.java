/*
 * One listener per banner item of FocusGalleryAdapter, launching through the adapter's context;
 * the tracing engine's enter and exit calls wrap both the check and the launch.
 */
package com.norlanix.client.adapter;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.BannerListModel;
import com.norlanix.client.ui.WebViewActivity;
import com.norlanix.client.util.LogUtil;

/**
 * Opens the tapped focus banner's url in WebViewActivity, with its title passed twice.
 */
@NBSInstrumented
class FocusItemClickListener implements View.OnClickListener {

    final FocusGalleryAdapter owner;
    final BannerListModel.ItemEntity item;

    FocusItemClickListener(FocusGalleryAdapter owner, BannerListModel.ItemEntity item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A banner with an empty url is only logged; otherwise its share brief and icon url go
        // along as well, and the last argument is false.
        if (TextUtils.isEmpty(item.getUrl()))
            LogUtil.d("FocusGalleryAdapter", "url == null");
        else
            WebViewActivity.startActivity(owner.mContext, String.valueOf(item.getTitle()), item.getUrl(), item.getSharebrief(), item.getIconurl(), String.valueOf(item.getTitle()), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
