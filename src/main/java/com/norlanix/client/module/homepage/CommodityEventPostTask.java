/*
 * Posts the activity's mItemEntity on the default EventBus, reading the field when the task runs
 * rather than when it is built.
 */
package com.norlanix.client.module.homepage;

import de.greenrobot.event.EventBus;

class CommodityEventPostTask implements Runnable {

    final CommodityDetailActivity activity;

    CommodityEventPostTask(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(activity.mItemEntity);
    }

}
