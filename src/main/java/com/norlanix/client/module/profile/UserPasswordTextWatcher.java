/*
 * Acts only after each edit is applied; the other two TextWatcher callbacks do nothing.
 */
package com.norlanix.client.module.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Login password field: the clear icon (login_password_error) shows while the field holds text.
 */
class UserPasswordTextWatcher implements TextWatcher {
    final LoginActivity activity;

    UserPasswordTextWatcher(LoginActivity activity) {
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
        // INVISIBLE keeps the icon's space in the layout, so the row does not jump; an empty
        // field, for example after the last character is deleted, hides it.
        activity.passError.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
