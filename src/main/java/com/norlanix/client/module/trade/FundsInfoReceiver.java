/*
 * Handles the funds-channel result for TransAccountActivity. On result code 0 it stores the model
 * and sorts each channel into the activity's transfer-in and transfer-out lists by its support
 * flags. It then makes the first transfer-in channel the default choice and builds the bank info
 * and the popup from the transfer-in list. Any other code is shown as a toast, with data used as
 * the message.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.MarketFundsinfoModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;

class FundsInfoReceiver implements IResultReceiver {
    final TransAccountActivity transAccountActivity;

    FundsInfoReceiver(TransAccountActivity transAccountActivity) {
        this.transAccountActivity = transAccountActivity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object data) {
        // Only 0 means success. Then data is cast to MarketFundsinfoModel; on any other code it is
        // cast to a String message.
        if (resultCode == 0) {
            transAccountActivity.dataModel = (MarketFundsinfoModel) data;
            // A null model or null item list stops here, before initBankInfo and initPopWindow
            // run. The stored dataModel may still be the null value.
            if (transAccountActivity.dataModel == null || transAccountActivity.dataModel.getItem() == null) {
                return;
            }
            for (int i = 0; i < transAccountActivity.dataModel.getItem().size(); i++) {
                MarketFundsinfoModel.ItemBean bean = transAccountActivity.dataModel.getItem().get(i);
                // The two flags are checked independently. A channel that supports both goes into
                // both lists, and one that supports neither goes into none. Items are appended in
                // model order.
                if (bean.isSupport_in()) {
                    transAccountActivity.transInList.add(bean);
                }
                if (bean.isSupport_out()) {
                    transAccountActivity.transOutList.add(bean);
                }
            }

            // The default is set only when at least one channel supports transfer in. Otherwise
            // choosChannel keeps whatever value it had.
            if (transAccountActivity.transInList != null && transAccountActivity.transInList.size() != 0) {
                transAccountActivity.choosChannel = transAccountActivity.transInList.get(0);
            }

            transAccountActivity.initBankInfo();
            transAccountActivity.initPopWindow(transAccountActivity.transInList);

        } else {
            String resultMessage = (String) data;
            ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), resultMessage);
        }
    }
}
