/*
 * Routes a tap on a notice entry by its type. Type 4 logs the newslistfragment_liveactivity event
 * and opens the live screen for the entry's team id. Other types open WebViewActivity with the
 * entry's title, URL and brief.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.NoticeListModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class NewsListClickListener implements View.OnClickListener {
    final NewsListFragmentAdapter adapter;
    final NoticeListModel.ItemEntity entity;

    NewsListClickListener(NewsListFragmentAdapter adapter, NoticeListModel.ItemEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);/* 统计 */

        // Only the exact value 4 takes the live branch; types 3 and 5, for example, both go to the
        // web view.
        if (entity.getType() == 4) {
            MobclickAgent.onEvent(adapter.mContext, "newslistfragment_liveactivity");
            adapter.mContext.startActivity(ActivityIntents.liveIntent(adapter.mContext, entity.getTeamid()));
        } else {
            // The title is passed twice, in the second and sixth positions, together with an empty
            // string and true.
            WebViewActivity.startActivity(adapter.mContext,
                    entity.getTitle(), entity.getUrl(), entity.getBrief(), "",
                    entity.getTitle(), true);
        }

        /* 统计 */
        NBSEventTraceEngine.onClickEventExit();
    }
}
