/*
 * Shows or hides the commodity chooser layout on each title-bar tap and swaps the arrow image to
 * match the visibility it just set.
 */
package com.norlanix.client.module.homepage;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

@NBSInstrumented
class ChooseToggleClickListener implements View.OnClickListener {

    final CommodityDetailActivity activity;

    ChooseToggleClickListener(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        final ImageView choose_flag = (ImageView) activity.mTitleBar.findViewById(R.id.choose_flag);//点击切换
        // Any state other than VISIBLE, GONE included, counts as hidden and opens the chooser.
        // Hiding uses INVISIBLE, which keeps the layout's space.
        if (activity.chooseLayout.getVisibility() == View.VISIBLE) {
            activity.chooseLayout.setVisibility(View.INVISIBLE);
            choose_flag.setImageResource(R.mipmap.dakai);
        } else {
            activity.chooseLayout.setVisibility(View.VISIBLE);
            choose_flag.setImageResource(R.mipmap.he);
        }

        NBSEventTraceEngine.onClickEventExit();
    }

}
