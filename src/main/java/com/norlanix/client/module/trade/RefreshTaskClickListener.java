/*
 * Click handler that schedules LimitActivity's shared taskRunnable 200 ms later.
 */
package com.norlanix.client.module.trade;

import android.view.View;

class RefreshTaskClickListener implements View.OnClickListener {

    final LimitActivity activity;

    RefreshTaskClickListener(LimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Removing the pending run first means rapid clicks cause only one run.
        activity.mHandler.removeCallbacks(activity.taskRunnable);
        activity.mHandler.postDelayed(activity.taskRunnable, 200);
    }
}
