/*
 * Opens a banner's link when its page is tapped. The listener holds the pager adapter, for its
 * context, and the banner item bound when the page was built. On a tap it either starts the web
 * view screen for that item or only writes a log line when the item has no link.
 */
package com.norlanix.client.adapter;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.BannerListModel;
import com.norlanix.client.ui.WebViewActivity;
import com.norlanix.client.util.LogUtil;

@NBSInstrumented
class BannerClickListener implements  android.view.View.OnClickListener{

    final BannerListAdapter owner;
    final BannerListModel.ItemEntity item;

    BannerClickListener(BannerListAdapter bannerlistadapter, BannerListModel.ItemEntity itementity)
    {
    	this.owner = bannerlistadapter;
        item = itementity;
    }

    @Override
    public void onClick(View view)
    {
    	 NBSEventTraceEngine.onClickEventEnter(view,this);
        // TextUtils.isEmpty treats null and "" alike, so both skip navigation. Otherwise the title
        // is turned into text with String.valueOf and fills both title arguments, beside the link,
        // share text and icon link.
        if(TextUtils.isEmpty(item.getUrl()))
            LogUtil.d("BannerListAdapter", "url == null");
        else
            WebViewActivity.startActivity(owner.context, String.valueOf(item.getTitle()), item.getUrl(), item.getSharebrief(), item.getIconurl(), String.valueOf(item.getTitle()), false);
        NBSEventTraceEngine.onClickEventExit();

    }
}
