/*
 * Stand-in for the Meiqia customer-service SDK (not served by any registry): the SDK's local
 * message store. Received messages are kept in memory, in arrival order, unread until the chat
 * screen is opened.
 */
package com.meiqia.core;

import android.content.Context;
import android.content.Intent;

import com.meiqia.core.a.e;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class b_2 {

    /** Broadcast sent to the app when a message arrives; the message id is in EXTRA_MSG_ID. */
    public static final String ACTION_NEW_MESSAGE = "new_msg_received_action";
    public static final String EXTRA_MSG_ID = "msgId";

    private static b_2 instance;

    private final Context context;
    private final Map<String, e> messages = new LinkedHashMap<String, e>();
    private final Set<String> unreadIds = new LinkedHashSet<String>();

    private b_2(Context context) {
        this.context = context;
    }

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The stored message with this id, or null when none has that id.
     */
    public synchronized e a(String msgId) {
        return messages.get(msgId);
    }

    /**
     * Stores a message received from the agent as unread and tells the app with the
     * ACTION_NEW_MESSAGE broadcast (within the app's package), as the SDK does on arrival.
     */
    public void receive(e message) {
        synchronized (this) {
            messages.put(message.getId(), message);
            unreadIds.add(message.getId());
        }
        Intent intent = new Intent(ACTION_NEW_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MSG_ID, message.getId());
        context.sendBroadcast(intent);
    }

    synchronized List<e> unreadMessages() {
        List<e> list = new ArrayList<e>();
        for (String id : unreadIds) {
            list.add(messages.get(id));
        }
        return list;
    }

    public synchronized List<e> allMessages() {
        return new ArrayList<e>(messages.values());
    }

    public synchronized void markAllRead() {
        unreadIds.clear();
    }
}
