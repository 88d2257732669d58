/*
 * Shows a help dialog whose text is the fxl_info string resource when the bound view is tapped.
 * The call is wrapped in the tracing engine's enter and exit hooks.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;
import com.norlanix.client.ui.widget.DialogBuilder;

@NBSInstrumented
class FxlInfoClickListener implements View.OnClickListener {

    final AccountCardFragment fragment;

    FxlInfoClickListener(AccountCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Fragment.getResources throws IllegalStateException if the fragment is not attached to an
        // activity.
        new DialogBuilder().showHelpDialog(fragment.getActivity(), fragment.getResources().getString(R.string.fxl_info));
        NBSEventTraceEngine.onClickEventExit();
    }
}
