/*
 * On click, starts the screen built by ActivityIntents.userPassFindIntent, then calls
 * BaseActivity.closeMyAccountActivity and finishes AlterUserPasswordActivity.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.BaseActivity;

@NBSInstrumented
class LoginRedirectClickListener implements View.OnClickListener {
    final AlterUserPasswordActivity alterUserPasswordActivity;

    LoginRedirectClickListener(AlterUserPasswordActivity alterUserPasswordActivity) {
        this.alterUserPasswordActivity = alterUserPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The order is: start the new screen, close the account screen, then finish this one.
        // finish() does not return from onClick, so the trace exit call still runs after it.
        this.alterUserPasswordActivity.startActivity(ActivityIntents.userPassFindIntent(this.alterUserPasswordActivity));
        BaseActivity.closeMyAccountActivity();
        this.alterUserPasswordActivity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
