/*
 * Opens the news list for a logged-in user. Otherwise it asks the activity to show its
 * not-logged-in dialog with a fixed message and true as the second argument.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class LoggedInClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    LoggedInClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Login state is read from the UserInfoManager singleton at click time, not stored when
        // the listener is created.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            activity.startActivity(ActivityIntents.newsListIntent(activity));
        } else {
            activity.noLoginDialog("\u8bf7\u5148\u767b\u5f55", true);
        }
     NBSEventTraceEngine.onClickEventExit();
    }
}
