/*
 * Item-click handler for the province list that opens the city picker for the tapped province,
 * passing along the bank id and name and the province code.
 */
package com.norlanix.client.module.trade;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final ProvinceActivity activity;

    ProvinceItemClickListener(ProvinceActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Row 0 and entries shorter than two characters, such as the one-letter entries the side
        // bar jumps to, are ignored and open nothing.
        if (activity.provinceStringList.get(position).length() >= 2 && position != 0){
            String clickCity;
            String clickCityName = activity.provinceStringList.get(position);
            clickCity = activity.getCityId(clickCityName).getString("codeid");
            // Request code INT_TWO matches the one SignBankClickListener uses to open this picker.
            activity.startActivityForResult(ActivityIntents.cityCodeIntent(activity.getApplication(),
                    activity.bankId,activity.bankName,clickCity),ActivityIntents.INT_TWO.intValue());
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
