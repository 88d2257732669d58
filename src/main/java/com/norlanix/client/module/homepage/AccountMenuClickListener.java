/*
 * Opens the account drop-down menu when the account view is clicked. Each click builds a new popup
 * from the fragment's mMenuList and anchors it under account_from. The popup is stored back on the
 * fragment in mPopupMenuView, and item selection is handed to an AccountSpinnerListener that
 * receives this listener.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.widget.PopupTradeMenuView;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ScreenUtils;

@NBSInstrumented
class AccountMenuClickListener implements View.OnClickListener {

    final AccountCardFragment fragment;

    AccountMenuClickListener(AccountCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When ListUtils reports the menu list empty, the click only logs and returns without a
        // popup. The exit call keeps the trace enter and exit paired on this early path.
        if (ListUtils.isEmpty(fragment.mMenuList)) {
            LogUtil.d(AccountCardFragment.TAG, "mMenuList is null!!!");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        int listSize = fragment.mMenuList.size();
        fragment.mPopupMenuView = new PopupTradeMenuView(fragment.getActivity(), listSize);
        fragment.mPopupMenuView.setMenuItems(fragment.mMenuList);
        fragment.mPopupMenuView.setOnSpinnerItemSelectedListener(new AccountSpinnerListener(this));
        fragment.mPopupMenuView.showAsDropDown(fragment.account_from, ScreenUtils.dpToPx(fragment.getActivity(),
                0.0F), ScreenUtils.dpToPx(fragment.getActivity(), -1.0F));
        NBSEventTraceEngine.onClickEventExit();
    }

}
