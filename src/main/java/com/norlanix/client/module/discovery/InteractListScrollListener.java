/*
 * Scroll listener for LiveActivity's interaction list: a fling hides master_layout and prompt
 * while showing tab_Layout, and every scroll sets isTimerRefash to whether the list is at its top.
 */
package com.norlanix.client.module.discovery;

import android.view.View;
import android.widget.AbsListView;

class InteractListScrollListener implements AbsListView.OnScrollListener {

	final LiveActivity activity;

	InteractListScrollListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == SCROLL_STATE_FLING){

			activity.master_layout.setVisibility(View.GONE);
			activity.tab_Layout.setVisibility(View.VISIBLE);
			activity.prompt.setVisibility(View.GONE);

		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only a first visible item of 0 counts as the top; for example, first item 3 gives false.
		if (firstVisibleItem == 0) {

			activity.isTimerRefash = true;
		} else {

			activity.isTimerRefash = false;
		}

	}

}
