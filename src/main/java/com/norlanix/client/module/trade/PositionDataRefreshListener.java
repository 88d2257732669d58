/*
 * Fast-poll callback that reloads the LimitFragment's position data on each poll tick.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.service.FastPollScheduler;

class PositionDataRefreshListener implements FastPollScheduler.FastPollListener {

    final LimitFragment fragment;

    PositionDataRefreshListener(LimitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFastPoll() {
        fragment.getPositionData();
    }
}
