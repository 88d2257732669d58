/*
 * Receives the bank list for SignActivity, drops banks whose isSupport is false, shows the rest
 * through a BankAdapter and installs a SignBankItemClickListener bound to the same model. A
 * failure with a message shows it as a toast.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.adapter.BankAdapter;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.BankListDatasModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

import java.util.List;

class SignBankListResultReceiver implements IResultReceiver {
    final SignActivity activity;

    SignBankListResultReceiver(SignActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            BankListDatasModel bankListDatasModel = (BankListDatasModel) resultData;
            if (bankListDatasModel != null) {
                if (bankListDatasModel.getItem() != null){
                    // A null model, null item or empty list leaves the previous adapter and
                    // listener in place.
                    if (!ListUtils.isEmpty(bankListDatasModel.getItem())) {
                        List<BankListDatasModel.ItemEntity> bankListTemp = bankListDatasModel.getItem();
                        // Removing shifts later items down, so i-- makes the next pass recheck the
                        // same index: with [A ok, B no, C no], B is removed at 1, C moves to 1 and
                        // is then checked and removed too.
                        for (int i = 0;i < bankListTemp.size();i++){
                            if (!bankListTemp.get(i).isSupport()){
                                bankListTemp.remove(i);
                                i--;
                            }
                        }
                        activity.bankList.setAdapter(new BankAdapter(activity.getApplication(),bankListTemp));
                        final BankListDatasModel finalBankListDatasModel = bankListDatasModel;
                        activity.bankList.setOnItemClickListener(new SignBankItemClickListener(this, finalBankListDatasModel));
                    }
                }
            }
        }else {
            if (resultData != null) {
                ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
            }
        }
        LogUtil.info(activity.TAG,"resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
