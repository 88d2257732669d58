/*
 * Network state listener bound to the quotation fragment. All three callbacks are empty, so
 * mobile, Wi-Fi and disconnect events cause no action here.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.receiver.QilinNetworkReceiver;

class QuotationNetworkStateListener implements QilinNetworkReceiver.NetworkStateListener {
    final QuotationCardFragment fragment;

    QuotationNetworkStateListener(QuotationCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMobileConnected() {
    }

    @Override
    public void onWifiConnected() {
    }

    @Override
    public void onDisconnected() {
    }
}
