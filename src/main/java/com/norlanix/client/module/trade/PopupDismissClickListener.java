/*
 * Dismiss control of the position picker popup, with the same effect as cancel. It closes the
 * popup, hides the shadow, restores preChoosePosition and reloads position data.
 */
package com.norlanix.client.module.trade;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {

    final PopupOpenClickListener popupOpener;

    PopupDismissClickListener(PopupOpenClickListener popupOpener) {
        this.popupOpener = popupOpener;
    }

    @Override
    public void onClick(View v) {
        popupOpener.fragment.popupWindow.dismiss();
        popupOpener.fragment.shadow.setVisibility(View.INVISIBLE);
        // Rolling back keeps choosePosition pointing at the last confirmed position.
        popupOpener.fragment.choosePosition = popupOpener.fragment.preChoosePosition;
        popupOpener.fragment.getPositionData();
    }
}
