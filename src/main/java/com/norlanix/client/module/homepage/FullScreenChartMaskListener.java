/*
 * Forwards each data point the user selects on the chart mask to the full-screen activity's
 * initLable, passing the selected object and its index unchanged.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.ui.widget.ChartMaskView;

class FullScreenChartMaskListener implements ChartMaskView.DataSelectedListener {
    final QuotationFullScreenActivity activity;

    FullScreenChartMaskListener(QuotationFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataSelected(Object selectData, int selectIndex) {
        activity.initLable(selectData,selectIndex);
    }
}
