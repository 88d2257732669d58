/*
 * Handles the account-info result for the home page. On success it sets sign and user-data flags
 * on the activity, caches the first account entry and the whole model in AccountInfoManager, then
 * redraws the view state. On failure it shows a toast. Every path ends by asking the activity for
 * app settings.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.ToastUtil;

class AccountInfoReceiver implements IResultReceiver {

    final HomePageActivity activity;

    AccountInfoReceiver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // Zero means success. Any other code may carry an error text in resultData, which is cast
        // to String below.
        if (resultCode == 0) {
            AccountInfosModel model = (AccountInfosModel) resultData;
            if (model == null || model.getItem() == null || ListUtils.isEmpty(model.getItem())) {
                ToastUtil.show(QilinApplication.getInstance(), R.string.hint_network_error);
            } else {
                // The loop stops at the first item with a non-null account, so the sign flag is
                // read only up to that item. For items [sign 1, no account], [account], [sign 1],
                // the third item is never read.
                for (AccountInfosModel.ItemEntity item : model.getItem()) {
                    if ((item).isSign() == 1) {
                        activity.isSign = true;
                        activity.isHaveUserData = true;
                    }
                    if ((item).getAccount() != null) {
                        AccountInfoManager.getInstance().updateEntity((item));
                        break;
                    }
                }
                AccountInfoManager.getInstance().updateModel(model);
                activity.initViewStatus();
            }

        } else {
            if (resultData == null) {
                ToastUtil.show(QilinApplication.getInstance(), R.string.hint_network_error);
            } else {
                ToastUtil.show(QilinApplication.getInstance(), (String) resultData);
            }
        }

        // Runs on both success and failure.
        activity.getAppSetting();
    }
}
