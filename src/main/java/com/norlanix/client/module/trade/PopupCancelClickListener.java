/*
 * Cancel button of the position picker popup. It closes the popup, hides the shadow and rolls the
 * selection back to preChoosePosition, then reloads position data.
 */
package com.norlanix.client.module.trade;

import android.view.View;

class PopupCancelClickListener implements View.OnClickListener {

    final PopupOpenClickListener popupOpener;

    PopupCancelClickListener(PopupOpenClickListener popupOpener) {
        this.popupOpener = popupOpener;
    }

    @Override
    public void onClick(View v) {
        popupOpener.fragment.popupWindow.dismiss();
        popupOpener.fragment.shadow.setVisibility(View.INVISIBLE);
        // Restoring preChoosePosition discards any selection made while the popup was open.
        popupOpener.fragment.choosePosition = popupOpener.fragment.preChoosePosition;
        popupOpener.fragment.getPositionData();
    }
}
