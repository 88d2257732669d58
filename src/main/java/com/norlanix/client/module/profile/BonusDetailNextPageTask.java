/*
 * Requests the next reward history page to append. The pre-increment moves mPage first, so from
 * page 1 it requests page 2.
 */
package com.norlanix.client.module.profile;

class BonusDetailNextPageTask implements Runnable {

    final BonusDetailActivity activity;

    BonusDetailNextPageTask(BonusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getRewardHistory(++activity.mPage, true);
    }
}
