/*
 * Receives one K-line response for a given chart type. With data it feeds the chart controller and
 * queues a handler message tagged with chartType; on empty data or failure it sets the chart state
 * instead, and every path posts TitleBarStatusModel(0) and logs.
 */
package com.norlanix.client.module.discovery;

import android.os.Message;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.KlineChartModel;
import com.norlanix.client.model.TitleBarStatusModel;
import com.norlanix.client.ui.widget.ChartViewController;
import com.norlanix.client.ui.widget.CombinedChartView;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

import de.greenrobot.event.EventBus;

class KlineChartResultReceiver implements IResultReceiver {

	final LiveroomCardFragment fragment;
	/**
	 * Used both as the chart type for addCombinedData and as the what of the handler message.
	 */
	final int chartType;

	KlineChartResultReceiver(LiveroomCardFragment fragment, int chartType) {
		this.fragment = fragment;
		this.chartType = chartType;
	}

	@Override
	public void onReceiveResult(int code, Object msg) {
		if (code == 0) {
			// A null msg, a null item or an empty data list all count as empty.
			if (((KlineChartModel) msg) == null || ((KlineChartModel) msg).getItem() == null || ListUtils.isEmpty(((KlineChartModel) msg).getItem().getDatas())) {
				fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_EMPTY);
			} else {
				LogUtil.info(LiveroomCardFragment.TAG, "result ====== " + " " + ((KlineChartModel) msg).getItem().getDatas().size());
				fragment.mChartViewController.addCombinedData((KlineChartModel) msg, CombinedChartView.DISPLAY_MODE.DETAIL, chartType);

				Message delayMsg = fragment.mInnerHandler.obtainMessage(chartType);
				// Sending to the front of the queue makes the handler see this message before any
				// already pending ones.
				fragment.mInnerHandler.sendMessageAtFrontOfQueue(delayMsg);
			}
		} else {
			fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_ERROR);
		}

		EventBus.getDefault().post(new TitleBarStatusModel(0));
		LogUtil.info(LiveroomCardFragment.TAG, "resultCode::: " + code + "resultData ::: " + msg);
	}

}
