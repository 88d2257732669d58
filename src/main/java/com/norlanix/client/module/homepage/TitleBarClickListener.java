/*
 * Double-tapping the title bar jumps the home pull list back to its first row.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.ui.widget.TitleBar;

class TitleBarClickListener implements TitleBar.OnDoubleClickListener {
    final HomePageActivity activity;

    TitleBarClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDoubleClick() {
        activity.mPullRefreshView.setSelection(0);
    }
}
