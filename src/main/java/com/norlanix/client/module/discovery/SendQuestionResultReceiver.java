/*
 * Result callback for a sent question, where the first argument is compared against 0 as the
 * success code and success reloads the interaction list. Other values toast resultData as text, or
 * a fixed fallback message when that text is empty.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ToastUtil;

class SendQuestionResultReceiver implements IResultReceiver {
    final LiveActivity activity;

    SendQuestionResultReceiver(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int requestId, Object resultData) {
        if (requestId == 0) {
            activity.startGetLiveInteractionList(2, 0, true);
        } else {
            ToastUtil.show(QilinApplication.getInstance(), StringUtils.isEmpty("" + resultData) ? "发送失败请重试" : "" + resultData);
        }
    }
}
