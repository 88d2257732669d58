/*
 * Opens an email composer for the address shown on the about screen when the attached view is
 * clicked.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class AboutPrepEmailClickListener implements View.OnClickListener {

    final  AboutPrepActivity activity;

    AboutPrepEmailClickListener(AboutPrepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The address is read and trimmed at click time, so spaces around the displayed text never
        // reach the intent.
        String emailaddress = activity.email.getText()
                .toString().trim();
        activity.startActivity(ActivityIntents.emailIntent(activity, emailaddress));
        NBSEventTraceEngine.onClickEventExit();
    }
}
