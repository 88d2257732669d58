/*
 * Handles the K-line period spinner. On each pick it marks the selection, posts a title-bar status
 * event, resets the divider flags and shows the loading chart. It then maps typeId 0 to 4 onto
 * chart status 1 to 5 and requests that period's K-line data. The request's KlineChartReceiver
 * later posts status 0 back.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.norlanix.client.model.TitleBarStatusModel;
import com.norlanix.client.ui.widget.ChartViewController;
import com.norlanix.client.ui.widget.PopupMenuView;
import com.norlanix.client.util.LogUtil;

import de.greenrobot.event.EventBus;

class KLineSpinnerListener implements PopupMenuView.OnSpinnerItemSelectedListener {

    final KLineCardFragment fragment;

    KLineSpinnerListener(KLineCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSpinnerItemSelected(View v, long position, int typeId) {
        // The popup selection is keyed by typeId, not by the list position passed in.
        fragment.mPopupMenuView.setSelectedPosition(typeId);

        // 每次点击都需要重新查询数据
        EventBus.getDefault().post(new TitleBarStatusModel(2));
        fragment.updateCurrentDivider(false, false, false, false, false, true);
        // The K-line state is applied before the loading state, so the loading overlay is the
        // final visible state until the response arrives.
        fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_KLINE);
        fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_LOADING);

        LogUtil.i(KLineCardFragment.TAG, "onSpinnerItemClicked ====position===== " + position + "    typeId ===  " + typeId);
        switch (typeId) {

            // Each case stores the status before the request, so the fragment's current status
            // matches the period being fetched. For typeId 2, the status is 3 and a type 3 request
            // is made.
            case 0:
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
            // An unknown typeId sends no request, but the loading state and status event above
            // have already been applied.
            default:
        }
    }

    @Override
    public void onSpinnerOutSideClicked() {
        LogUtil.i(KLineCardFragment.TAG, "onSpinnerOutSideClicked ========= ");
        // Dismissing the popup posts the same status value as a selection, without a new query.
        EventBus.getDefault().post(new TitleBarStatusModel(2));
    }
}
