package com.norlanix.client.service;

/**
 * Runnable that calls onFastPoll on each non-null listener of its timer's scheduler, returning
 * early if release() has set the list to null.
 */
class FastPollDispatcher implements Runnable {

	final FastPollCountDownTimer timer;

	FastPollDispatcher(FastPollCountDownTimer timer) {
		this.timer = timer;
	}

	@Override
	public void run() {
		if (timer.scheduler.listeners == null) {
			return;
		}
		for (FastPollScheduler.FastPollListener listener : timer.scheduler.listeners) {
			if (listener != null) {
				listener.onFastPoll();
			}
		}
	}
}
