/*
 * Toggles the account-opening agreement checkbox: each click flips the activity's isCheck flag and
 * swaps the check view's image to match. OpenAccountSubmitClickListener reads the same flag before
 * opening an account.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.norlanix.client.R;

class AgreementCheckClickListener implements View.OnClickListener {

    final OpenAccountActivity activity;

    AgreementCheckClickListener(OpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Flag and image are changed together, so the picture always shows the current isCheck
        // value.
        if (activity.isCheck){
            activity.check.setBackgroundResource(R.mipmap.btn_selected_uncheck);
            activity.isCheck = false;
        }else{
            activity.check.setBackgroundResource(R.mipmap.btn_selected_check);
            activity.isCheck = true;
        }
    }
}
