/*
 * Drives AlarmScheduler. Each tick posts an AlarmDispatcher to the scheduler's handler when
 * listeners exist, and finishing restarts the same countdown so the ticks keep coming.
 */
package com.norlanix.client.service;

import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

class AlarmCountDownTimer extends ScheduleCountDownTimer {

	final AlarmScheduler scheduler;

	AlarmCountDownTimer(AlarmScheduler scheduler, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.scheduler = scheduler;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (ListUtils.isEmpty(scheduler.listeners)) {
			LogUtil.w(AlarmScheduler.TAG, "onTick list is null ...");
		} else {
			// Listeners run later on the handler's thread through AlarmDispatcher, not inside
			// onTick.
			scheduler.handler.post(new AlarmDispatcher(this));
			LogUtil.i(AlarmScheduler.TAG, "总时长 ======== 1576800000000      onTick ============= " + millisUntilFinished);
		}
	}

	@Override
	public void onFinish() {
		// Reads scheduler.timer, so once release() has set it to null nothing restarts.
		if (scheduler.timer != null) {
			scheduler.timer.cancel();
			scheduler.timer.start();
		}
		LogUtil.i(AlarmScheduler.TAG, "onFinish ============= ");
	}
}
