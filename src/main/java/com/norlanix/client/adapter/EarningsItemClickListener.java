/*
 * Click listener for an earnings row. It opens the earnings details dialog through DialogBuilder,
 * filled from the row's trade bean, and attaches TradeTipDialogCallback as the single-button
 * listener. The dialog is stored on the adapter's mTipDialog and made cancelable.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.GetCusTradeListModel;
import com.norlanix.client.ui.widget.DialogBuilder;

@NBSInstrumented
class EarningsItemClickListener implements View.OnClickListener {
    final EarningsAdapter adapter;
    final GetCusTradeListModel.ItemBean.CusTradeListBean bean;

    EarningsItemClickListener(EarningsAdapter adapter, GetCusTradeListModel.ItemBean.CusTradeListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        DialogBuilder builder = new DialogBuilder();
        // The listener is set before the show call, so the dialog is created with its button
        // handler already in place.
        builder.setSingleListener(new TradeTipDialogCallback(this));
        // Each click overwrites mTipDialog, so the adapter keeps a reference only to the most
        // recently opened dialog.
        adapter.mTipDialog = builder.showEarningsDetailsDialog(adapter.mContext, bean.getTradeNo(), bean.getTi(), bean.getCustomerName(), bean.getLevel(), bean.getComm(), bean.getProductName(), bean.getAmount());
        // Cancelable is applied after the dialog is shown, so back-press dismissal is enabled on
        // the instance that was just returned.
        adapter.mTipDialog.setCancelable(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
