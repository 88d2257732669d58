/*
 * Fills the bourse account list from the account info response and moves the list mask to match.
 * On success it builds a new adapter around the returned items, sets it on the list, dismisses the
 * mask and hides the pull-refresh view. In the empty and error cases the current adapter stays in
 * place.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.norlanix.client.adapter.BourseAccountAdapter;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.ListUtils;

import java.util.ArrayList;

class BourseAccountResultReceiver implements IResultReceiver {

    final BourseAccountActivity activity;

    BourseAccountResultReceiver(BourseAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // Code 0 with a non-empty item list shows the list; an empty list shows the empty mask and
        // any other code the error mask.
        if (resultCode == 0) {
            AccountInfosModel model = (AccountInfosModel) resultData;
            if (model != null && model.getItem() != null && !ListUtils.isEmpty(model.getItem())) {
                // The cast expects getItem to return an ArrayList. A new adapter is built on each
                // success and replaces the one held in the activity field.
                ArrayList<AccountInfosModel.ItemEntity> list = (ArrayList<AccountInfosModel.ItemEntity>) model.getItem();
                activity.mBourseAccountAdapter = new BourseAccountAdapter(activity, list);
                activity.bourseList.setAdapter(activity.mBourseAccountAdapter);
                activity.mViewController.setViewState(PullListMaskController.ListViewState.DISMISS_MASK);
                activity.mPullRefreshView.setVisibility(View.INVISIBLE);
            } else {
                activity.mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_BLANK);
            }
        } else {
            activity.mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_RETRY);
        }
    }
}
