/*
 * A Runnable whose run does nothing; the stored activity is never read.
 */
package com.norlanix.client.module.homepage;

class EmptyTask implements Runnable {

    final CommodityDetailActivity activity;

    EmptyTask(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

    }

}
