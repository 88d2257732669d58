/*
 * Rebuilds the home page list. It resets and reloads the activity's template data, refills the
 * adapter from mCardTemplateModels, and replaces any pending 5003 message with a fresh one.
 */
package com.norlanix.client.module.homepage;

class ResetDataRunnable implements Runnable {
    final HomePageActivity activity;

    ResetDataRunnable(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resetAdapterData();
        activity.loadTemplateData();
        activity.mHomePageAdapter.clearData();
        activity.mHomePageAdapter.addAll(activity.mCardTemplateModels);
        activity.mHandler.removeMessages(5003);
        activity.mHandler.sendEmptyMessage(5003);
    }
}
