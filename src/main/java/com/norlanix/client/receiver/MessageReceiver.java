/*
 * Handles broadcasts by their action string. For a new message it passes the message id to
 * b_2.a(context).a and, when the app's notification setting is on, posts a RECEIVMESSAGE event on
 * the default EventBus. The other two actions do nothing.
 */
package com.norlanix.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meiqia.core.b_2;
import com.norlanix.client.model.MQMssageEventModel;
import com.norlanix.client.system.QilinApplication;

import de.greenrobot.event.EventBus;

public class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Calling equals on the literal keeps a null action from throwing.
        if ("new_msg_received_action".equals(action)) {
            String msgId = intent.getStringExtra("msgId");
            b_2.a(context).a(msgId);
            if (QilinApplication.getInstance().getNotificationEnabled()) {
                EventBus.getDefault().post(new MQMssageEventModel(MQMssageEventModel.types.RECEIVMESSAGE));
            }
        } else if ("agent_inputting_action".equals(action)) {
            // 坐席正在输入

        } else if ("agent_change_action".equals(action)) {
            // 坐席变更了
        }
    }
}
