/*
 * Handles the account funds response for OverbookingActivity. On success it stores userAsset and
 * shows it formatted. When a commodity is chosen and isNeedUserinfo is set, it derives numberMax,
 * the most lots those funds cover, capped at the commodity's P_M_H. A pending preset quantity
 * (isSetNumber) is then applied once as a percentage of numberMax, and the UI is redrawn. Failures
 * get the same code 2, code 6 and message-toast handling as the other receivers, and every result
 * is logged.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.model.FirmInfoModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ToastUtil;

class FirmInfoReceiver implements IResultReceiver {
    final OverbookingActivity activity;

    FirmInfoReceiver(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            FirmInfoModel fim = (FirmInfoModel) resultData;
            if (fim != null && fim.getItem() != null) {
                activity.userAsset = fim.getItem().getExt().getKyzj();
                activity.kybzj.setText("可用订金:" + StringUtils.formatAmount(activity.userAsset) + "元");
                // With no commodity chosen yet, numberMax keeps its previous value.
                if (activity.goodsISChoosed != null) {
                    CommodityAndQuotationListModel.ItemEntity.ExtEntity extEntity = activity.goodsISChoosed.getExt();
                    if (activity.isNeedUserinfo) {
                        // Funds are divided by the per-lot sum of getMssxf and getMsbzj, and the
                        // cast truncates. For example, 1000 / (5 + 95) gives 10.
                        activity.numberMax = (int) (activity.userAsset / (extEntity.getMssxf() + extEntity.getMsbzj()));
                        // P_M_H is an upper bound: with 10 affordable lots and a P_M_H of 8,
                        // numberMax becomes 8.
                        if (activity.numberMax >= activity.goodsISChoosed.getList().getP_M_H()) {
                            activity.numberMax = (int) activity.goodsISChoosed.getList().getP_M_H();
                        }
                    }
                }
                // The preset is applied only when numberMax is non-zero and liveOrderId is set.
                // Otherwise isSetNumber stays true and a later funds response can apply it.
                if (activity.isSetNumber && activity.numberMax != 0) {
                    if (activity.liveOrderId != 0) {
                        // setNumber is taken as a percentage of numberMax. For example, 10 × 20 /
                        // 100.0 = 2, which is then capped at numberMax.
                        int number = (int)(activity.numberMax * (activity.setNumber / 100.0));
                        if(number < activity.numberMax){
                            activity.tradeNumber.setText(""+(number));
                        }else{
                            activity.tradeNumber.setText(""+(activity.numberMax));
                        }
                        activity.tradeNumber.setSelection(activity.tradeNumber.getText().length());
                        // Clearing the flag makes the preset one-shot, so later funds refreshes
                        // leave the quantity field alone.
                        activity.isSetNumber = false;
                    }
                }
                activity.refrashUI();
            }
        } else if(resultData != null) {
            if (resultCode == 2) {
                if (activity == null || activity.isFinishing()) {
                    LogUtil.debug(OverbookingActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity, "REST_DEVICE_LOGIN");
            } else if (resultCode == 6) {
                if (activity == null || activity.isFinishing()) {
                    LogUtil.debug(OverbookingActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity, "NOTWORK_TIMEOUT");
            } else {
                ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
            }
        }
        LogUtil.log(OverbookingActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
