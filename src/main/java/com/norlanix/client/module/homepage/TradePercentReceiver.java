/*
 * Stores a successful trade percentage result on the fragment and asks the fragment to rebuild its
 * display through initSupport. Failures, null models and null items leave the fragment's previous
 * tradePercentModel in place.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.TradePercentModel;

class TradePercentReceiver implements IResultReceiver {

    final QuotationCardFragment fragment;

    TradePercentReceiver(QuotationCardFragment fragment) {
        this.fragment = fragment;
    }

    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            TradePercentModel model = (TradePercentModel) resultData;
            if (model != null && model.getItem() != null) {
                // Assigned before initSupport so that method reads the new model.
                fragment.tradePercentModel = model;
                fragment.initSupport();
            }
        }
    }
}
