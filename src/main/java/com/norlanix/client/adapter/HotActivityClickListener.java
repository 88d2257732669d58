/*
 * Opens a hot activity's link when its gallery item is tapped, starting the web view screen with
 * the gallery adapter's context. An item without a link is only logged, under the gallery
 * adapter's tag.
 */
package com.norlanix.client.adapter;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.HotActivityListModel;
import com.norlanix.client.ui.WebViewActivity;
import com.norlanix.client.util.LogUtil;

@NBSInstrumented
class HotActivityClickListener implements android.view.View.OnClickListener{
    final BannerGalleryAdapter owner;
    final HotActivityListModel.ItemBean item;

    HotActivityClickListener(BannerGalleryAdapter bannergalleryadapter, HotActivityListModel.ItemBean itembean)
    {
    	owner = bannergalleryadapter;
    	item = itembean;
    }

    @Override
    public void onClick(View v)
    {
    	NBSEventTraceEngine.onClickEventEnter(v,this);
        // Null and "" both count as no link. The title is turned into text with String.valueOf and
        // fills both title arguments; the final false is passed unchanged.
        if(TextUtils.isEmpty(item.getUrl()))
            LogUtil.d(BannerGalleryAdapter.TAG, "url == null");
        else
            WebViewActivity.startActivity(owner.context, String.valueOf(item.getTitle()), item.getUrl(), item.getSharebrief(), item.getIconurl(), String.valueOf(item.getTitle()), false);
        NBSEventTraceEngine.onClickEventExit();

    }
}
