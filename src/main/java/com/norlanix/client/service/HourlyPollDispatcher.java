package com.norlanix.client.service;

/**
 * Runnable that calls onHourlyPoll on every non-null listener of its timer's scheduler, returning
 * early if the list has been released to null.
 */
class HourlyPollDispatcher implements Runnable {

	final HourlyPollCountDownTimer timer;

	HourlyPollDispatcher(HourlyPollCountDownTimer timer) {
		this.timer = timer;
	}

	@Override
	public void run() {
		if (timer.scheduler.listeners == null) {
			return;
		}
		for (HourlyPollScheduler.HourlyPollListener listener : timer.scheduler.listeners) {
			if (listener != null) {
				listener.onHourlyPoll();
			}
		}
	}
}
