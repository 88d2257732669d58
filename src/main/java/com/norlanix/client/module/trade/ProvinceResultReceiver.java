/*
 * Receives the province list result for ProvinceActivity: on success it stores the model, reveals
 * the letter side bar and has the activity build its list; otherwise it toasts the error text.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.GetProvinceListModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class ProvinceResultReceiver implements IResultReceiver {
    final ProvinceActivity activity;

    ProvinceResultReceiver(ProvinceActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // The loading mask is hidden before the code is inspected, so it goes away on success and
        // failure alike.
        activity.maskView.setVisibleGone();
        if (resultCode == 0) {
            GetProvinceListModel receiverData = (GetProvinceListModel) resultData;

            // A null model or null item leaves the side bar hidden and the list unchanged, with no
            // message shown.
            if (receiverData != null && receiverData.getItem()!=null ) {
                activity.provinceDatasModel = receiverData;
                activity.sideBar.setVisibility(View.VISIBLE);
                receiverData.getItem().getHotProvince();
                activity.firstBigLetter(activity.provinceDatasModel);

            }
        }else {
            if (resultData != null) {
                ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
            }
        }
        LogUtil.info(ProvinceActivity.TAG,"resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
