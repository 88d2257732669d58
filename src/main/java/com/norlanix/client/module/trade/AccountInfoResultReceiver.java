/*
 * Handles the account-info result for TransAccountActivity. On success it scans the returned items
 * for a signed flag, stores the first item that has an account in AccountInfoManager, passes the
 * sign state to the activity and then caches the whole model. On failure it only shows a toast.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.ToastUtil;

class AccountInfoResultReceiver implements IResultReceiver {

    final TransAccountActivity activity;

    AccountInfoResultReceiver( TransAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            AccountInfosModel model = (AccountInfosModel) resultData;
            // A missing or empty item list is handled like a network error, so checkSign is not
            // called and the manager keeps the model it already had.
            if (model != null && model.getItem() != null && !ListUtils.isEmpty(model.getItem())) {

                boolean isSigned = false;
                for (AccountInfosModel.ItemEntity itemEntity : model.getItem()) {

                    if (itemEntity.isSign() == 1)
                        isSigned = true;


                    // The sign flag is read only from items up to and including the first one with
                    // a non-null account; e.g. items [unsigned with account, signed] end the loop
                    // at the first item and leave isSigned false.
                    if (itemEntity.getAccount() != null) {
                        AccountInfoManager.getInstance().updateEntity(itemEntity);
                        break;
                    }
                }

                activity.checkSign(isSigned);
                AccountInfoManager.getInstance().updateModel(model);
            } else {
                ToastUtil.showToast(QilinApplication.getInstance(), R.string.hint_network_error);
            }

        } else {
            // A null failure payload falls back to the generic network-error text, and any other
            // payload is cast to String and shown as the message.
            if (resultData == null) {
                ToastUtil.showToast(QilinApplication.getInstance(), R.string.hint_network_error);
            } else {
                ToastUtil.showToast(QilinApplication.getInstance(), (String) resultData);
            }
        }
    }
}
