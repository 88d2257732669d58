/*
 * Base class for the scheduler timers; it declares CountDownTimer's onTick and onFinish abstract,
 * so each subclass must supply both.
 */
package com.norlanix.client.service;

import android.os.CountDownTimer;

public abstract class ScheduleCountDownTimer extends CountDownTimer {

	public ScheduleCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public abstract void onFinish();

	@Override
	public abstract void onTick(long millisUntilFinished);
}
