/*
 * Keeps TransAccountActivity's three tab headers in step with its ViewPager. When page 0, 1 or 2
 * is selected, the matching title (transIn, transOut or transHistory) gets c_ff5353 and its
 * underline (line, line2 or line3) is shown. The other two titles get c_7988a4 and their
 * underlines become invisible. Selecting page 2 also asks the activity to load its history through
 * getHistoryList.
 */
package com.norlanix.client.module.trade;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

@NBSInstrumented
class TransPageChangeListener implements ViewPager.OnPageChangeListener {
    final TransAccountActivity transAccountActivity;

    TransPageChangeListener(TransAccountActivity transAccountActivity) {
        this.transAccountActivity = transAccountActivity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page selection is bracketed by the trace enter and exit calls, so the exit call must
        // stay last.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Each branch sets all three titles and all three lines, so the result does not depend on
        // which page was selected before. A position outside 0 to 2 changes nothing.
        if (position == 0) {//转入
            transAccountActivity.transIn.setTextColor(transAccountActivity.getResources().getColor(R.color.c_ff5353));
            transAccountActivity.transOut.setTextColor(transAccountActivity.getResources().getColor(R.color.c_7988a4));
            transAccountActivity.transHistory.setTextColor(transAccountActivity.getResources().getColor(R.color.c_7988a4));

            transAccountActivity.line.setVisibility(View.VISIBLE);
            transAccountActivity.line2.setVisibility(View.INVISIBLE);
            transAccountActivity.line3.setVisibility(View.INVISIBLE);

        } else if (position == 1) {//转出
            transAccountActivity.transIn.setTextColor(transAccountActivity.getResources().getColor(R.color.c_7988a4));
            transAccountActivity.transOut.setTextColor(transAccountActivity.getResources().getColor(R.color.c_ff5353));
            transAccountActivity.transHistory.setTextColor(transAccountActivity.getResources().getColor(R.color.c_7988a4));

            transAccountActivity.line.setVisibility(View.INVISIBLE);
            transAccountActivity.line2.setVisibility(View.VISIBLE);
            transAccountActivity.line3.setVisibility(View.INVISIBLE);

        } else if (position == 2) {//记录
            transAccountActivity.transIn.setTextColor(transAccountActivity.getResources().getColor(R.color.c_7988a4));
            transAccountActivity.transOut.setTextColor(transAccountActivity.getResources().getColor(R.color.c_7988a4));
            transAccountActivity.transHistory.setTextColor(transAccountActivity.getResources().getColor(R.color.c_ff5353));

            transAccountActivity.line.setVisibility(View.INVISIBLE);
            transAccountActivity.line2.setVisibility(View.INVISIBLE);
            transAccountActivity.line3.setVisibility(View.VISIBLE);

            // This runs on every selection of page 2, not only the first one, and after the
            // headers are updated.
            transAccountActivity.getHistoryList();
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
