/*
 * Countdown for the resend code button. Each tick shows the remaining seconds. onFinish makes the
 * button clickable again and restores its original text, colour and background.
 */
package com.norlanix.client.module.profile;

import android.os.CountDownTimer;

import com.norlanix.client.R;

class FindDealPassCountDownTimer extends CountDownTimer {
    final FindDealPassActivity activity;

    FindDealPassCountDownTimer(FindDealPassActivity findDealPassActivity, long l, long l1) {
        super(l, l1);
        activity = findDealPassActivity;
    }

    public final void onTick(long l) {
        // Integer division truncates, so 59,400 ms remaining displays as 59.
        activity.codeButton.setText((l / 1000L) + "秒后重发");
    }

    public final void onFinish() {
        activity.codeButton.setClickable(true);
        activity.codeButton.setTextColor(activity.getResources().getColor(R.color.c_5182d9));
        activity.codeButton.setText("发送验证码");
        activity.codeButton.setBackgroundResource(R.drawable.but_register_code);
    }
}
