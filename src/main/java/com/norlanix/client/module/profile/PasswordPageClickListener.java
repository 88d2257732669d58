/*
 * Routes a click by the activity's currentPage. Page 2 calls phoneCode, page 3 calls
 * initNextStepOriginal, and page 1 or any other value finishes the activity. currentPage is
 * activity state, so the outcome depends on which step last set it.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PasswordPageClickListener implements View.OnClickListener {
    final AlterUserPasswordActivity alterUserPasswordActivity;

    PasswordPageClickListener(AlterUserPasswordActivity alterUserPasswordActivity) {
        this.alterUserPasswordActivity = alterUserPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (this.alterUserPasswordActivity.currentPage == 1) {
            this.alterUserPasswordActivity.finish();
        } else if (this.alterUserPasswordActivity.currentPage == 2) {
            this.alterUserPasswordActivity.phoneCode();
        } else if (this.alterUserPasswordActivity.currentPage == 3) {
            this.alterUserPasswordActivity.initNextStepOriginal();
        } else {
            this.alterUserPasswordActivity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
