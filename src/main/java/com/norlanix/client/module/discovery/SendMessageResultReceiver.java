/*
 * Result callback for sending a message. Success reloads the interaction list with
 * startGetLiveInteractionList(2, 0, true). Any other code shows a toast with the result text, or a
 * fixed fallback message when that text is empty.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ToastUtil;

class SendMessageResultReceiver implements IResultReceiver {
    final LiveActivity activity;

    SendMessageResultReceiver(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            activity.startGetLiveInteractionList(2, 0, true);
        } else {
            ToastUtil.show(QilinApplication.getInstance(), StringUtils.isEmpty("" + resultData) ? "发送失败请重试" : "" + resultData);
        }
    }
}
