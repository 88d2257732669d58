package com.norlanix.client.module.profile;

class ClientDetailsLoadMoreRunnable implements Runnable {
    final ClientDetailsActivity activity;

    ClientDetailsLoadMoreRunnable(ClientDetailsActivity clientDetailsActivity) {
        activity = clientDetailsActivity;
    }

    public final void run() {
        ClientDetailsActivity clientDetailsActivity = activity;
        int page = clientDetailsActivity.mPage + 1;
        clientDetailsActivity.mPage = page;
        clientDetailsActivity.startHttpReuqest(page, false);
    }
}
