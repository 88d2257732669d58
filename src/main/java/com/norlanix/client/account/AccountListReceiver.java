/*
 * Handles the account list response. On success it picks the first account-bearing item as the
 * current entity, then stores the whole list. Any failure or an empty list is reported to the user
 * as a toast. It updates the AccountInfoManager singleton, not the manager field.
 */
package com.norlanix.client.account;

import com.norlanix.client.R;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class AccountListReceiver implements IResultReceiver {
    final AccountInfoManager manager;

    AccountListReceiver(AccountInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // 0 表示请求成功
        if (resultCode == 0) {
            AccountInfosModel model = (AccountInfosModel) resultData;
            if (model != null && model.getItem() != null && !ListUtils.isEmpty(model.getItem())) {

                LogUtil.debug(AccountInfoManager.TAG, "account list::: " + model.getItem().size());

                // Only the first item with a non-null account is used. Example: items A (no
                // account), B, C gives B as the entity and ignores C. If no item has an account,
                // the entity stays as it was, but the model is still updated.
                for (AccountInfosModel.ItemEntity entity : model.getItem()) {
                    if (entity.getAccount() != null) {

                        LogUtil.debug(AccountInfoManager.TAG, "account item !=null  ::: " + entity.getName() + "   environmentCode ::: " + entity.getEnvironmentCode());
                        AccountInfoManager.getInstance().updateEntity(entity);
                        break;
                    }
                    else
                    {
                        LogUtil.debug(AccountInfoManager.TAG, "account each item is ::: " + entity.getName());
                    }
                }
                AccountInfoManager.getInstance().updateModel(model);
            } else {
                ToastUtil.showToast(QilinApplication.getInstance(), R.string.hint_network_error);
            }

        } else if (resultData == null) {
            ToastUtil.showToast(QilinApplication.getInstance(), R.string.hint_network_error);
        } else {
            // A non-zero code with data treats that data as the message text, cast to String.
            ToastUtil.showToast(QilinApplication.getInstance(), (String) resultData);
        }
    }
}
