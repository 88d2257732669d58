package com.norlanix.client.module.profile;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Account-password field of the gesture setup: next step is clickable only while the field holds
 * text.
 */
class PasswordTextWatcher implements TextWatcher {
    final SetGesturePasswordActivity activity;

    PasswordTextWatcher(SetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.nextStep.setClickable(s.length() > 0);
    }
}
