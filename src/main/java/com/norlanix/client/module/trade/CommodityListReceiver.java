/*
 * Handles the commodity-and-quotation list response for OverbookingActivity. On success with a
 * non-empty list, it wires the listeners and picks the chosen commodity: either the first entry or
 * the one whose id matches commodityId. It initialises the pop window once, redraws, and sets
 * isNeedTimeRefash so CommodityRefreshListener starts re-requesting on each fast poll. Codes 2 and
 * 6 hand off to LoginActivity with a reason tag; other failures carrying data are toasted. Every
 * result is logged.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

import java.util.List;

class CommodityListReceiver implements IResultReceiver {
    final OverbookingActivity activity;
    /**
     * If true, the first entry is chosen and its name label and commodityIdCode are filled too. If
     * false, only the entry matching the existing commodityId is looked up.
     */
    final boolean selectFirst;

    CommodityListReceiver(OverbookingActivity activity, boolean selectFirst) {
        this.activity = activity;
        this.selectFirst = selectFirst;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {

            CommodityAndQuotationListModel ql = (CommodityAndQuotationListModel) resultData;
            if(ql != null && ql.getItem() != null && !ListUtils.isEmpty(ql.getItem())) {
                List<CommodityAndQuotationListModel.ItemEntity> goods = ql.getItem();
                activity.initListener();
                activity.isHaveCommityList = true;
                if (selectFirst) {
                    activity.goodsISChoosed = goods.get(0);
                    activity.chooseGoodsName.setText(goods.get(0).getList().getName());
                    activity.commodityIdCode = goods.get(0).getList().getCode();
                } else {
                    // If several entries share commodityId, the last match wins. If none match,
                    // goodsISChoosed keeps its previous value.
                    for (int i = 0; i < goods.size(); i++) {
                        if (goods.get(i).getList().getCommodityId() == activity.commodityId) {
                            activity.goodsISChoosed = goods.get(i);
                        }
                    }
                }
                // The flag is cleared after the first build, so the pop window is initialised only
                // from the first successful list.
                if (activity.isNeedInitPopWindow) {
                    activity.initPopWindow(goods);
                    activity.isNeedInitPopWindow = false;
                }
                activity.refrashUI();
                // Funds that arrived before the commodity could not size a followed call's lots
                // (FirmInfoReceiver needs the quote): they are asked for again.
                if (activity.isSetNumber && activity.isNeedUserinfo) {
                    activity.getUserData();
                }
                activity.isNeedTimeRefash = true;
            }
        } else if(resultData != null) {
            if (resultCode == 2) {
                // Codes 2 and 6 call closeApplication and then start LoginActivity with a reason
                // tag. They do this only while the activity is not finishing.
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
                // Any other failure code is expected to carry a String message. A non-zero code
                // with null data skips all handling and is only logged.
                ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
            }
        }
        LogUtil.log(OverbookingActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
