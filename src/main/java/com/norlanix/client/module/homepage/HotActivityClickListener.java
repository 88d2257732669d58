/*
 * Opens a banner event's page in WebViewActivity when its view is clicked, passing the item's
 * title, URL, share brief and icon URL. Each listener is bound to one item when it is constructed.
 */
package com.norlanix.client.module.homepage;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.HotActivityListModel;
import com.norlanix.client.ui.WebViewActivity;
import com.norlanix.client.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class HotActivityClickListener implements View.OnClickListener {

    final BannerEventFragment fragment;

    final HotActivityListModel.ItemBean item;

    HotActivityClickListener(BannerEventFragment fragment, HotActivityListModel.ItemBean item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // An empty or null URL only logs. The analytics event is sent only when a page will
        // actually open.
        if (TextUtils.isEmpty(item.getUrl())) {
            LogUtil.d(BannerEventFragment.TAG, "url == null");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        MobclickAgent.onEvent(fragment.getActivity(), "hot_activity");

        // String.valueOf turns a null title into the text "null" rather than failing.
        WebViewActivity.startActivity(fragment.getActivity(),
                String.valueOf(item.getTitle()), item.getUrl(), item.getSharebrief(),
                item.getIconurl(), String.valueOf(item.getTitle()), false);
        NBSEventTraceEngine.onClickEventExit();
    }

}
