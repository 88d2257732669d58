/*
 * Receives one page of branch banks for BranchBankActivity. Entries are appended to activity.item
 * and the adapter is refreshed, so pages loaded by scrolling build up one list. The loading mask
 * is hidden first, an empty notice appears only for type 1, and a failure toasts the server
 * message.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.BranchBankModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.ToastUtil;

import java.util.List;

class BranchBankResultReceiver implements IResultReceiver {
    final BranchBankActivity activity;
    /**
     * Only when type is 1 does an empty reply set the empty-state text; with any other type an
     * empty page just adds nothing.
     */
    final int type;

    BranchBankResultReceiver(BranchBankActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // The mask is hidden before the code is checked, so it also goes away on failure.
        activity.maskView.setVisibleGone();
        if (resultCode == 0) {
            BranchBankModel branchBankModel = (BranchBankModel) resultData;
            if (branchBankModel != null && branchBankModel.getItem() != null
                    && branchBankModel.getItem().size() == 0 && type == 1) {
                activity.maskView.setEmptyStatus("无银行记录");
            }
            if (branchBankModel != null && branchBankModel.getItem() != null && !ListUtils.isEmpty(branchBankModel.getItem())) {
                // Items are added after those already held and never replace them; receiving the
                // same page twice would list its banks twice.
                List item = branchBankModel.getItem();
                for (int i = 0; i < item.size(); i++) {
                    activity.item.add((BranchBankModel.ItemEntity) item.get(i));
                }
                activity.adapter.notifyDataSetChanged();
            }
        } else if (resultData != null) {
            // A failure whose resultData is null shows nothing and is only logged.
            ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
        }
        LogUtil.log(BranchBankActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
