/*
 * Page-change listener for LiveActivity's three-tab pager. On selection it colours the matching
 * tab title c_ff5353 and the other two c_7988a4, and shows only that tab's underline. The bottom
 * bar shows only on the first page, and question_icon is hidden on every page. The scroll
 * callbacks do nothing.
 */
package com.norlanix.client.module.discovery;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

/**
 * 滑动 viewpager
 */
@NBSInstrumented
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    TabPageChangeListener(LiveActivity activity) {
        this.liveActivity = activity;
    }

    private final LiveActivity liveActivity;

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // The enter and exit hooks bracket every branch, so any new branch must sit between them.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);// 统计
        // Page 0 pairs viewPoint with line, page 1 pairs interact with line2, and page 2 pairs
        // live with line3.
        if (position == 0) {
            liveActivity.viewPoint.setTextColor(liveActivity.getResources().getColor(R.color.c_ff5353));
            liveActivity.interact.setTextColor(liveActivity.getResources().getColor(R.color.c_7988a4));
            liveActivity.live.setTextColor(liveActivity.getResources().getColor(R.color.c_7988a4));
            liveActivity.line.setVisibility(View.VISIBLE);
            liveActivity.line2.setVisibility(View.INVISIBLE);
            liveActivity.line3.setVisibility(View.INVISIBLE);
            liveActivity.question_icon.setVisibility(View.GONE);
            // Only page 0 keeps bottom_bar visible; the other two pages hide it.
            liveActivity.bottom_bar.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            liveActivity.viewPoint.setTextColor(liveActivity.getResources().getColor(R.color.c_7988a4));
            liveActivity.interact.setTextColor(liveActivity.getResources().getColor(R.color.c_ff5353));
            liveActivity.live.setTextColor(liveActivity.getResources().getColor(R.color.c_7988a4));
            liveActivity.line.setVisibility(View.INVISIBLE);
            liveActivity.line2.setVisibility(View.VISIBLE);
            liveActivity.line3.setVisibility(View.INVISIBLE);
            liveActivity.question_icon.setVisibility(View.GONE);
            liveActivity.bottom_bar.setVisibility(View.GONE);
        } else if (position == 2) {
            liveActivity.viewPoint.setTextColor(liveActivity.getResources().getColor(R.color.c_7988a4));
            liveActivity.interact.setTextColor(liveActivity.getResources().getColor(R.color.c_7988a4));
            liveActivity.live.setTextColor(liveActivity.getResources().getColor(R.color.c_ff5353));
            liveActivity.line.setVisibility(View.INVISIBLE);
            liveActivity.line2.setVisibility(View.INVISIBLE);
            liveActivity.line3.setVisibility(View.VISIBLE);
            liveActivity.question_icon.setVisibility(View.GONE);
            liveActivity.bottom_bar.setVisibility(View.GONE);
        }
        // Any position outside 0 to 2 leaves every tab view unchanged, but the exit hook still
        // runs.
        NBSEventTraceEngine.onPageSelectedExit();// 统计
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
