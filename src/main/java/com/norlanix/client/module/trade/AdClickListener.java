/*
 * Handles a tap on the OverbookingActivity ad. It opens the item's URL in WebViewActivity with the
 * item name as the title. It then starts the given animation on the ad image and hides the ad
 * layout.
 */
package com.norlanix.client.module.trade;

import android.view.View;
import android.view.animation.Animation;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.OpenMarketPricePositionModel;
import com.norlanix.client.ui.WebViewActivity;

@NBSInstrumented
class AdClickListener implements View.OnClickListener {
    final OverbookingActivity activity;
    final OpenMarketPricePositionModel.ItemBean item;
    final Animation animation;
    AdClickListener(OverbookingActivity activity, OpenMarketPricePositionModel.ItemBean item, Animation animation) {
        this.activity = activity;
        this.item = item;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
            // The NBS trace engine enter and exit calls bracket the whole handler body, so exit
            // must stay the last statement.
            NBSEventTraceEngine.onClickEventEnter(v, this);
        WebViewActivity.startActivity(activity, item.getName(), item.getUrl(), item.getName());
        activity.ad_image.setAnimation(animation);
        activity.ad_image.startAnimation(animation);
        activity.ad_layout.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
