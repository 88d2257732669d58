/*
 * Handles the account-list reply for HelpCenterActivity. A successful, non-empty list goes to
 * initTestToggleLayout, while an error code, a null model or an empty list falls back to
 * loadLocalDataList.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

import java.util.List;

class HelpCenterAccountListReceiver implements IResultReceiver {

    final HelpCenterActivity activity;

    HelpCenterAccountListReceiver(HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            AccountInfosModel itemsModel = (AccountInfosModel) resultData;
            // The null checks come first so that getItem().size() in the log line below is never
            // called on a null model or list.
            if (itemsModel != null && itemsModel.getItem() != null && !ListUtils.isEmpty(itemsModel.getItem())) {
                LogUtil.log(HelpCenterActivity.TAG, "account list::: " + itemsModel.getItem().size());
                List<AccountInfosModel.ItemEntity> accountList = itemsModel.getItem();
                activity.initTestToggleLayout(accountList);
            } else {
                activity.loadLocalDataList();
            }
        } else {
            activity.loadLocalDataList();
        }
        // Runs after either branch, so failed requests are logged as well.
        LogUtil.log(HelpCenterActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
