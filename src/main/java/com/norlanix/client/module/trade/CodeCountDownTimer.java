/*
 * Counts down the resend wait on CompleteActivity's send-code button, showing seconds left on each
 * tick and, when done, restoring the button's color, text, background and clickability.
 */
package com.norlanix.client.module.trade;

import android.os.CountDownTimer;

import com.norlanix.client.R;

class CodeCountDownTimer extends CountDownTimer {
    final CompleteActivity activity;

    CodeCountDownTimer(CompleteActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction; e.g. 59500 ms left shows 59.
        activity.getPassCode.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        activity.getPassCode.setTextColor(activity.getResources().getColor(R.color.c_5182d9));
        activity.getPassCode.setText("发送验证码");
        activity.getPassCode.setBackgroundResource(R.drawable.but_register_code);
        activity.getPassCode.setClickable(true);
    }
}
