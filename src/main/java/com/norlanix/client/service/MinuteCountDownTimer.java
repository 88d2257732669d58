/*
 * Drives MinuteScheduler. Each tick posts a MinuteDispatcher onto the scheduler's handler when
 * listeners exist, and finishing restarts the same countdown.
 */
package com.norlanix.client.service;

import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

class MinuteCountDownTimer extends ScheduleCountDownTimer {

	final MinuteScheduler scheduler;

	MinuteCountDownTimer(MinuteScheduler scheduler, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.scheduler = scheduler;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (ListUtils.isEmpty(scheduler.listeners)) {
			LogUtil.w(MinuteScheduler.TAG, "onTick list is null ...");
		} else {
			// The listeners run later on the handler's thread; onTick itself only schedules them.
			scheduler.handler.post(new MinuteDispatcher(this));
			LogUtil.i(MinuteScheduler.TAG, "总时长 ======== 1576800000000      onTick ============= " + millisUntilFinished);
		}
	}

	@Override
	public void onFinish() {
		// Once release() has set scheduler.timer to null, finishing restarts nothing.
		if (scheduler.timer != null) {
			scheduler.timer.cancel();
			scheduler.timer.start();
		}
		LogUtil.i(MinuteScheduler.TAG, "onFinish ============= ");
	}
}
