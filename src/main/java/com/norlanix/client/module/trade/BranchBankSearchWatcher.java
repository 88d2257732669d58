/*
 * Scrolls the branch bank list to names containing the typed text and shows the clear button only
 * while the field has text.
 */
package com.norlanix.client.module.trade;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class BranchBankSearchWatcher implements TextWatcher {
    final BranchBankActivity activity;

    BranchBankSearchWatcher(BranchBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // setSelection runs for every match, so the list ends on the last one; e.g. matches at
        // rows 2 and 7 leave row 7 selected.
        for (int i = 0; i < activity.item.size(); i++) {
            if (activity.item.get(i).getLname().contains(s.toString())) {
                activity.branchBankList.setSelection(i);
            }
        }
        if (!TextUtils.isEmpty(s)) {
            activity.searchCancle.setVisibility(View.VISIBLE);
        } else {
            // Empty text is contained in every name, so the loop above selects the last row; the
            // list is put back at row 0 here.
            activity.searchCancle.setVisibility(View.INVISIBLE);
            activity.branchBankList.setSelection(0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
