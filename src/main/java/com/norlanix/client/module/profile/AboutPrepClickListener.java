/*
 * Click handler that opens the opinion feedback screen from the about page. It builds the intent
 * through ActivityIntents with the held activity as context and starts it from that same activity.
 * The NBSEventTraceEngine enter and exit calls around it trace the click.
 */
package com.norlanix.client.module.profile;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class AboutPrepClickListener implements View.OnClickListener {
    final AboutPrepActivity activity;

    AboutPrepClickListener(AboutPrepActivity aboutPrepActivity) {
        activity = aboutPrepActivity;
    }

    public final void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent opinionFeedback = ActivityIntents.opinionFeedbackIntent(activity);
        activity.startActivity(opinionFeedback);
        NBSEventTraceEngine.onClickEventExit();
    }
}
