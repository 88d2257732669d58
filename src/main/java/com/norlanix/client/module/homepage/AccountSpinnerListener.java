/*
 * Reacts to picks in the account popup menu by copying the chosen entry's label into the
 * fragment's account_from text and marking that index as selected in the popup.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.norlanix.client.ui.widget.PopupMenuView;
import com.norlanix.client.util.LogUtil;

class AccountSpinnerListener implements PopupMenuView.OnSpinnerItemSelectedListener {
    final AccountMenuClickListener accountHolder;

    AccountSpinnerListener(AccountMenuClickListener accountHolder) {
        this.accountHolder = accountHolder;
    }

    @Override
    public void onSpinnerItemSelected(View view, long id, int position) {
        // position must be a valid index into mMenuList, and the label is shown before the popup's
        // selection is updated.
        accountHolder.fragment.account_from.setText(
                accountHolder.fragment.mMenuList.get(position).getLabel());
        accountHolder.fragment.mPopupMenuView.setSelectedPosition(position);
    }

    @Override
    public void onSpinnerOutSideClicked() {
        LogUtil.info(AccountCardFragment.TAG, "onSpinnerOutSideClicked ========= ");
    }
}
