package com.norlanix.client.module.trade;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the limit-price field of the order screen: every edit recomputes the deposit, which
 * depends on the limit price on the limit tab.
 */
class LimitPriceTextWatcher implements TextWatcher {

    final LimitPriceTabClickListener parent;

    LimitPriceTextWatcher(LimitPriceTabClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        parent.activity.refrashUI();
    }
}
