/*
 * Holds the settings for a request for the first page of five type-0 system messages, sent with
 * the current user's id and token. The result goes to SystemMessageReceiver, which updates the
 * cached unread count. TAG is shared with that receiver for its log lines.
 */
package com.norlanix.client.newspush;

import android.content.Context;

import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.InnerMsgModel;

public class SystemMessageRequester {
    /**
     * Extra key that names the push type, the same key that BroadcastReceiver reads.
     */
    private static final String KEY = "NOTIFICATION_TYPE";
    /**
     * 第几页
     */
    private static final int PAGE = 1;
    /**
     * 一页数据的条数
     */
    private static final int LIMIT = 5;
    /**
     * 通知的业务类型
     */
    private static final int TYPE = 0;
    private static final String RISK = "risk";
    private static final String MESSAGE = "message";
    private static final String QUOTATION = "quotation";

    final static String TAG = SystemMessageRequester.class.getSimpleName();

    public static void prepare(Context context) {
    }

    private static void requestSystemMessages() {
        HttpTaskManager.startStringRequest(DataRequestUtils.getSystemMessageList(TAG, UserInfoManager.getInstance().getUserId(), UserInfoManager.getInstance().getToken(), PAGE, LIMIT, TYPE), JsonParserFactory.parseBaseModel(InnerMsgModel.class), new SystemMessageReceiver());
    }
}
