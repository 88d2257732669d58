/*
 * Fast-poll listener for OverbookingActivity. On each tick it calls getCommodityInId, but only
 * after a successful list load has set isNeedTimeRefash.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.service.FastPollScheduler;

class CommodityRefreshListener implements FastPollScheduler.FastPollListener {
    final OverbookingActivity activity;
    CommodityRefreshListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFastPoll() {
        if(!activity.isHaveCommityList){
        }
        if(activity.isNeedTimeRefash){
            activity.getCommodityInId();
        }
    }
};
