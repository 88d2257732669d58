/*
 * Countdown for the send-code button that shows the remaining seconds while ticking and restores
 * the button's color, label, background and clickability when finished.
 */
package com.norlanix.client.module.trade;

import android.os.CountDownTimer;

import com.norlanix.client.R;

class SignPassCodeCountDownTimer extends CountDownTimer {
    final SignActivity activity;

    SignPassCodeCountDownTimer(SignActivity activity, long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59500 ms left reads as 59 seconds.
        activity.getPassCode.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        activity.getPassCode.setTextColor(activity.getResources().getColor (R.color.c_5182d9));
        activity.getPassCode.setText("发送验证码");
        activity.getPassCode.setBackgroundResource(R.drawable.but_register_code);
        activity.getPassCode.setClickable(true);
    }
}
