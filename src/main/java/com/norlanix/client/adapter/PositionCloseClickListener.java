/*
 * The listener is also its own dialog listener. onClick records an analytics event and shows the
 * position dialog with the item and its ccs value. The dialog's onConfirm then hands the same item
 * back to the adapter to close.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.HistoryPostionListModel;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.umeng.analytics.MobclickAgent;

/**
 * 一键平仓 of one position in the position detail list: after the user confirms the dialog, the
 * whole position is closed at market price. Cancel does nothing.
 */
@NBSInstrumented
class PositionCloseClickListener implements View.OnClickListener, DialogBuilder.DialogListener {

    final HistoryPositionItemAdapter adapter;
    final HistoryPostionListModel.ItemEntity item;

    PositionCloseClickListener(HistoryPositionItemAdapter adapter, HistoryPostionListModel.ItemEntity item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MobclickAgent.onEvent(adapter.context, "closeMarketPricePositionOnekey");
        DialogBuilder dialog = new DialogBuilder();
        dialog.setDialogListener(this);
        // The item must have its ext part for the ccs value. The dialog is made non-cancelable, so
        // the user answers it through confirm or cancel.
        dialog.showHistoryPositionDialog(adapter.context, item, item.getExt().getCcs()).setCancelable(false);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onConfirm() {
        adapter.closeMarketPricePositionOnekey(item);
    }

    /**
     * Nothing to undo: no close request is sent unless onConfirm runs.
     */
    @Override
    public void onCancel() {
    }
}
