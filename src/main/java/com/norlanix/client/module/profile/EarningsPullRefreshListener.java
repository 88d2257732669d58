/*
 * Refresh listener that resets the earnings page counter to 1 and requests that first page in
 * refresh mode. As a result, the reply handler uses addData rather than moreData.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullRefreshView;

class EarningsPullRefreshListener implements PullRefreshView.RefreshListener {
    final EarningsActivity activity;

    EarningsPullRefreshListener(EarningsActivity earningsActivity) {
        activity = earningsActivity;
    }

    @Override
    public final void onRefresh() {
        activity.mPage = 1;
        activity.startHttpReuqest(activity.mPage, true);
    }
}
