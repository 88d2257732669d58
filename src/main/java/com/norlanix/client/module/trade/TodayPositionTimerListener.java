/*
 * Runs on each FastPollScheduler tick. It requests the today position list for
 * CtradeCodeManager.ctradeCode, parses the reply into TodayPositionListModel and hands it to a new
 * TodayPositionResultReceiver that updates this listener's activity.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.TodayPositionListModel;
import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.util.LogUtil;

class TodayPositionTimerListener implements FastPollScheduler.FastPollListener {

    final TodayPositionTradeActivity activity;

    TodayPositionTimerListener(TodayPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFastPoll() {
        LogUtil.d(TodayPositionTradeActivity.TAG,
                "onInvokeTimerTask =====================" + " ");
        // A fresh receiver is built for every poll, but each one reaches the same activity through
        // this listener, so every response writes to the same entity field.
        HttpTaskManager.startStringRequest(DataRequestUtils.getTodayPositionList(TodayPositionTradeActivity.TAG, CtradeCodeManager.ctradeCode), JsonParserFactory.parseBaseModel(TodayPositionListModel.class),
                new TodayPositionResultReceiver(this));
    }
}
