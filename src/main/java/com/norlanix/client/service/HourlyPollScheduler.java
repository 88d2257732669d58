/*
 * Singleton that calls HourlyPollListeners every 60 minutes (60 * 60 * 1000 = 3600000 ms) through
 * an HourlyPollCountDownTimer that posts onto this object's Handler. Listeners can also be called
 * on demand through dispatchNow. Registering restarts the countdown, removing the last listener
 * cancels it, and release() leaves the instance without a timer.
 */
package com.norlanix.client.service;

import android.os.Handler;

import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

import java.util.concurrent.CopyOnWriteArrayList;

public class HourlyPollScheduler {

	private static final long TOTAL_DURATION = 1576800000000L;//总时长足够大

	private static final long ONE_SECOND = 1000;
	private static final long ONE_MINUTE = 60 * ONE_SECOND;
	private static final long ONE_HOUR = 60 * ONE_MINUTE;
	private static final String TAG = "PollRequestImportantManager";
	
	public interface HourlyPollListener {

		void onHourlyPoll();
	}

	/**
	 * volatile lets the double-checked creation in getInstance publish a fully built object.
	 */
	private static volatile HourlyPollScheduler INSTANCE = null;

	/**
	 * Copy-on-write, so loops over it see a snapshot while listeners change; the list is null
	 * until the first registration.
	 */
	CopyOnWriteArrayList<HourlyPollListener> listeners;
	ScheduleCountDownTimer timer;
	Handler handler;

	private HourlyPollScheduler() {
		// The Handler binds to the Looper of the thread that first calls getInstance, and the
		// timed callbacks run there.
		this.handler = new Handler();
		this.timer = new HourlyPollCountDownTimer(this, TOTAL_DURATION, 60 * ONE_MINUTE);
	}

	public static HourlyPollScheduler getInstance() {
		if (INSTANCE == null) {
			synchronized (HourlyPollScheduler.class) {
				if (INSTANCE == null) {
					INSTANCE = new HourlyPollScheduler();
				}
			}
		}

		return INSTANCE;
	}

	/**
	 * 注册会调用
	 *
	 * @param alarmListener
	 */
	public synchronized void registerListener(HourlyPollListener alarmListener) {
		LogUtil.i("cls:alramManager,function://startAlarm");
		if (this.timer == null) {
			LogUtil.w(TAG, "mTimerScheduler == null");
			return;
		}
		if (this.listeners == null) {
			this.listeners = new CopyOnWriteArrayList<HourlyPollListener>();
		}
		// Duplicates are skipped, but every call restarts the countdown: listeners get one tick
		// right away and the next one an hour after the latest registration.
		if (!this.listeners.contains(alarmListener)) {
			this.listeners.add(alarmListener);
		}
		// start() leaves a running countdown going, so it is cancelled first and one tick chain runs.
		this.timer.cancel();
		this.timer.start();
	}

	/**
	 * 反注册会调用
	 * 移除监听，无监听时取消timer，不会将timer设置为null
	 *
	 * @param alarmListener
	 */
	public synchronized void unregisterListener(HourlyPollListener alarmListener) {
		LogUtil.i("cls:mAlarmManager,function://cancelAlarm");
		if (this.timer == null) {
			LogUtil.w(TAG, "mTimerScheduler == null");
			return;
		}

		if (!ListUtils.isEmpty(this.listeners) && this.listeners.contains(alarmListener)) {
			this.listeners.remove(alarmListener);
		}

		if (ListUtils.isEmpty(this.listeners)) {
			this.timer.cancel();
		}
	}

	/**
	 * 立即回调所有监听（不等下一次定时）
	 */
	public void dispatchNow() {
		// Calls the listeners directly on the caller's thread, bypassing the Handler, and leaves
		// the timer's schedule unchanged.
		if (ListUtils.isEmpty(this.listeners)) {
			LogUtil.w(TAG, "dispatchNow list is null ...");
			return;
		}
		for (HourlyPollListener listener : this.listeners) {
			if (listener != null) {
				listener.onHourlyPoll();
			}
		}
	}


	/**
	 * 释放timer和监听列表
	 */
	public void release() {
		// After this, register and unregister only log and return, since the singleton keeps a
		// null timer.
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
		if (!ListUtils.isEmpty(this.listeners)) {
			this.listeners.clear();
			this.listeners = null;
		}
	}
}
