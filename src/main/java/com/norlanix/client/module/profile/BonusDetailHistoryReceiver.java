/*
 * Applies a reward history response to the bonus detail list and sets the list mask to match. When
 * refresh is false the adapter's contents are replaced, and when it is true the page is appended.
 * The page size decides whether more pages can load.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.GetRewardHistoryModel;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.LogUtil;

import java.util.ArrayList;

class BonusDetailHistoryReceiver implements IResultReceiver {

    final BonusDetailActivity activity;
    /**
     * The next-page task passes true and the pull-refresh listener passes false, so true means
     * append a following page and false means replace the list with page 1.
     */
    final boolean refresh;

    BonusDetailHistoryReceiver(BonusDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
            GetRewardHistoryModel model = (GetRewardHistoryModel) resultData;
            if (model != null && model.getItem() != null) {
                if (!refresh) {
                    activity.mBonusDetailAdapter.addAlls((ArrayList) model.getItem());
                } else {
                    activity.mBonusDetailAdapter.addMore((ArrayList) model.getItem());
                }
                // A page shorter than 20 items ends paging: 7 items sets the no-more state, while
                // exactly 20 keeps load-more on.
                if (model.getItem().size() < 20) {
                    activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NO_MORE);
                } else {
                    activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
                }
            } else {
                activity.mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_BLANK);
                LogUtil.log(BonusDetailActivity.TAG, "SystemMessageList null ===");
            }
        } else {
            activity.mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_RETRY);
            LogUtil.log(BonusDetailActivity.TAG, "SystemMessageList Http no ===");
        }
    }
}
