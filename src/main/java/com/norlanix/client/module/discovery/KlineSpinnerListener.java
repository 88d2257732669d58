/*
 * Reacts to the K-line period popup. A selection marks the popup, posts TitleBarStatusModel(2),
 * updates the dividers, switches the chart to the K-line state and resets its date format, then
 * requests data for the period; an outside click only posts the same event.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.norlanix.client.model.TitleBarStatusModel;
import com.norlanix.client.ui.widget.ChartViewController;
import com.norlanix.client.ui.widget.PopupMenuView;
import com.norlanix.client.util.LogUtil;

import de.greenrobot.event.EventBus;

class KlineSpinnerListener implements PopupMenuView.OnSpinnerItemSelectedListener {

	final LiveroomCardFragment fragment;

	KlineSpinnerListener(LiveroomCardFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onSpinnerItemSelected(View view, long position, int typeId) {

		fragment.mPopupMenuView.setSelectedPosition(typeId);
		EventBus.getDefault().post(new TitleBarStatusModel(2));
		fragment.updateCurrentDivider(false, false, false, false, false, true);
		fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_KLINE);
		fragment.mChartViewController.resetDefaultCombindDateFormat();
		LogUtil.info(LiveroomCardFragment.TAG, "onSpinnerItemClicked ====position===== " + position + "    typeId ===  " + typeId);
		// typeId 0 to 4 maps to status and request type typeId + 1; for example, typeId 2 sets
		// mCurrentChartStatus to 3 and requests type 3. Any other typeId gets the setup above but
		// no request.
		switch (typeId) {
			case 0:
				// The status is assigned before the request call, so anything reading it during or
				// after the request sees the new value.
				fragment.mCurrentChartStatus = 1;
				fragment.startKlineChartHttpReuqest(fragment.mCommodityId, 1);
				break;
			case 1:
				fragment.mCurrentChartStatus = 2;
				fragment.startKlineChartHttpReuqest(fragment.mCommodityId, 2);
				break;
			case 2:
				fragment.mCurrentChartStatus = 3;
				fragment.startKlineChartHttpReuqest(fragment.mCommodityId, 3);
				break;
			case 3:
				fragment.mCurrentChartStatus = 4;
				fragment.startKlineChartHttpReuqest(fragment.mCommodityId, 4);
				break;
			case 4:
				fragment.mCurrentChartStatus = 5;
				fragment.startKlineChartHttpReuqest(fragment.mCommodityId, 5);
				break;
		}
	}

	@Override
	public void onSpinnerOutSideClicked() {
		LogUtil.info(LiveroomCardFragment.TAG, "onSpinnerOutSideClicked ========= ");
		EventBus.getDefault().post(new TitleBarStatusModel(2));
	}

}
