/*
 * Receives the tick chart response. With data, it builds a price band centred on the previous
 * close, stores the band and its percentages on the item, hands the model to the chart controller
 * and queues handler message 39001 first. Empty data or a failure sets the chart state instead,
 * and every path posts TitleBarStatusModel(0) and logs.
 */
package com.norlanix.client.module.discovery;

import android.os.Message;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.TickChartModel;
import com.norlanix.client.model.TitleBarStatusModel;
import com.norlanix.client.ui.widget.ChartViewController;
import com.norlanix.client.ui.widget.TickChartView;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

import de.greenrobot.event.EventBus;

class TickChartResultReceiver implements IResultReceiver {

	final LiveroomCardFragment fragment;

	TickChartResultReceiver(LiveroomCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceiveResult(int code, Object msg) {

		if (code == 0) {
			// A null msg, a null item or an empty data list all count as empty.
			if (((TickChartModel) msg) == null || ((TickChartModel) msg).getItem() == null || ListUtils.isEmpty(((TickChartModel) msg).getItem().getDatas())) {
				fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_EMPTY);
			} else {

				LogUtil.info(LiveroomCardFragment.TAG, "result ====== " + " " + ((TickChartModel) msg).getItem().getDatas().size());
				TickChartModel.ItemEntity itemEntity = ((TickChartModel) msg).getItem();
				// Before the band math runs, the item receives the fragment's totalTimeList and
				// the cached count from AccountInfoManager.
				itemEntity.setTotalTimeList(fragment.totalTimeList);
				itemEntity.setTotalMinSize(AccountInfoManager.getInstance().getCachedAccountCount());
				float highPrice = (float) itemEntity.getHightest();
				float lowPrice = (float) itemEntity.getLowest();
				float avg = (float) itemEntity.getPreclosing();

				float abs1 = Math.abs(highPrice - avg);
				float abs2 = Math.abs(lowPrice - avg);
				float realPoint;
				// The larger distance from the close, plus 10 percent, sets the half-width; for
				// example, high 105, low 98 and close 100 give abs1 5 and abs2 2, so realPoint is
				// 5.5, and a tie takes the else branch with the same result.
				if (abs1 > abs2) {

					realPoint = abs1 + abs1 / 10f;
				} else {

					realPoint = abs2 / 10f + abs2;
				}
				float realLow = avg - realPoint;
				float realHigh = avg + realPoint;

				// The percentages are relative to the close, so the example gives a low of 94.5, a
				// high of 105.5, and percentages of -0.055 and 0.055 that mirror each other.
				float realLowPer = (realLow - avg) / avg;
				float reallHighPer = (realHigh - avg) / avg;


				itemEntity.setReallowest(realLow);
				itemEntity.setRealhightest(realHigh);
				itemEntity.setReallowestPercent(realLowPer);
				itemEntity.setRealhightestPercent(reallHighPer);


				LogUtil.info(LiveroomCardFragment.TAG, "mItemEntity real average === " + avg);
				LogUtil.info(LiveroomCardFragment.TAG, "mItemEntity real low === " + realLow);
				LogUtil.info(LiveroomCardFragment.TAG, "mItemEntity real high === " + realHigh);
				LogUtil.info(LiveroomCardFragment.TAG, "mItemEntity real low per trans === " + realLowPer);
				LogUtil.info(LiveroomCardFragment.TAG, "mItemEntity real high per trans === " + reallHighPer);


				fragment.mChartViewController.addTickData((TickChartModel) msg, TickChartView.DISPLAY_MODE.DETAIL);
				Message delayMsg = fragment.mInnerHandler.obtainMessage(39001);
				fragment.mInnerHandler.sendMessageAtFrontOfQueue(delayMsg);
			}
		} else {
			fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_ERROR);
		}

		EventBus.getDefault().post(new TitleBarStatusModel(0));
		LogUtil.info(LiveroomCardFragment.TAG, "resultCode::: " + code + "resultData ::: " + msg);
	}

}
