/*
 * Click handler for the gesture-password switch on MyAccountActivity. It reads the per-phone flag
 * from CacheFacade. When the flag is not "on", it shows the switch as on and opens
 * gesture-password setup. Otherwise it shows the switch as off and opens the exit screen for a
 * result with request code 5.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;

@NBSInstrumented
class MyAccountSwitchClickListener implements View.OnClickListener {
    final MyAccountActivity activity;

    MyAccountSwitchClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The flag is keyed by the user's phone as a string, so each phone keeps its own setting.
        // Any value other than "on", null included, counts as off.
        if (!"on".equals(CacheFacade.getOnFlag(QilinApplication.getInstance().getApplicationContext(), String.valueOf(UserInfoManager.getInstance().getPhone())))) {
            // The icon changes before the target screen reports back, so it shows the requested
            // state rather than a confirmed one.
            activity.mySwitckView.setImageResource(R.drawable.icon_switch_on);
            activity.startActivity(ActivityIntents.setGesturePasswordIntent(activity));
        } else {
            activity.mySwitckView.setImageResource(R.drawable.icon_switch_off);
            activity.startActivityForResult(ActivityIntents.exitGesturePasswordIntent(activity), 5);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
