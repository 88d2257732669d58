/*
 * Receives intraday tick data for the K-line card. Before drawing, it attaches the fragment's time
 * axis and the cached account count to the item. It then builds a vertical range symmetric about
 * the previous close, as absolute bounds and as fractions of the close, and adds the data to the
 * chart. Then it queues handler message 39001 at the front. Status 0 is posted to the title bar in
 * every case.
 */
package com.norlanix.client.module.homepage;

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

class TickChartReceiver implements IResultReceiver {

    final KLineCardFragment fragment;

    TickChartReceiver(KLineCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {

            TickChartModel model = (TickChartModel) resultData;
            // A null model, null item or empty data list shows the empty state, and the range math
            // below is skipped.
            if (model == null || model.getItem() == null || ListUtils.isEmpty(model.getItem().getDatas())) {
                fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_EMPTY);
            } else {
                LogUtil.i(KLineCardFragment.TAG, "result ======  " + ((TickChartModel) resultData).getItem().getDatas().size());
                TickChartModel.ItemEntity tempItem = (((TickChartModel) resultData).getItem());

                // The time list and the size value are set on the response item before the range
                // is computed and the data is drawn.
                tempItem.setTotalTimeList(fragment.totalTimeList);
                tempItem.setTotalMinSize(AccountInfoManager.getInstance().getCachedAccountCount());

                float target_low = (float) tempItem.getHightest();
                float target_high = (float) tempItem.getLowest();
                float target_close = (float) tempItem.getPreclosing();

                // The larger distance of the two extremes from the previous close wins and is
                // padded by a tenth. With highest 110, lowest 95 and close 100, the distances are
                // 10 and 5, so the padded distance is 11.
                float low_diff = Math.abs(target_low - target_close);
                float high_diff = Math.abs(target_high - target_close);

                float target_diff = 0f;
                if (low_diff > high_diff) {
                    target_diff = low_diff + low_diff / 10;
                } else {
                    target_diff = high_diff + high_diff / 10;
                }
                // The range is mirrored about the close, so the close sits in the middle of the
                // range. Continuing the example, realLow is 89 and realHigh is 111.
                float realLow = target_close - target_diff;
                float realHigh = target_close + target_diff;

                // The bounds as fractions of the close. In the example these are -11 / 100 = -0.11
                // and 11 / 100 = 0.11, always equal and opposite.
                float realPerLow = (realLow - target_close) / target_close;
                float realPerHigh = (realHigh - target_close) / target_close;
                tempItem.setReallowest(realLow);
                tempItem.setRealhightest(realHigh);
                tempItem.setReallowestPercent(realPerLow);
                tempItem.setRealhightestPercent(realPerHigh);

                LogUtil.i(KLineCardFragment.TAG, "mItemEntity real average === " + target_close);
                LogUtil.i(KLineCardFragment.TAG, "mItemEntity real low === " + realLow);
                LogUtil.i(KLineCardFragment.TAG, "mItemEntity real high === " + realHigh);
                LogUtil.i(KLineCardFragment.TAG, "mItemEntity real low per trans === " + realPerLow);
                LogUtil.i(KLineCardFragment.TAG, "mItemEntity real high per trans === " + realPerHigh);


                fragment.mChartViewController.addTickData(model, TickChartView.DISPLAY_MODE.DETAIL);

                // Sending at the front of the queue makes message 39001 run before others already
                // waiting, after the tick data has been added.
                Message msg = fragment.mInnerHandler.obtainMessage(39001);
                fragment.mInnerHandler.sendMessageAtFrontOfQueue(msg);

            }
        } else {
            fragment.mChartViewController.applyState(ChartViewController.ChartViewState.CHART_ERROR);
        }

        EventBus.getDefault().post(new TitleBarStatusModel(0));

        LogUtil.i(KLineCardFragment.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
