/*
 * Receives Xiaomi push callbacks and branches on the NOTIFICATION_TYPE extra of each message. A
 * pass-through message of type "message", or a clicked notification of any non-empty type,
 * triggers a fetch of the newest system messages. An arrived notification may first be shown
 * in-app through a local broadcast. Each fetch goes through initHttpGainMail, which uses the
 * current user's id and token and hands the parsed InnerMsgModel to a new UnreadCountReceiver.
 */
package com.norlanix.client.newspush;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.InnerMsgModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.StringUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Map;

public class BroadcastReceiver extends PushMessageReceiver {
    static String TAG = BroadcastReceiver.class.getSimpleName();
    private static final String QUOTATION = "quotation";
    private static final String RISK      = "risk";
    private static final String ANALYST   = "analyst";
    private static final String CUSTOMER   = "customer";
    /**
     * Extra key whose value picks the branch in the three message callbacks; the type constants
     * are matched against it with exact, case-sensitive equals.
     */
    private static final String KEY       = "NOTIFICATION_TYPE";
    private static final String MESSAGE   = "message";
    /**
     * 通知的业务类型
     */
    private static final int TYPE = 0;
    /**
     * 第几页
     */
    private static final int PAGE = 1;
    /**
     * 一页数据的条数
     */
    private static final int LIMIT = 5;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        Map<String, String> verMap = message.getExtra();
        String type  = verMap.get(KEY);
        // The isEmpty check runs first so equals is never called on a null type; any type other
        // than "message" is ignored here.
        if(!StringUtils.isEmpty(type) && type.equals(MESSAGE)){
            initHttpGainMail();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        Map<String, String> verMap = message.getExtra();
        String type = verMap.get(KEY);
        // Any non-empty type, even one not among the constants, leads to a fetch; a missing type
        // does nothing.
        if(StringUtils.isEmpty(type)){
            return;
        }
        initHttpGainMail();
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        Map<String, String> verMap = message.getExtra();
        String type = verMap.get(KEY);
        if(!StringUtils.isEmpty(type)){
            // The empty branch gives "message", "analyst" and "customer" no in-app broadcast. Any
            // other type, such as "risk", is copied into a ListEntity with the push's title and
            // description and sent through LocalBroadcastManager, so only this app's receivers see
            // it.
            if(type.equals(MESSAGE) || type.equals(ANALYST) || type.equals(CUSTOMER)){
            }else{
                InnerMsgModel.ItemEntity.ListEntity listBean = new InnerMsgModel.ItemEntity.ListEntity();
                listBean.setContent(message.getDescription());
                listBean.setTitle(message.getTitle());
                LocalBroadcastManager.getInstance(QilinApplication.getInstance()).sendBroadcast(ActivityIntents.innerMsgIntent(QilinApplication.getInstance(), listBean));
            }
            // Trace: "risk" broadcasts and then fetches, "analyst" only fetches, and "message"
            // does neither.
            if(!type.equals(MESSAGE))
                initHttpGainMail();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
    }

    /**
     * 获取最新5条站内信
     */
    private static void initHttpGainMail(){
        // Always asks for page 1 with 5 items of type 0; the user id and token are read at call
        // time.
        HttpTaskManager.startStringRequest(DataRequestUtils.getSystemMessageList(TAG, UserInfoManager.getInstance().getUserId(), UserInfoManager.getInstance().getToken(), PAGE, LIMIT, TYPE), JsonParserFactory.parseBaseModel(InnerMsgModel.class), new UnreadCountReceiver());
    }
}
