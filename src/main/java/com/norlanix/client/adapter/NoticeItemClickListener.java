package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.NoticeListModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.WebViewActivity;

@NBSInstrumented
class NoticeItemClickListener implements View.OnClickListener {
    final CommodityDetailAdapter adapter;
    final NoticeListModel.ItemEntity entity;

    NoticeItemClickListener(CommodityDetailAdapter adapter, NoticeListModel.ItemEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Type 4 opens the live room of the entity's team id. Every other type opens its URL in
        // the web view, with the title passed twice.
        if (entity.getType() == (4)) {
            adapter.mContext.startActivity(ActivityIntents.liveIntent(adapter.mContext, entity.getTeamid()));
        } else {
            WebViewActivity.startActivity(adapter.mContext, entity.getTitle(), entity.getUrl(), entity.getBrief(), "", entity.getTitle(), true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
