/*
 * Countdown for the verification-code button. Each tick writes the remaining whole seconds into
 * getPassCode, and when it finishes it restores the button's color, text and background and makes
 * it clickable again so a new code can be requested.
 */
package com.norlanix.client.module.trade;

import android.os.CountDownTimer;

import com.norlanix.client.R;

class PassCodeCountDown extends CountDownTimer {
    final TransAccountActivity activity;
    PassCodeCountDown(TransAccountActivity activity,long millisInFuture, long countDownInterval){
        super(millisInFuture,countDownInterval);
        this.activity = activity;
    }
    @Override
    public void onTick(long l) {
        // Integer division truncates the remaining time; e.g. 59500 ms left shows 59.
        activity.getPassCode.setText((l / 1000) + "秒后重发");
    }

    @Override
    public void onFinish() {
        activity.getPassCode.setTextColor(activity.getResources().getColor(R.color.c_5182d9));
        activity.getPassCode.setText("发送验证码");
        activity.getPassCode.setBackgroundResource(R.drawable.but_register_code);
        activity.getPassCode.setClickable(true);
    }
}
