/*
 * Handles the city list reply for CityCodeActivity. A reply with exactly one item is taken as the
 * current city: its codes are looked up, the branch bank picker opens for it, and the letter index
 * is built half a second later. A reply with more items, or none, goes straight to firstBigLetter.
 * A failure toasts the server message.
 */
package com.norlanix.client.module.trade;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.CityDatasModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class CityDataResultReceiver implements IResultReceiver {
    final CityCodeActivity activity;

    CityDataResultReceiver(CityCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        activity.maskView.setVisibleGone();
        if (resultCode == 0) {
            // Stored on the activity so CityFirstLetterRunnable can read the same model when it
            // runs later.
            activity.cityDataModel = (CityDatasModel) resultData;
            if (activity.cityDataModel != null && activity.cityDataModel.getItem() != null) {
                activity.sideBar.setVisibility(View.VISIBLE);
                if (activity.cityDataModel.getItem().size() == 1) {//获取当前城市
                    CityCodeActivity.city = activity.cityDataModel.getItem().get(0).getCodename();
                    // A name shorter than two characters is skipped, and then neither the picker
                    // opens nor the index is built for this one-item reply.
                    if (CityCodeActivity.city.length() >= 2) {
                        Bundle data = activity.getCityId(CityCodeActivity.city);
                        activity.citycode = data.getString("citycode");
                        activity.codeid = data.getString("codeid");
                        // The picker is started with request code ActivityIntents.INT_TWO, using
                        // citycode just read from getCityId.
                        activity.startActivityForResult(ActivityIntents.branchBankIntent(activity.getApplication(), activity.bankId, activity.bankName, activity.citycode), ActivityIntents.INT_TWO);//获取分行列表
                        // The index is built 500 ms later through a Handler bound to the current
                        // thread's looper.
                        new Handler().postDelayed(new CityFirstLetterRunnable(this), 500);
                    }
                } else {
                    //城市索引
                    activity.firstBigLetter(activity.cityDataModel);
                }
            }
        } else if (resultData != null) {
            ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
        }
        LogUtil.log(CityCodeActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
