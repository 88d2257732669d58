/*
 * Switches OverbookingActivity to market-price mode, the reverse of LimitPriceTabClickListener. It
 * shows the market card, hides the limit card and layout, moves the underline to redLine and sets
 * tradePriceType.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MarketPriceTabClickListener implements View.OnClickListener {

    final OverbookingActivity activity;

    MarketPriceTabClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.mPriceCard.setVisibility(View.VISIBLE);
        activity.lPriceCard.setVisibility(View.GONE);
        activity.limitLayout.setVisibility(View.GONE);
        activity.redLine.setVisibility(View.VISIBLE);
        activity.redLine2.setVisibility(View.INVISIBLE);
        activity.tradePriceType = true;
        // Runs after the flag is set; a limit-price watcher added earlier stays attached.
        activity.refrashUI();
        NBSEventTraceEngine.onClickEventExit();
    }

}
