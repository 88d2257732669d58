/*
 * Network-state listener tied to a quotation card fragment; its Wi-Fi, mobile and disconnect
 * callbacks have empty bodies, so state changes reach the fragment through none of them.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.receiver.QilinNetworkReceiver;

class CardVisiterNetworkListener implements QilinNetworkReceiver.NetworkStateListener {
    final QuotationCardVisiterFragment cardFragment;

    CardVisiterNetworkListener(QuotationCardVisiterFragment fragment) {
        this.cardFragment = fragment;
    }

    @Override
    public void onWifiConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onMobileConnected() {
    }
}
