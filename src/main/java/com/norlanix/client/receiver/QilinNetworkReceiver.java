/*
 * Tracks the connection as none, mobile or Wi-Fi and tells the single listener only when a custom
 * network-change broadcast finds a state different from the last one seen. The state is first read
 * in the constructor, so a broadcast that arrives with nothing changed calls no listener.
 */
package com.norlanix.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.NetworkUtils;

public class QilinNetworkReceiver extends BroadcastReceiver {

    private static final int STATE_NONE = 0;
    private static final int STATE_MOBILE = 1;
    private static final int STATE_WIFI = 2;
    /**
     * Last observed state; it starts as the value read in the constructor.
     */
    private int networkState = STATE_NONE;
    private NetworkStateListener listener;

    public QilinNetworkReceiver() {
        networkState = getNetworkState();
    }

    /**
     * Wi-Fi wins when connected, any other live connection counts as mobile, and no connection
     * gives STATE_NONE; it reads the application context rather than the one passed to onReceive.
     */
    private int getNetworkState() {
        Context applicationContext = QilinApplication.getInstance().getApplicationContext();
        if (NetworkUtils.isConnected(applicationContext)) {
            if (NetworkUtils.isWifi(applicationContext)) {
                return STATE_WIFI;
            } else {
                return STATE_MOBILE;
            }
        }
        return STATE_NONE;
    }

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.norlanix.client.NETSTATECHANGE")) {
            int state = getNetworkState();
            // Trace: Wi-Fi then mobile calls onMobileConnected once, and a second mobile broadcast
            // does nothing. The new state is saved even when no listener is set.
            if (networkState != state) {
                networkState = state;
                if (listener != null) {
                    if (networkState == STATE_NONE) {
                        listener.onDisconnected();
                    } else if (networkState == STATE_WIFI) {
                        listener.onWifiConnected();
                    } else if (networkState == STATE_MOBILE) {
                        listener.onMobileConnected();
                    }
                }
            }
        }
    }

    public interface NetworkStateListener {

        public void onDisconnected();

        public void onWifiConnected();

        public void onMobileConnected();
    }
}
