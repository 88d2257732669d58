/*
 * Pull-refresh callback that resets the shared page counter to 1 and requests that page with
 * refresh true, so later load-more calls continue from page 2.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullRefreshView;

class MyEventPullRefreshListener implements PullRefreshView.RefreshListener {
final MyEventActivity activity;

    MyEventPullRefreshListener(MyEventActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onRefresh() {
		activity.mListPage = 1;
		activity.startHttpRequest(activity.mListPage, true);
	}
}
