/*
 * Countdown that drives the resend-code button on the password-recovery screen. Each tick rewrites
 * the label with the seconds left, and when the timer finishes the button becomes clickable again
 * with its send label, colour and background.
 */
package com.norlanix.client.module.profile;

import android.os.CountDownTimer;

import com.norlanix.client.R;

class CodeCountDownTimer extends CountDownTimer {

    final UserPassFindActivity activity;

    CodeCountDownTimer(UserPassFindActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59500 ms left shows 59.
        activity.sendCode.setText((millisUntilFinished / 1000) + "秒后重发");
    }

    @Override
    public void onFinish() {
        activity.sendCode.setClickable(true);
        activity.sendCode.setTextColor(activity.getResources().getColor(R.color.c_5182d9));
        activity.sendCode.setText("发送验证码");
        activity.sendCode.setBackgroundResource(R.drawable.but_register_code);
    }
}
