/*
 * Receives the team-list response for DiscoveryActivity and sets its adapter and list mask from
 * the result code. Code 0 with an item fills the adapter and hides the mask. Code 0 without an
 * item shows the empty state. Any other code clears the adapter, shows a toast and offers retry.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.LiveTeamlistModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.PullListMaskController.ListViewState;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

import java.util.ArrayList;

/** 战队list回调
 */
class DiscoveryTeamListResultReceiver implements IResultReceiver {

    DiscoveryTeamListResultReceiver(DiscoveryActivity activity) {
        this.discoveryActivity = activity;
    }

    private final DiscoveryActivity discoveryActivity;

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            // resultData must be a LiveTeamlistModel here; a missing item goes to EMPTY_BLANK
            // rather than to an error state.
            if (resultData != null && ((LiveTeamlistModel) resultData).getItem() != null) {
                LogUtil.log(DiscoveryActivity.TAG, "result ======  " + ((LiveTeamlistModel) resultData).getItem());
                discoveryActivity.mDirectBroadAdapter.setBanners(((LiveTeamlistModel) resultData).getItem().getBanner());
                discoveryActivity.mDirectBroadAdapter.addAll((ArrayList) ((LiveTeamlistModel) resultData).getItem().getTeamList());
                discoveryActivity.models = (LiveTeamlistModel) resultData;
                discoveryActivity.mViewController.setViewState(ListViewState.DISMISS_MASK);
            } else {
                discoveryActivity.mViewController.setViewState(ListViewState.EMPTY_BLANK);
            }
        } else {
            discoveryActivity.mDirectBroadAdapter.clearData();
            if (resultData == null) {
                ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), "网络不给力，请稍后再试");
            } else {
                // On failure, a non-null resultData is taken as the message text and cast to
                // String; null gets a fixed network message instead.
                ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
            }
            discoveryActivity.mViewController.setViewState(ListViewState.EMPTY_RETRY);
        }
    }
}
