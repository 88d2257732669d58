/*
 * Runnable that increments mListPage before requesting it: from page 1 the request is for page 2,
 * sent with the refresh flag false.
 */
package com.norlanix.client.module.homepage;

class ListMessageLoadMoreTask implements Runnable{
    final ListMessageActivity activity;

    ListMessageLoadMoreTask(ListMessageActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startHttpReuqest(++activity.mListPage, false);
    }
}
