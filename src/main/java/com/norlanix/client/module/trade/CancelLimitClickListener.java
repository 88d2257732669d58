/*
 * Click handler that only delegates to LimitFragment.cancelLimit; no cancel logic lives here.
 */
package com.norlanix.client.module.trade;

import android.view.View;

class CancelLimitClickListener implements View.OnClickListener {

    final LimitFragment fragment;

    CancelLimitClickListener(LimitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.cancelLimit();
    }
}
