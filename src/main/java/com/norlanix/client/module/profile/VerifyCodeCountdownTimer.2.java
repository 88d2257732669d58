package com.norlanix.client.module.profile;

import android.os.CountDownTimer;

import com.norlanix.client.R;

/**
 * Countdown on the verification-code button. onFinish restores its label, colour, background and
 * clickability.
 */
class VerifyCodeCountdownTimer extends CountDownTimer {
  final RegisterActivity activity;

  VerifyCodeCountdownTimer(RegisterActivity registerActivity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = registerActivity;
  }

  @Override
  public void onFinish() {
    this.activity.regNewsCode.setTextColor(this.activity.getResources()
      .getColor(R.color.c_5182d9));// 颜色
    this.activity.regNewsCode.setText("发送验证码");
    this.activity.regNewsCode
      .setBackgroundResource(R.drawable.but_register_code);// 样式
    this.activity.regNewsCode.setClickable(true);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Truncated to whole seconds: 59500 ms left shows "59秒后重发".
    this.activity.regNewsCode.setText(millisUntilFinished / 1000L + "秒后重发");
  }
}
