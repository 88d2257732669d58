/*
 * Counts down after a verification code is sent. It shows the seconds left on the owning screen's
 * code button and restores the button when time runs out.
 */
package com.norlanix.client.module.profile;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.norlanix.client.R;

// 发送验证码 倒计时
// Serves both code screens: ApplyAgencyActivity (button codeBut) and RegisterActivity (button
// regNewsCode). onFinish restores the button's colour, label, background and clickability.
class VerifyCodeCountDownTimer extends CountDownTimer {

    /**
     * Only the agency constructor sets this; the other constructor leaves it null, so exactly one
     * of the two owner fields is non-null.
     */
    final ApplyAgencyActivity activity;

    final RegisterActivity registerActivity;

    /**
     * The owner's get-code button.
     */
    private final TextView codeBut;

    VerifyCodeCountDownTimer(ApplyAgencyActivity applyAgencyActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = applyAgencyActivity;
        registerActivity = null;
        codeBut = applyAgencyActivity.codeBut;
    }

    VerifyCodeCountDownTimer(RegisterActivity registerActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = null;
        this.registerActivity = registerActivity;
        codeBut = registerActivity.regNewsCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds the seconds down: 59,400 ms left shows 59, and 999 ms shows 0.
        codeBut.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        codeBut.setTextColor(codeBut.getResources().getColor(R.color.c_5182d9));
        codeBut.setText("发送验证码");
        codeBut.setBackgroundResource(R.drawable.but_register_code);
        // Within this class, clickability is restored only here; the tick handler never re-enables
        // the button.
        codeBut.setClickable(true);
    }
}
