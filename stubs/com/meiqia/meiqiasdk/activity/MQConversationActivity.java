/*
 * Stand-in for the Meiqia customer-service SDK (not served by any registry): the chat screen. The
 * chat service is not here, so it only shows, as text, the messages the agent sent; opening it
 * reads them (the unread count goes back to 0).
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.meiqia.core.a.e;
import com.meiqia.core.b_2;

public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("在线客服");
        for (e message : b_2.a(this).allMessages()) {
            text.append('\n').append(message.getContent());
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
        b_2.a(this).markAllRead();
    }
}
