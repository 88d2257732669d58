/*
 * Runnable that calls the activity's chart list setup when it runs.
 */
package com.norlanix.client.module.homepage;

class InitChartListTask implements Runnable {
    final HomePageActivity activity;

    InitChartListTask(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initChartList();
    }
}
