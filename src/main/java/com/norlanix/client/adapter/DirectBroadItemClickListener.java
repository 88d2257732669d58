package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.LiveTeamlistModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class DirectBroadItemClickListener implements View.OnClickListener {
    final DirectBroadAdapter adapter;
    final LiveTeamlistModel.ItemBean.TeamListBean bean;

    DirectBroadItemClickListener(DirectBroadAdapter adapter, LiveTeamlistModel.ItemBean.TeamListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The live room opens, and the analytics event is sent, only when the live team has
        // names. Otherwise only a toast appears. getLiveTeam() must not be null.
        if (!StringUtils.isEmpty(bean.getLiveTeam().getNames())) {
            MobclickAgent.onEvent(adapter.mContext, "livelist_item_click");
            adapter.mContext.startActivity(ActivityIntents.liveIntent(adapter.mContext, bean.getLiveTeam().getId()));
        } else {
            ToastUtil.showToast(adapter.mContext, "当前直播间没有分析师");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
