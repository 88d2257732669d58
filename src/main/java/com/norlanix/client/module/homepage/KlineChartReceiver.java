/*
 * Receives a K-line response for one chart type. It shows the data or the empty or error state,
 * then posts a title-bar status event with value 0 in every case. chartType is fixed when the
 * receiver is built, so each request gets its own receiver.
 */
package com.norlanix.client.module.homepage;

import android.os.Message;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.KlineChartModel;
import com.norlanix.client.model.TitleBarStatusModel;
import com.norlanix.client.ui.widget.ChartViewController;
import com.norlanix.client.ui.widget.CombinedChartView;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

import de.greenrobot.event.EventBus;

class KlineChartReceiver implements IResultReceiver {

    final KLineCardFragment fragment;
    final int chartType;

    KlineChartReceiver(KLineCardFragment fragment, int chartType) {
        this.fragment = fragment;
        this.chartType = chartType;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // Zero means success. Any other code shows the error state.
        if (resultCode == 0) {
            KlineChartModel model = (KlineChartModel) resultData;
            // A null model, null item or empty data list all show the empty state instead of
            // drawing.
            if (model == null || model.getItem() == null || ListUtils.isEmpty(model.getItem().getDatas())) {
                fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_EMPTY);
            } else {
                LogUtil.i(KLineCardFragment.TAG, "result ======  " + ((KlineChartModel) resultData).getItem().getDatas().size());

                // The chart data is added before the handler message is sent, so the handler sees
                // the new data when it runs.
                fragment.mChartViewController.addCombinedData(model, CombinedChartView.DISPLAY_MODE.DETAIL, chartType);

                // The message's what value is the chart type itself. Sending at the front of the
                // queue makes it run before messages already waiting.
                Message msg = fragment.mInnerHandler.obtainMessage(chartType);
                fragment.mInnerHandler.sendMessageAtFrontOfQueue(msg);
            }
        } else {
            fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_ERROR);
        }

        EventBus.getDefault().post(new TitleBarStatusModel(0));

        LogUtil.i(KLineCardFragment.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
