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
        // An empty field only refreshes the screen. A value below 1 or above maxNumber is reset to
        // 1. In-range values cause no refresh here.
        if (activity.setNumber.getText().toString().equals("") || activity.setNumber.getText().toString() == null) {
            activity.refrashUI();
        } else {
            if (Integer.parseInt(activity.setNumber.getText().toString()) < 1 || Integer.parseInt(activity.setNumber.getText().toString()) > activity.maxNumber) {
                activity.setNumber.setText("1");
                activity.refrashUI();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
