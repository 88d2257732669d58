/*
 * Reacts only once each edit is done; the before and on-change callbacks are left empty.
 */
package com.norlanix.client.module.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Login phone field: the clear icon (login_number_error) shows while the field holds text.
 */
class UserNumberTextWatcher implements TextWatcher {
    final LoginActivity activity;

    UserNumberTextWatcher(LoginActivity activity) {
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
        // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift as text
        // comes and goes; deleting the last character hides it again.
        activity.nameError.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
