/*
 * Handles a click on one banner entry by opening WebViewActivity with that item's title and URL,
 * then hiding the ad layout.
 */
package com.norlanix.client.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.BannerListModel;

@NBSInstrumented
class BannerClickListener implements View.OnClickListener {

    final MainActivity activity;

    final BannerListModel model;

    /**
     * Index into model.getItem(), which must still be in range when the click happens or get
     * throws.
     */
    final int position;

    BannerClickListener(MainActivity activity, BannerListModel model, int position) {
        this.activity = activity;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        BannerListModel.ItemEntity entity = model.getItem().get(position);
        // Appending "" turns a null title into the text "null" instead of passing null.
        WebViewActivity.startActivity(activity, entity.getTitle() + "", entity.getUrl(), "");
        // 4 is View.INVISIBLE.
        activity.adLayout.setVisibility(4);
        NBSEventTraceEngine.onClickEventExit();
    }
}
