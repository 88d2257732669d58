package com.norlanix.client.service;

/**
 * Runnable that calls onMinute on every non-null listener of its timer's MinuteScheduler,
 * returning early if release() has set the list to null.
 */
class MinuteDispatcher implements Runnable {

	final MinuteCountDownTimer timer;

	MinuteDispatcher(MinuteCountDownTimer timer) {
		this.timer = timer;
	}

	@Override
	public void run() {
		if (timer.scheduler.listeners == null) {
			return;
		}
		for (MinuteScheduler.MinuteListener listener : timer.scheduler.listeners) {
			if (listener != null) {
				listener.onMinute();
			}
		}
	}
}
