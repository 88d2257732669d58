/*
 * Drives FastPollScheduler. Each tick posts a FastPollDispatcher to the scheduler's handler when
 * listeners exist, and finishing restarts the countdown.
 */
package com.norlanix.client.service;

import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

class FastPollCountDownTimer extends ScheduleCountDownTimer {

	final FastPollScheduler scheduler;

	FastPollCountDownTimer(FastPollScheduler scheduler, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.scheduler = scheduler;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (ListUtils.isEmpty(scheduler.listeners)) {
			LogUtil.w("PollRequestManager", "onTick list is null ...");
		} else {
			// Posting through the handler runs onFastPoll on the handler's thread; the log line
			// shows the time left.
			scheduler.handler.post(new FastPollDispatcher(this));
			LogUtil.i("PollRequestManager", "总时长 ======== 1576800000000      onTick ============= " + millisUntilFinished);
		}
	}

	@Override
	public void onFinish() {
		// Nothing restarts once release() has set scheduler.timer to null.
		if (scheduler.timer != null) {
			scheduler.timer.cancel();
			scheduler.timer.start();
		}
		LogUtil.i("PollRequestManager", "onFinish ============= ");
	}
}
