/*
 * Refreshes the detail screen. It posts the current item on the EventBus, resets and reloads the
 * template data, then replaces any queued 80003 handler message with one new one.
 */
package com.norlanix.client.module.homepage;

import de.greenrobot.event.EventBus;

class CommodityRefreshTask implements Runnable {

    final CommodityDetailActivity activity;

    CommodityRefreshTask(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(activity.mItemEntity);
        // 刷新模板
        activity.resetAdapterData();
        activity.loadTemplateData();
        activity.mHandler.removeMessages(80003);
        activity.mHandler.sendEmptyMessage(80003);
    }

}
