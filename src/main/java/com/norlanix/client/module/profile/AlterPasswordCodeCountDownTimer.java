/*
 * Runs the countdown for the send-code button on AlterUserPasswordActivity. onTick rewrites
 * sendCode's label with the remaining whole seconds, and onFinish restores the button's clickable
 * state, text color, label and background.
 */
package com.norlanix.client.module.profile;

import android.os.CountDownTimer;

import com.norlanix.client.R;

class AlterPasswordCodeCountDownTimer extends CountDownTimer {
    final AlterUserPasswordActivity alterUserPasswordActivity;

    AlterPasswordCodeCountDownTimer(AlterUserPasswordActivity alterUserPasswordActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.alterUserPasswordActivity = alterUserPasswordActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so with 59,999 ms left the label shows 59.
        this.alterUserPasswordActivity.sendCode.setText((millisUntilFinished / 1000L) + "\u79d2\u540e\u91cd\u53d1");
    }

    @Override
    public void onFinish() {
        // This timer never disables sendCode itself; it only makes the button clickable again when
        // the count ends.
        this.alterUserPasswordActivity.sendCode.setClickable(true);
        this.alterUserPasswordActivity.sendCode.setTextColor(this.alterUserPasswordActivity.getResources().getColor(R.color.c_5182d9));
        this.alterUserPasswordActivity.sendCode.setText("\u53d1\u9001\u9a8c\u8bc1\u7801");
        this.alterUserPasswordActivity.sendCode.setBackgroundResource(R.drawable.but_register_code);
    }
}
