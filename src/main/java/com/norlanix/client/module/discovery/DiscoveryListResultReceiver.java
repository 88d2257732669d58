/*
 * Handles the discovery list reply for DiscoveryActivity. On a success with list items, it hands
 * copies of the list and the banners to mDiscoveryAdapter and ends the refresh; on a success with
 * no items, it shows the blank state. On a failure, it resets the adapter, shows a toast and
 * offers a retry. It writes to the activity's adapter and view controller fields, so those must
 * exist before the reply arrives.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.DiscoveryDatasModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.PullListMaskController.ListViewState;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.ToastUtil;

import java.util.ArrayList;

/** 发现列表回调: banner 与列表项交给 DiscoveryAdapter
 */
class DiscoveryListResultReceiver implements IResultReceiver {

    DiscoveryListResultReceiver(DiscoveryActivity activity) {
        this.discoveryActivity = activity;
    }

    private final DiscoveryActivity discoveryActivity;

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            // A null payload is treated like an empty one instead of throwing.
            DiscoveryDatasModel.ItemEntity item = resultData == null ? null : ((DiscoveryDatasModel) resultData).getItem();
            if (item != null && !ListUtils.isEmpty(item.getList())) {
                // Both lists are copied into new ArrayLists, so the adapter never holds the
                // model's own lists; a null banner list becomes an empty one.
                discoveryActivity.mDiscoveryAdapter.addAllList(
                        new ArrayList<DiscoveryDatasModel.ItemEntity.ListEntity>(item.getList()),
                        item.getBanner() == null ? new ArrayList<DiscoveryDatasModel.ItemEntity.BannerEntity>()
                                : new ArrayList<DiscoveryDatasModel.ItemEntity.BannerEntity>(item.getBanner()));
                discoveryActivity.mViewController.setViewState(ListViewState.LIST_REFRESH_COMPLETE);
            } else {
                // An empty success leaves the adapter's current rows untouched.
                discoveryActivity.mViewController.setViewState(ListViewState.EMPTY_BLANK);
            }
        } else {
            // The adapter is reset and redrawn before the retry state, so no earlier rows remain
            // on screen with it.
            discoveryActivity.mDiscoveryAdapter.releaseParams();
            discoveryActivity.mDiscoveryAdapter.notifyDataSetChanged();
            if (resultData == null) {
                ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), "网络不给力，请稍后再试");
            } else {
                // String.valueOf accepts any payload type, so an error object that is not a String
                // is shown through its toString.
                ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), String.valueOf(resultData));
            }
            discoveryActivity.mViewController.setViewState(ListViewState.EMPTY_RETRY);
        }
    }
}
