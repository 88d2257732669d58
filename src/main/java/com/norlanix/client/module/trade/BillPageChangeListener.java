/*
 * Keeps the bill screen's two tabs in step with the ViewPager: page 0 is the turnover tab and any
 * other page is the trust tab. On each selection it colors the chosen tab's text c_ff5353 and the
 * other c_7988a4, shows the chosen tab's underline and hides the other. It then resets the
 * activity's startNumber to 1 and reloads that tab's list. The NBSEventTraceEngine enter and exit
 * calls bracket the work for the instrumentation agent.
 */
package com.norlanix.client.module.trade;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

@NBSInstrumented
class BillPageChangeListener implements ViewPager.OnPageChangeListener {
    final BillActivity activity;

    BillPageChangeListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Every position other than 0 takes the trust branch.
        if (position == 0) {
            activity.turnOver.setTextColor(activity.getResources().getColor(R.color.c_ff5353));
            activity.trust.setTextColor(activity.getResources().getColor(R.color.c_7988a4));
            // startNumber is reset before the request, so each tab switch reloads from the first
            // entry.
            activity.startNumber = 1;
            activity.turnoverLine.setVisibility(View.VISIBLE);
            activity.trustLine.setVisibility(View.INVISIBLE);
            activity.getTodayTradeList();
        } else {
            activity.trust.setTextColor(activity.getResources().getColor(R.color.c_ff5353));
            activity.turnOver.setTextColor(activity.getResources().getColor(R.color.c_7988a4));
            activity.startNumber = 1;
            activity.turnoverLine.setVisibility(View.INVISIBLE);
            activity.trustLine.setVisibility(View.VISIBLE);
            activity.getTrusetBill();
        }
        NBSEventTraceEngine.onPageSelectedExit();

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
