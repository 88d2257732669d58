/*
 * Opens the branch bank picker for the tapped city in CityCodeActivity, first storing its city
 * code and code id on the activity.
 */
package com.norlanix.client.module.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityCodeActivity activity;

    CityItemClickListener(CityCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The static city field is also written by CityDataResultReceiver; the last writer wins.
        CityCodeActivity.city = activity.cityStringList.get(position);
        // Entries shorter than two characters do nothing when tapped; the side bar looks up rows
        // equal to its letter in this same list.
        if (CityCodeActivity.city.length() >= 2) {
            Bundle data = activity.getCityId(CityCodeActivity.city);
            activity.citycode = data.getString("citycode");
            activity.codeid = data.getString("codeid");
            activity.startActivityForResult(ActivityIntents.branchBankIntent(activity.getApplication(), activity.bankId, activity.bankName, activity.citycode), ActivityIntents.INT_TWO);//获取分行列表
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
