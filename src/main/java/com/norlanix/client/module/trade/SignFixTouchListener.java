/*
 * Touch listener that returns false for every event, so it consumes nothing and the view's normal
 * touch and click handling goes on.
 */
package com.norlanix.client.module.trade;

import android.view.MotionEvent;
import android.view.View;

class SignFixTouchListener implements View.OnTouchListener {

    final SignFixActivity activity;
    SignFixTouchListener(SignFixActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
