/*
 * Countdown for the verification-code button on the fix-complete screen. Each tick shows the
 * seconds left. On finish the button gets back its send text, color and background and becomes
 * clickable again.
 */
package com.norlanix.client.module.trade;

import android.os.CountDownTimer;

import com.norlanix.client.R;

class PassCodeCountDownTimer extends CountDownTimer {

    final FixCompleteActivity activity;

    PassCodeCountDownTimer(FixCompleteActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Remaining milliseconds are divided down to whole seconds, so 59500 shows 59.
        activity.getPassCode.setText(l / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        activity.getPassCode.setTextColor(activity.getResources().getColor(R.color.c_5182d9));
        activity.getPassCode.setText("发送验证码");
        activity.getPassCode.setBackgroundResource(R.drawable.but_register_code);
        activity.getPassCode.setClickable(true);
    }
}
