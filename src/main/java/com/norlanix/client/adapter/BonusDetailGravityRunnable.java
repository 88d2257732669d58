/*
 * Task that left-aligns the holder's remark text when it wraps onto more than one line and centers
 * it when it fits on one line.
 */
package com.norlanix.client.adapter;

import android.view.Gravity;

class BonusDetailGravityRunnable implements Runnable {
    final BonusDetailAdapter adapter;
    final BonusDetailAdapter.BonusDetailViewHolder holder;

    BonusDetailGravityRunnable(BonusDetailAdapter adapter, BonusDetailAdapter.BonusDetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        // getLineCount reflects the last layout pass, so before the text has been laid out it
        // reports 0 and the text is centered.
        if (holder.remark.getLineCount() > 1) {
            holder.remark.setGravity(Gravity.LEFT);
        } else {
            holder.remark.setGravity(Gravity.CENTER);
        }
    }
}
