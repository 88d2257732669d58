/*
 * Loads the next customer page. It bumps the activity's shared page counter, then requests that
 * page in append mode, so page 3 is fetched after page 2.
 */
package com.norlanix.client.module.profile;

class ClientDetailsLoadMoreRunnable implements Runnable {
    final ClientDetailsActivity activity;

    ClientDetailsLoadMoreRunnable(ClientDetailsActivity clientDetailsActivity) {
        activity = clientDetailsActivity;
    }

    public final void run() {
        int page = activity.mPage + 1;
        activity.mPage = page;
        activity.startHttpReuqest(page, false);
    }
}
