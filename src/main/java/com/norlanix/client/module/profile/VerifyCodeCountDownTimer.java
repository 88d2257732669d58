package com.norlanix.client.module.profile;

import android.os.CountDownTimer;

import com.norlanix.client.R;

// 发送验证码 倒计时
class VerifyCodeCountDownTimer extends CountDownTimer {

    final ApplyAgencyActivity activity;

    VerifyCodeCountDownTimer(ApplyAgencyActivity applyAgencyActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = applyAgencyActivity;
    }

    /**
     * Truncating division, so 59999 ms left shows as 59.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        activity.codeBut.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        // Restores the button's colour, label and background and makes it clickable again, so
        // another code can be requested.
        activity.codeBut.setTextColor(activity.getResources().getColor(R.color.c_5182d9));
        activity.codeBut.setText("发送验证码");
        activity.codeBut.setBackgroundResource(R.drawable.but_register_code);
        activity.codeBut.setClickable(true);
    }
}
