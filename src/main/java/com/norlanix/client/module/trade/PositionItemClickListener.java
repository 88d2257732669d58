/*
 * Handles a tap on a row of the position list. It stores the row index as the chosen position,
 * closes the popup and hides the shadow, then refreshes the fragment's UI.
 */
package com.norlanix.client.module.trade;

import android.view.View;
import android.widget.AdapterView;

class PositionItemClickListener implements AdapterView.OnItemClickListener {

    final HistoryPositionResultReceiver receiver;

    PositionItemClickListener(HistoryPositionResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The row index maps straight into limitList, because HistoryPositionResultReceiver builds
        // it as one flat list.
        receiver.fragment.choosePosition = position;
        receiver.fragment.popupWindow.dismiss();
        receiver.fragment.shadow.setVisibility(View.INVISIBLE);
        // Set before refrashUI is called, so that call sees the flag.
        receiver.fragment.isFirstRefrash = true;
        receiver.fragment.refrashUI();
    }
}
