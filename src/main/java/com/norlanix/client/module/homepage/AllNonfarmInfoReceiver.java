/*
 * Applies the all-nonfarm-info response to a ProfitRollingFragment. It copies the trade-time flag,
 * the profit list and the homepage prompt into the fragment's fields. When a nonfarm map is
 * present, it passes the map to initTimer to start the countdown.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.GetAllNonfarmInfoModel;

class AllNonfarmInfoReceiver implements IResultReceiver {

    final ProfitRollingFragment fragment;

    AllNonfarmInfoReceiver(ProfitRollingFragment fragment) {
        this.fragment = fragment;
    }

    public void onReceiveResult(int code, Object object) {
        switch (code) {
            // Only code 0 is handled; any other code leaves the fragment as it was. The cast below
            // assumes a success result carries a GetAllNonfarmInfoModel.
            case 0:
                GetAllNonfarmInfoModel model = (GetAllNonfarmInfoModel) object;
                if (model != null && model.getItem() != null) {
                    if ("".equals(String.valueOf(model.getItem().getIsTradeTime()))) {
                        fragment.isTradeTime = 0;
                    } else {
                        fragment.isTradeTime = model.getItem().getIsTradeTime();
                    }
                    // A null list keeps the previous entries. A non-null list, even an empty one,
                    // replaces them fully through clear then addAll.
                    if (model.getItem().getProfitShowList() != null) {
                        fragment.beanList.clear();
                        fragment.beanList.addAll(model.getItem().getProfitShowList());
                    }
                    // The prompt is overwritten only by a non-null value, so a missing prompt
                    // keeps the last one.
                    if (model.getItem().getHomepagePrompt() != null) {
                        fragment.homeBean = model.getItem().getHomepagePrompt();
                    }
                    if (model.getItem().getNonfarmInfoMap() != null) {
                        // 初始化数据
                        fragment.initTimer(model.getItem().getNonfarmInfoMap());
                    }
                }
                break;
        }
    }
}
