/*
 * Watches the lot-count field on the history position screen and keeps it within 1 to maxNumber.
 * Empty text only refreshes the UI. Any other value outside that range is replaced by "1", and
 * then the UI is refreshed.
 */
package com.norlanix.client.module.trade;

import android.text.Editable;
import android.text.TextWatcher;

class NumberInputWatcher implements TextWatcher {

    final HistoryPositionTradeActivity activity;

    NumberInputWatcher(HistoryPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.setNumber.getText().toString().equals("") || activity.setNumber.getText().toString() == null) {
            activity.refrashUI();
        } else {
            // Digits too large for an int count as above maxNumber.
            int value;
            try {
                value = Integer.parseInt(activity.setNumber.getText().toString());
            } catch (NumberFormatException e) {
                value = Integer.MAX_VALUE;
            }
            // For example, with maxNumber 10, "0" and "12" both become "1", while "7" is kept and
            // no refresh is triggered from here.
            if (value < 1 || value > activity.maxNumber) {
                // The watcher is detached while "1" is written, so that setText does not re-enter
                // onTextChanged; it is reattached right after.
                activity.setNumber.removeTextChangedListener(this);
                activity.setNumber.setText("1");
                activity.setNumber.addTextChangedListener(this);
                activity.refrashUI();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
