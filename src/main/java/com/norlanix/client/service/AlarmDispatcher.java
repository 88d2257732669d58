package com.norlanix.client.service;

/**
 * Runnable that calls onAlarm on every non-null listener of its timer's AlarmScheduler, returning
 * early if release() has set the list to null.
 */
class AlarmDispatcher implements Runnable {

	final AlarmCountDownTimer timer;

	AlarmDispatcher(AlarmCountDownTimer timer) {
		this.timer = timer;
	}

	@Override
	public void run() {
		if (timer.scheduler.listeners == null) {
			return;
		}
		for (AlarmScheduler.AlarmListener listener : timer.scheduler.listeners) {
			if (listener != null) {
				listener.onAlarm();
			}
		}
	}
}
