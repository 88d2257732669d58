/*
 * Shows a confirm dialog built by DialogBuilder with the qp_info string when the tip view in the
 * history trade list is tapped.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;
import com.norlanix.client.ui.widget.DialogBuilder;

@NBSInstrumented
class HistoryTradeTipClickListener implements View.OnClickListener{

  final HistoryTradeListAdapter adapter;

  HistoryTradeTipClickListener(HistoryTradeListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The adapter's context supplies both the dialog host and the string resources; show is called
    // on the dialog that showQpConfirmDialog returns.
    new DialogBuilder().showQpConfirmDialog(adapter.context,
        adapter.context.getResources().getString(R.string.qp_info)).show();
    NBSEventTraceEngine.onClickEventExit();
  }
}
