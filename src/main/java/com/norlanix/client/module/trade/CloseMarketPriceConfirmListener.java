/*
 * Confirm callback for the market-price close dialog. On confirm it requests the close for the
 * activity's current entity and disables the OK button; cancel does nothing.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.DialogBuilder;

class CloseMarketPriceConfirmListener implements DialogBuilder.DialogListener {

    final CloseMarketPriceClickListener owner;

    CloseMarketPriceConfirmListener(CloseMarketPriceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // 调用市价平仓
        owner.activity.closeMarketPricePosition(owner.activity.entity);
        // ClosePositionResultReceiver sets OK clickable again on every result.
        owner.activity.ok.setClickable(false);
    }

    @Override
    public void onCancel() {

    }
}
