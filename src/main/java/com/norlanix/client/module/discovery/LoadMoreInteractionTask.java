/*
 * Runnable for interaction load-more. It passes 1 and the id of the first entry in the last group
 * of interactListData, so the list must have a non-empty last group.
 */
package com.norlanix.client.module.discovery;

/** 直播互动  加载更多
 */
class LoadMoreInteractionTask implements Runnable {

    LoadMoreInteractionTask(LiveActivity activity) {
        this.liveActivity = activity;
    }

    private final LiveActivity liveActivity;

    @Override
    public void run() {
        liveActivity.startGetLiveInteractionList(1, liveActivity.interactListData.get(liveActivity.interactListData.size() - 1).get(0).getId(), false);
    }
}
