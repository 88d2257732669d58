/*
 * Singleton that calls MinuteListeners once a minute (60 * 1000 = 60000 ms) through a
 * MinuteCountDownTimer that posts onto this object's Handler. Registering restarts the countdown,
 * removing the last listener cancels it, and release() leaves the instance without a timer.
 */
package com.norlanix.client.service;

import android.os.Handler;

import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

import java.util.concurrent.CopyOnWriteArrayList;

public class MinuteScheduler {
	private static final long TOTAL_DURATION = 1576800000000L;//总时长足够大

	private static final long ONE_SECOND = 1000;
	private static final long ONE_MINUTE = 60 * ONE_SECOND;
	private static final long ONE_HOUR = 60 * ONE_MINUTE;
	
	public interface MinuteListener {

        void onMinute();
    }

	final static String TAG = MinuteScheduler.class.getSimpleName();
	/**
	 * volatile lets the double-checked creation in getInstance publish a fully built object.
	 */
	private static volatile MinuteScheduler INSTANCE = null;

	/**
	 * Copy-on-write, so dispatch iterates a snapshot while listeners come and go; the list is null
	 * until the first registration.
	 */
	CopyOnWriteArrayList<MinuteListener> listeners;
	ScheduleCountDownTimer timer;
	Handler handler;

	private MinuteScheduler() {
		// The Handler binds to the Looper of whichever thread first calls getInstance, and minute
		// callbacks run on that thread.
		this.handler = new Handler();
		this.timer = new MinuteCountDownTimer(this, TOTAL_DURATION, ONE_MINUTE);
	}

	public static MinuteScheduler getInstance() {
		if (INSTANCE == null) {
			synchronized (MinuteScheduler.class) {
				if (INSTANCE == null) {
					INSTANCE = new MinuteScheduler();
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
	public synchronized void registerListener(MinuteListener alarmListener) {
		LogUtil.i("cls:alramManager,function://startAlarm");
		if (this.timer == null) {
			LogUtil.w(TAG, "mTimerScheduler == null");
			return;
		}
		if (this.listeners == null) {
			this.listeners = new CopyOnWriteArrayList<MinuteListener>();
		}
		// A listener is stored at most once, but each call restarts the countdown, so every
		// listener gets an immediate tick and the next one a minute later.
		if (!this.listeners.contains(alarmListener)) {
			this.listeners.add(alarmListener);
		}
		// start() leaves a running countdown going, so it is cancelled first and one tick chain runs.
		this.timer.cancel();
		this.timer.start();
	}

	/**
	 * 反注册会调用
	 * 移除监听，监听为空时取消timer，不会将timer设置为null
	 *
	 * @param alarmListener
	 */
	public synchronized void unregisterListener(MinuteListener alarmListener) {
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
	 * 释放timer和监听列表
	 */
	public void release() {
		// After this, register and unregister only log and return, because getInstance keeps
		// returning this object with a null timer.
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
