/*
 * Reacts to network changes reported by QilinNetworkReceiver. Connecting over wifi or mobile does
 * nothing, while losing the connection marks the application's SDK as not ready.
 */
package com.norlanix.client.system;

import com.norlanix.client.receiver.QilinNetworkReceiver;

class NetworkReconnectListener implements QilinNetworkReceiver.NetworkStateListener {

    final QilinApplication application;

    NetworkReconnectListener(QilinApplication application) {
        this.application = application;
    }

    @Override
    public void onWifiConnected() {

    }

    @Override
    public void onMobileConnected() {

    }

    @Override
    public void onDisconnected() {
        application.setSdkReady(false);
    }
}
