/*
 * Fast-poll callback that reloads the history position list for the current trade code on each
 * tick. The request is tagged with the activity's TAG, and its JSON is parsed into
 * HistoryPostionListModel. PositionListResultReceiver then picks the activity's own position out
 * of the result.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.HistoryPostionListModel;
import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.util.LogUtil;

class HistoryPositionTimerTask implements FastPollScheduler.FastPollListener {

    final HistoryPositionTradeActivity activity;

    HistoryPositionTimerTask(HistoryPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFastPoll() {
        LogUtil.debug(HistoryPositionTradeActivity.TAG, "onInvokeTimerTask ===================== ");
        // CtradeCodeManager.ctradeCode is read on each tick, so a changed code takes effect on the
        // next poll.
        HttpTaskManager.startStringRequest(DataRequestUtils.getHistoryPostionList(HistoryPositionTradeActivity.TAG,
                        CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(HistoryPostionListModel.class), new PositionListResultReceiver(this));
    }
}
