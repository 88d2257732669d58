/*
 * Pull-to-refresh listener that resets mListPage to 1 and requests that page at once, with the
 * refresh flag set to true.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.ui.widget.PullRefreshView;

class ListMessageFirstPageListener implements PullRefreshView.RefreshListener{
    final ListMessageActivity activity;

    ListMessageFirstPageListener(ListMessageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mListPage = 1;
        activity.startHttpReuqest(activity.mListPage, true);
    }
}
