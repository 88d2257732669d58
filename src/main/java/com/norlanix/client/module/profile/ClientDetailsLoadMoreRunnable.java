package com.norlanix.client.module.profile;

class ClientDetailsLoadMoreRunnable implements Runnable {
    final ClientDetailsActivity activity;

    ClientDetailsLoadMoreRunnable(ClientDetailsActivity clientDetailsActivity) {
        activity = clientDetailsActivity;
    }

    public final void run() {
        ClientDetailsActivity clientDetailsActivity = activity;
        // mPage is static, so every instance of this activity shares the page number advanced
        // here.
        int page = ClientDetailsActivity.mPage + 1;
        ClientDetailsActivity.mPage = page;
        clientDetailsActivity.startHttpReuqest(page, false);
    }
}
