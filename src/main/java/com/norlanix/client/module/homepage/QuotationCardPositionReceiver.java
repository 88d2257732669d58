/*
 * Handles the result of today's position list request for the homepage fragment. On success it
 * copies each item's expanded flag from the previous result onto matching new items. It then
 * builds a new list adapter, resizes the list view to fit its rows, and keeps the new model for
 * the next comparison. Finally it shows or hides the list. Result codes 2 and 6 close the app's
 * activities and open the login screen with a reason string. Every path except the
 * detached-activity returns ends by logging the result.
 */
package com.norlanix.client.module.homepage;

import android.app.Activity;
import android.view.View;

import com.norlanix.client.adapter.TodayPositionListAdapter;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.TodayPositionListModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.ListViewHelper;
import com.norlanix.client.util.LogUtil;

import java.util.List;

class QuotationCardPositionReceiver implements IResultReceiver {

    final QuotationCardFragment fragment;

    QuotationCardPositionReceiver(QuotationCardFragment fragment) {
        this.fragment = fragment;
    }

    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            TodayPositionListModel todayPositionListModel = (TodayPositionListModel) resultData;
            if (todayPositionListModel != null && todayPositionListModel.getItem() != null) {
                // Items arrive grouped in inner lists; the matching below scans every group of the
                // new result against every group of the previous one.
                List<List<TodayPositionListModel.ItemEntity>> tradeList = todayPositionListModel.getItem();
                for (int i = 0; i < tradeList.size(); i++) {
                    List<TodayPositionListModel.ItemEntity> tradeTempList = tradeList.get(i);
                    for (int j = 0; j < tradeTempList.size(); j++) {
                        // Without a previous model no flags are copied, and every item keeps the
                        // show state it arrived with.
                        if (fragment.preModel != null && fragment.preModel.getItem().size() != 0) {
                            for (int k = 0; k < fragment.preModel.getItem().size(); k++) {
                                List<TodayPositionListModel.ItemEntity> tempList = fragment.preModel.getItem().get(k);
                                for (int l = 0; l < tempList.size(); l++) {
                                    // Two items match when both name and ty agree, and the new
                                    // item then takes the old item's isShow so open rows stay open
                                    // across refreshes. With n new and m old items this makes n
                                    // times m comparisons per result.
                                    if (tradeList.get(i).get(j).getExt().getName().equals(tempList.get(l).getExt().getName())
                                            && tradeList.get(i).get(j).getExt().getTy() == tempList.get(l).getExt().getTy()) {
                                        // item打开的
                                        tradeList.get(i).get(j).getExt().setIsShow(fragment.preModel.getItem().get(k)
                                                .get(l).getExt().isShow());
                                    }
                                }
                            }
                        }

                    }
                }
                // A new adapter is built only while the fragment is attached; otherwise the
                // previous adapter is set again.
                if (fragment.isAdded()) {
                    fragment.adapter = new TodayPositionListAdapter(fragment.getActivity(), tradeList, false);
                }
                fragment.tradeList.setAdapter(fragment.adapter);
                // The height is recomputed after the adapter is set, so it is based on the new
                // rows.
                ListViewHelper.setListViewHeightBasedOnChildren(fragment.tradeList);
                // Stored only after the flags were copied, so the next result is compared against
                // this one.
                fragment.preModel = todayPositionListModel;
                // An empty outer list hides the view; a list of empty groups still counts as
                // non-empty and is shown.
                if (tradeList.size() == 0) {
                    fragment.tradeList.setVisibility(View.GONE);
                } else {
                    fragment.tradeList.setVisibility(View.VISIBLE);
                }
            }
        } else if (resultData != null) {
            // Failure branches apply only when resultData is non-null; an unattached or finishing
            // activity skips navigation and the log below.
            if (resultCode == 2) {
                Activity mActivity = fragment.getActivity();
                if (mActivity == null || mActivity.isFinishing()) {
                    LogUtil.error(fragment.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                BaseActivity.closeApplication();
                LoginActivity.startActivity(fragment.getActivity(), "REST_DEVICE_LOGIN");
            } else if (resultCode == 6) {
                Activity mActivity = fragment.getActivity();
                if (mActivity == null || mActivity.isFinishing()) {
                    LogUtil.error(fragment.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                BaseActivity.closeApplication();
                LoginActivity.startActivity(fragment.getActivity(), "NOTWORK_TIMEOUT");
            }
        }
        LogUtil.info(fragment.TAG, "resultCode::: " + resultCode
                + "resultData ::: " + resultData);
    }
}
