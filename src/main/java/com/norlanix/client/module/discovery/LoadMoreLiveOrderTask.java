/*
 * Runnable for live order load-more. It passes 1 and the id of the last item in liveListData,
 * which must not be empty.
 */
package com.norlanix.client.module.discovery;

/** 提示  加载更多
 */
class LoadMoreLiveOrderTask implements Runnable {

    LoadMoreLiveOrderTask(LiveActivity activity) {
        this.liveActivity = activity;
    }

    private final LiveActivity liveActivity;

    @Override
    public void run() {
        liveActivity.startGetLiveOrder(1, liveActivity.liveListData.get(liveActivity.liveListData.size() - 1).getId(), false);
    }
}
