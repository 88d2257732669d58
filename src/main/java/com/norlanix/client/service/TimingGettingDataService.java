/*
 * IntentService that keeps exchange account info fresh. It requests the info when it is created
 * and, on each start, checks by server-adjusted time of day and market state whether a new fetch
 * is due. Each queued intent then sleeps five minutes on the worker thread and starts the service
 * again. Responses go to AccountInfoReceiver, which caches them and updates timeOffset.
 */
package com.norlanix.client.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.Request;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.TradeTimeUtil;

public class TimingGettingDataService extends IntentService {
	static final String TAG = TimingGettingDataService.class.getSimpleName();
	private static final String EARLY_TIME = "06:00";
	private static final String LATE_TIME = "08:00";
	public TimingGettingDataService() {
		super("TimingGettingDataService");
	}
	
	/**
	 * Device time minus server time in milliseconds, set by AccountInfoReceiver; it stays 0 until
	 * the first response, so device time is used until then.
	 */
	long timeOffset = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		requestAccountInfos();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.i(TAG, "TimingGetting ===== ");
		// Formatting and then parsing keeps only the time of day, so it compares with
		// parseTimeOfDay("06:00"). For example, an offset of 5000 ms and a device time of 06:00:03
		// give 05:59:58, which is not after 06:00.
		fetchIfDue(DateUtils.parseTimeOfDay(DateUtils.formatTimeOfDay(System.currentTimeMillis() - timeOffset)));
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(Intent arg0) {
		try {
			// 5分钟 = 5 * 60 * 1000ms
			Thread.sleep(5 * 60 * 1000);
			// Starting the service before this intent finishes queues the next one, so the cycle
			// repeats about every five minutes; an exception during the sleep skips the restart.
			startService(ActivityIntents.timingDataServiceIntent(getApplicationContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 查看相应的数据是否需要获取
	 * 需要时开始执行获取
	 *
	 * @param nowTime 当前时刻
	 */
	private void fetchIfDue(long nowTime) {
		// An empty saved time and one from another day use the same test: after 06:00, outside
		// trade time, and market open. A save from today only needs a time after 08:00 and the
		// market open. The day is told by comparing the saved text's first ten characters with
		// formatDate's output for today.
		String changeTradeInfos = DateUtils.getSavedDateTime();
		// 如果缓存里面没有此时间,进行下面请求处理
		if (StringUtils.isEmpty(changeTradeInfos)) {
			// 如果在每天的6:00和本交易日的交易结束以后进行请求处理
			if ((nowTime > DateUtils.parseTimeOfDay(EARLY_TIME)) && !TradeTimeUtil.isInTradeTime(this)
					// 如果是开盘状态
					&& TradeTimeUtil.isMarketOpen(this)) {
					requestAccountInfos();
			}
			return;
		}
		// 是否是当天的
		String currDay = changeTradeInfos.substring(0, 10);
		String nowDay = DateUtils.formatDate(System.currentTimeMillis());
		if (currDay.equals(nowDay)) {    //如果为当日内,判断时间是否大于8:00
			if ((nowTime > DateUtils.parseTimeOfDay(LATE_TIME)) && TradeTimeUtil.isMarketOpen(this)) {
				requestAccountInfos();
			}
		} else {    //如果为非当日内,判断时间是否大于6:00 && !当前在交易时间内 && 当前不在休盘
			if ((nowTime > DateUtils.parseTimeOfDay(EARLY_TIME)) && !TradeTimeUtil.isInTradeTime(this) && TradeTimeUtil.isMarketOpen(this)) {
				requestAccountInfos();
			}
		}
	}

	/**
	 * 请求交易所账户信息数据
	 *
	 */
	private void requestAccountInfos() {
		// High-priority Volley request; the receiver holds this service so it can set timeOffset.
		HttpTaskManager.startStringRequest(Request.Priority.HIGH, DataRequestUtils.getAccountExchangeInfoList(TAG), JsonParserFactory.parseBaseModel(AccountInfosModel.class), new AccountInfoReceiver(TimingGettingDataService.this));
	}

}
