/*
 * Switches OverbookingActivity to limit-price mode. It hides the market card, shows the limit card
 * and layout, and moves the underline from redLine to redLine2. It then clears tradePriceType and
 * calls refrashUI.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LimitPriceTabClickListener implements View.OnClickListener {

    final OverbookingActivity activity;

    /**
     * Created on the first click and kept for the lifetime of this listener.
     */
    private LimitPriceTextWatcher limitPriceWatcher;

    LimitPriceTabClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.mPriceCard.setVisibility(View.GONE);
        activity.lPriceCard.setVisibility(View.VISIBLE);
        activity.limitLayout.setVisibility(View.VISIBLE);
        activity.redLine2.setVisibility(View.VISIBLE);
        activity.redLine.setVisibility(View.INVISIBLE);
        activity.tradePriceType = false;
        // Attaches a LimitPriceTextWatcher, tied back to this listener, to the limit-price field once.
        if (limitPriceWatcher == null) {
            limitPriceWatcher = new LimitPriceTextWatcher(this);
            activity.tradePriceLimit.addTextChangedListener(limitPriceWatcher);
        }
        // Called after tradePriceType is cleared, so the refresh sees limit mode.
        activity.refrashUI();
        NBSEventTraceEngine.onClickEventExit();
    }

}
