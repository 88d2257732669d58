package com.norlanix.client.module.profile;

class EarningsLoadMoreRunnable implements Runnable {
    final EarningsActivity activity;

    EarningsLoadMoreRunnable(EarningsActivity earningsActivity) {
        activity = earningsActivity;
    }

    public final void run() {
        // The page counter advances before the request is sent, so page 1 becomes 2.
        int page = activity.mPage + 1;
        activity.mPage = page;
        activity.startHttpReuqest(page, false);
    }
}
