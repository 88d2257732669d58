/*
 * Item-click handler for a popup menu list. It stores the clicked position as the menu's
 * selection, closes the menu, and then tells the menu listener which item was chosen. All three
 * steps run between trace enter and exit calls.
 */
package com.norlanix.client.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final PopupMenuView menuView;

    PopupItemClickListener(PopupMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The selection is stored before hiding and notifying, so the listener and the next
        // createAdapter call both see the new position.
        this.menuView.selectedPosition = position;
        this.menuView.hideMenu();
        this.menuView.menuListener.onSpinnerItemSelected(view, id, position);
        NBSEventTraceEngine.onItemClickExit();
    }
}
