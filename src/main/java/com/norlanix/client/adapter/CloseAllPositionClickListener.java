/*
 * Starts the close-all flow for a today-position item. A tap records an analytics event, then
 * shows a non-cancelable confirmation dialog built from the item and its ext CCS value. Confirming
 * runs ConfirmCloseAllCallback, which calls the adapter's closeMarketPricePositionOnekey. When the
 * application reports its SDK isn't ready, a CHECK_USER event goes onto the event bus instead and
 * no dialog appears.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.model.TodayPositionListModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

//一键平仓
@NBSInstrumented
class CloseAllPositionClickListener implements View.OnClickListener{
    final TodayPositionItemAdapter adapter;
    final TodayPositionListModel.ItemEntity item;

    CloseAllPositionClickListener(TodayPositionItemAdapter todaypositionitemadapter, TodayPositionListModel.ItemEntity itementity)
    {
        adapter = todaypositionitemadapter;
        item = itementity;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // Recorded on every tap, before the SDK-ready check, so it also counts taps that end in
        // the CHECK_USER event.
        MobclickAgent.onEvent(adapter.context, "closeMarketPricePositionOnekey");
        DialogBuilder dialog = new DialogBuilder();
        // The callback is attached before the dialog is shown, so a confirm reaches it; it keeps
        // this listener to get at its adapter and item.
        dialog.setDialogListener(new ConfirmCloseAllCallback(this));
        if(!QilinApplication.getInstance().getSdkReady())
        {
            EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.CHECK_USER));
        } else
        {
            // setCancelable(false) keeps back presses and outside taps from dismissing the dialog,
            // so it ends only through its own buttons.
            dialog.showTodayPositionDialog(adapter.context, item, item.getExt().getCcs()).setCancelable(false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
