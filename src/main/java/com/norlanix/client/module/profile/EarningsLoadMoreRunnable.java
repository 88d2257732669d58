package com.norlanix.client.module.profile;

class EarningsLoadMoreRunnable implements Runnable {
    final EarningsActivity activity;

    EarningsLoadMoreRunnable(EarningsActivity earningsActivity) {
        activity = earningsActivity;
    }

    public final void run() {
        EarningsActivity earningsActivity = activity;
        // The page counter advances before the request is sent, so page 1 becomes 2.
        int page = earningsActivity.mPage + 1;
        earningsActivity.mPage = page;
        earningsActivity.startHttpReuqest(page, false);
    }
}
