/*
 * Applies a K-line response to the full-screen chart. On result code 0 with data points, it loads
 * them into the chart controller in full display mode. An empty response shows the empty state,
 * and any other code shows the error state. The chart type given at construction selects the
 * combined chart layout and also serves as the code of the message posted to the activity's
 * handler.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.KlineChartModel;
import com.norlanix.client.ui.widget.ChartViewController;
import com.norlanix.client.ui.widget.CombinedChartView;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

class FullScreenKlineResultReceiver implements IResultReceiver {
    final QuotationFullScreenActivity activity;
    final int chartType;

    FullScreenKlineResultReceiver(QuotationFullScreenActivity activity, int type) {
        this.activity = activity;
        this.chartType = type;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            KlineChartModel kLineChartModel = (KlineChartModel) resultData;
            if(kLineChartModel==null||kLineChartModel.getItem()==null||
                    ListUtils.isEmpty(kLineChartModel.getItem().getDatas())){
                // A null model, a null item and an empty data list all show the same empty state.
                activity.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_EMPTY);
            } else {
                LogUtil.info(QuotationFullScreenActivity.TAG, "result ======  "
                        + ((KlineChartModel) resultData).getItem().getDatas().size());
                activity.mChartViewController.addCombinedData(kLineChartModel,
                        CombinedChartView.DISPLAY_MODE.FULL,chartType);
                // The chart type is used as the message what, so the handler receives a different
                // code for each chart type, 200 ms after the data is added.
                activity.mInnerHandler.sendEmptyMessageDelayed(chartType, 200L);
            }
        }else {
            activity.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_ERROR);
        }

        LogUtil.info(QuotationFullScreenActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
