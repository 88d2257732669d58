/*
 * Checks that broadcasts from the system and events from the chat SDK reach the app's listeners.
 * For connectivity, setNetwork changes the active network on the shadow ConnectivityManager. It
 * then sends the system broadcast and drains the main looper. A QilinNetworkReceiver registered
 * for the app's own local action records what it hears in Heard. For chat, ChatEvents counts the
 * events that arrive on the default EventBus.
 */
package com.norlanix.client.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;

import com.meiqia.core.MQManager;
import com.meiqia.core.a.e;
import com.norlanix.client.AppTestCase;
import com.norlanix.client.model.MQMssageEventModel;
import com.norlanix.client.system.Constants;
import com.norlanix.client.system.QilinApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** G4, G5: what the system and the chat SDK send the app reaches its listeners. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest extends AppTestCase {

    /** What a screen's network listener heard. */
    private static class Heard implements QilinNetworkReceiver.NetworkStateListener {
        /**
         * The order of the entries matters: the test compares the list's toString with the
         * expected sequence.
         */
        final List<String> calls = new ArrayList<String>();

        @Override
        public void onDisconnected() {
            calls.add("disconnected");
        }

        @Override
        public void onWifiConnected() {
            calls.add("wifi");
        }

        @Override
        public void onMobileConnected() {
            calls.add("mobile");
        }
    }

    /** Subscriber to the chat events, as the tab screens subscribe. */
    public static class ChatEvents {
        int received;

        /**
         * This EventBus version calls a subscriber's public methods named onEvent. Events other
         * than RECEIVMESSAGE leave the count unchanged.
         */
        public void onEvent(MQMssageEventModel event) {
            if (event.type == MQMssageEventModel.types.RECEIVMESSAGE) {
                received++;
            }
        }
    }

    /**
     * G4: the system's connectivity broadcast reaches the app's monitor: a lost connection clears
     * the verified-session flag, and the screens' receivers (as the quotation cards register them)
     * hear the change.
     */
    @Test
    public void networkChangeReachesTheListeners() {
        Application app = RuntimeEnvironment.getApplication();
        // Set to true first, so the assertion after the disconnect shows the broadcast cleared it.
        QilinApplication.getInstance().setSdkReady(true);
        QilinNetworkReceiver screen = new QilinNetworkReceiver();
        Heard heard = new Heard();
        screen.setListener(heard);
        // Registered for the app's relayed action on the local manager, not for the system
        // broadcast itself.
        LocalBroadcastManager.getInstance(app).registerReceiver(screen, new IntentFilter(Constants.ACTION_NET_STATE_CHANGE));

        // A null active network is a lost connection.
        setNetwork(app, null);
        assertFalse(QilinApplication.getInstance().getSdkReady());
        setNetwork(app, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        setNetwork(app, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // One entry per setNetwork call, in order: null gives disconnected, TYPE_WIFI gives wifi,
        // TYPE_MOBILE gives mobile.
        assertEquals("[disconnected, wifi, mobile]", heard.calls.toString());
        LocalBroadcastManager.getInstance(app).unregisterReceiver(screen);
    }

    /** G5: a chat message raises the red-dot event, except while the chat itself is open. */
    @Test
    public void chatMessageRaisesTheRedDotEventUnlessTheChatIsOpen() {
        Application app = RuntimeEnvironment.getApplication();
        ChatEvents events = new ChatEvents();
        EventBus.getDefault().register(events);
        // The finally unregisters the subscriber even when an assertion fails, so it does not stay
        // on the default bus for later tests.
        try {
            MQManager.a(app).receiveMessage(new e("m1", "您好，请问有什么可以帮您？"));
            // Drains the main looper so the posted event is delivered before counting.
            ShadowLooper.idleMainLooper();
            assertEquals(1, events.received);

            QilinApplication.getInstance().setNotificationEnabled(false);
            MQManager.a(app).receiveMessage(new e("m2", "还在吗？"));
            ShadowLooper.idleMainLooper();
            // With notifications turned off, the second message raises no event and the count
            // stays at 1.
            assertEquals(1, events.received);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    /**
     * Returns only after the receivers have run, because it drains the main looper after the
     * broadcast.
     */
    private static void setNetwork(Context app, NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }
}
