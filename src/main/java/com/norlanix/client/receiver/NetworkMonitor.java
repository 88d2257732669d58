/*
 * Cuts each connectivity broadcast down to one of three states. The constructor records the
 * current state and registers on the application context, so the monitor receives broadcasts until
 * stop() is called. onReceive acts only when the state differs from the last one it recorded.
 */
package com.norlanix.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;

import com.norlanix.client.system.Constants;
import com.norlanix.client.util.NetworkUtils;

/**
 * 监听系统网络变化：状态改变时通知监听器，并在应用内发出
 * Constants.ACTION_NET_STATE_CHANGE 本地广播（QilinNetworkReceiver 接收）
 */
public class NetworkMonitor extends BroadcastReceiver {

    private static final int STATE_NONE = 0;
    private static final int STATE_MOBILE = 1;
    private static final int STATE_WIFI = 2;

    private final Context context;
    private int networkState;
    private QilinNetworkReceiver.NetworkStateListener listener;

    public NetworkMonitor(Context context) {
        // The application context outlives any screen. stop() must unregister through this same
        // context.
        this.context = context.getApplicationContext();
        // The current state is read before registering, so a first broadcast that reports the same
        // state is ignored.
        networkState = getNetworkState();
        this.context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private int getNetworkState() {
        if (NetworkUtils.isConnected(context)) {
            // Wi-Fi is checked first. Any connection that is not Wi-Fi counts as mobile.
            if (NetworkUtils.isWifi(context)) {
                return STATE_WIFI;
            } else {
                return STATE_MOBILE;
            }
        }
        return STATE_NONE;
    }

    public void setListener(QilinNetworkReceiver.NetworkStateListener listener) {
        this.listener = listener;
    }

    /**
     * 停止监听
     */
    public void stop() {
        // Call at most once. A second unregister of the same receiver throws
        // IllegalArgumentException.
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        int state = getNetworkState();
        // For example, moving from one Wi-Fi network to another keeps STATE_WIFI and triggers
        // nothing.
        if (networkState == state) {
            return;
        }
        networkState = state;
        if (listener != null) {
            if (networkState == STATE_NONE) {
                listener.onDisconnected();
            } else if (networkState == STATE_WIFI) {
                listener.onWifiConnected();
            } else {
                listener.onMobileConnected();
            }
        }
        // The local broadcast is sent on every state change, whether or not a listener is set.
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent(Constants.ACTION_NET_STATE_CHANGE));
    }
}
