/*
 * Implements QilinNetworkReceiver's network-state callbacks for the application, but the wifi,
 * mobile and disconnect handlers are all empty bodies.
 */
package com.norlanix.client.system;

import com.norlanix.client.receiver.QilinNetworkReceiver;

class NetworkStateListener implements QilinNetworkReceiver.NetworkStateListener {

    final QilinApplication application;

    NetworkStateListener(QilinApplication application) {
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

    }
}
