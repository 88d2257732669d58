/*
 * Turns a tick-chart response into the full-screen chart. On result code 0 with data points, it
 * attaches the account count and codes to the model's item. It then derives display bounds
 * symmetric around the previous close, loads the model into the chart controller, and posts
 * message 49001 to the activity's handler. Empty responses show the empty state. Non-zero codes
 * show the error state.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.TickChartModel;
import com.norlanix.client.ui.widget.ChartViewController;
import com.norlanix.client.ui.widget.TickChartView;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

class FullScreenTickResultReceiver implements IResultReceiver {
    final QuotationFullScreenActivity activity;

    FullScreenTickResultReceiver(QuotationFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            TickChartModel tickChartModel = (TickChartModel) resultData;
            if(tickChartModel==null||tickChartModel.getItem()==null
                    ||ListUtils.isEmpty(tickChartModel.getItem().getDatas())){
                activity.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_EMPTY);
            } else {
                LogUtil.info(QuotationFullScreenActivity.TAG, "result ======  "
                        + ((TickChartModel) resultData).getItem().getDatas().size());
                TickChartModel.ItemEntity item;
                float averagePrice;
                float reallowprice;
                float realhighprice;
                float reallowPercent;
                float realhighPercent;

                item=((TickChartModel) resultData).getItem();
                // The count and code list come from AccountInfoManager's cache at the moment the
                // response arrives, not from the response.
                item.setTotalMinSize(AccountInfoManager.getInstance().getCachedAccountCount());
                item.setTotalTimeList(AccountInfoManager.getInstance().getAccountCodes());

                // All three values are narrowed to float, so the bound arithmetic below runs in
                // float precision.
                averagePrice = (float) item.getPreclosing();//收盘价
                realhighprice = (float) item.getHightest();//最高价
                reallowprice = (float) item.getLowest();//最低价

                // 以收盘价为中心，取最大偏离再加上10%作为上下限
                float yesterdayHigh = Math.abs(realhighprice-averagePrice);
                float yesterdayLowest = Math.abs(reallowprice-averagePrice);
                float maxPrice;
                // Equal deviations take the else branch, which gives the same result. Example:
                // close 100, high 103, low 98 gives deviations 3 and 2, so maxPrice is 3 + 0.3 =
                // 3.3.
                if(yesterdayHigh>yesterdayLowest){
                    maxPrice = yesterdayHigh+(yesterdayHigh / 10);
                }else{
                    maxPrice = yesterdayLowest+(yesterdayLowest / 10);
                }

                // The bounds are symmetric around the close even when the day moved mostly one
                // way; continuing the example, low becomes 96.7 and high 103.3.
                reallowprice = averagePrice - maxPrice;
                realhighprice = averagePrice + maxPrice;

                // The percentages are fractions of the close, not multiples of 100: the example
                // gives -0.033 and 0.033. With a close of 0, the float division yields Infinity or
                // NaN rather than throwing.
                reallowPercent = (reallowprice -  averagePrice)/ averagePrice;
                realhighPercent = (realhighprice -  averagePrice)/ averagePrice;
                item.setReallowest(reallowprice);
                item.setRealhightest(realhighprice);
                item.setReallowestPercent(reallowPercent);
                item.setRealhightestPercent(realhighPercent);

                LogUtil.info(QuotationFullScreenActivity.TAG, "mItemEntity real average === " + averagePrice);
                LogUtil.info(QuotationFullScreenActivity.TAG, "mItemEntity real low === " + reallowprice);
                LogUtil.info(QuotationFullScreenActivity.TAG, "mItemEntity real high === " + realhighprice);
                LogUtil.info(QuotationFullScreenActivity.TAG, "mItemEntity real low per trans === " + reallowPercent);
                LogUtil.info(QuotationFullScreenActivity.TAG, "mItemEntity real high per trans === " + realhighPercent);


                // item is the same object as tickChartModel.getItem(), so the bounds set above
                // travel with the model into the controller.
                activity.mChartViewController.addTickData(tickChartModel, TickChartView.DISPLAY_MODE.FULL);
                // Posted only after the data is added, and delayed 200 ms; the empty and error
                // paths post nothing.
                activity.mInnerHandler.sendEmptyMessageDelayed(49001, 200L);
            }

        }else {
            // Any non-zero result code shows the error state, whatever resultData holds.
            activity.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_ERROR);
        }

        LogUtil.info(QuotationFullScreenActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
