/*
 * Receives a tick-chart response for the quotation chart fragment. On result code 0 with a
 * non-empty data list, it passes the model to transToChartModel with the chart type fixed at
 * construction. Other result codes are ignored.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.TickChartModel;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

class ChartTickResultReceiver implements IResultReceiver {
    final QuotationChartFragment chartFragment;
    final int chartType;

    ChartTickResultReceiver(QuotationChartFragment fragment, int type) {
        this.chartFragment = fragment;
        this.chartType = type;
    }

    @Override
    public void onReceiveResult(int resultCode, Object data) {
        if (resultCode == 0) {
            // The model is stored on the fragment before validation, so a null or empty response
            // still replaces the previous dataModel even though no conversion follows.
            chartFragment.dataModel = (TickChartModel) data;
            if(chartFragment.dataModel==null||chartFragment.dataModel.getItem()==null||ListUtils.isEmpty(chartFragment.dataModel.getItem().getDatas())){
                return;
            }
            LogUtil.info(QuotationChartFragment.TAG, "result ======  "
                    + ((TickChartModel) data).getItem().getDatas().size());
            chartFragment.transToChartModel(chartFragment.dataModel,chartType,false);


        }

    }
}
