/*
 * Turns a tap on a home page news entry into navigation, starting the next screen from the
 * adapter's mContext. The Umeng analytics agent is notified only on the live room path. All
 * routing data comes from the item captured when the listener was built.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.NoticeListModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class HomePageNewsClickListener implements View.OnClickListener{

  final HomePageAdapter adapter;
  final NoticeListModel.ItemEntity item;

  HomePageNewsClickListener(HomePageAdapter adapter, NoticeListModel.ItemEntity item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // type 4 opens the live room, everything else is shown in a web view
    if(item.getType() == 4) {
      // The event is reported with the application's base context, not the adapter's.
      MobclickAgent.onEvent(QilinApplication.getInstance().getBaseContext(),"homepage_newslist_to_liveroom");
      // The team id of the item selects which room the intent opens.
      adapter.mContext.startActivity(ActivityIntents.liveIntent(adapter.mContext, item.getTeamid()));
    } else {
      // Arguments are title, url, brief, a fixed logo image address and the title again, ending
      // with true; the notice list passes an empty string in the image slot instead.
      WebViewActivity.startActivity(adapter.mContext, item.getTitle(), item.getUrl(), item.getBrief(), "http://cdn.example/%40%2Fassets%2Flogo%2Flogo200.png", item.getTitle(), true);
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
