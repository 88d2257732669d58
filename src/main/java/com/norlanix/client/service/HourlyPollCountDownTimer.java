/*
 * Drives HourlyPollScheduler. Each tick posts an HourlyPollDispatcher onto the scheduler's handler
 * when listeners exist, and finishing restarts the countdown.
 */
package com.norlanix.client.service;

import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

class HourlyPollCountDownTimer extends ScheduleCountDownTimer {

	final HourlyPollScheduler scheduler;

	HourlyPollCountDownTimer(HourlyPollScheduler scheduler, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.scheduler = scheduler;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (ListUtils.isEmpty(scheduler.listeners)) {
			LogUtil.w("PollRequestImportantManager", "onTick list is null ...");
		} else {
			// Listener calls happen later on the handler's thread, not inside onTick.
			scheduler.handler.post(new HourlyPollDispatcher(this));
			LogUtil.i("PollRequestImportantManager", "总时长 ======== 1576800000000      onTick ============= " + millisUntilFinished);
		}
	}

	@Override
	public void onFinish() {
		// After release() sets scheduler.timer to null, finishing no longer restarts anything.
		if (scheduler.timer != null) {
			scheduler.timer.cancel();
			scheduler.timer.start();
		}
		LogUtil.i("PollRequestImportantManager", "onFinish ============= ");
	}
}
