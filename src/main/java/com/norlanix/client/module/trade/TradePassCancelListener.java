/*
 * Cancels the trade password prompt. It hides the soft keyboard using tradePassEt's window token,
 * posts a PullRefreshEventModel with state CHECK_FAIL on the default EventBus, and then finishes
 * the activity.
 */
package com.norlanix.client.module.trade;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.ui.widget.PullListMaskController;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class TradePassCancelListener implements View.OnClickListener {

    final TestIsActivityUserActivity activity;
    TradePassCancelListener(TestIsActivityUserActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ((InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                activity.tradePassEt.getWindowToken(), 0);
        // Subscribers registered on the default bus receive the CHECK_FAIL state; the post comes
        // before finish, while this activity still exists.
        EventBus.getDefault().post(
                new PullRefreshEventModel(PullListMaskController.ListViewState.CHECK_FAIL));
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
