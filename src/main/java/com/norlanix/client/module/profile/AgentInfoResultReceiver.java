/*
 * Receives the agent-info request result for the agency home page and switches the page between
 * its content and a retry mask. A result code of 0 with a model that holds an item dismisses the
 * mask, shows the agency view, hides the pull-refresh view, stores the item on the activity and
 * fills the page. Any other outcome shows the empty-retry state instead.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.GetAgentInfoModel;
import com.norlanix.client.ui.widget.PullListMaskController;

class AgentInfoResultReceiver  implements IResultReceiver {

    final AgencyHomePageActivity activity;

    AgentInfoResultReceiver(AgencyHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            GetAgentInfoModel data = (GetAgentInfoModel) resultData;
            if(data!=null && data.getItem()!=null){
                activity.mViewController.setViewState(PullListMaskController.ListViewState.DISMISS_MASK);
                activity.agency.setVisibility(View.VISIBLE);
                activity.mPullRefreshView.setVisibility(View.GONE);
                activity. item = data.getItem();
                activity.initData(data.getItem());
            }else{
                // This branch covers a successful call whose model is null or has no item, so the
                // user is offered a retry rather than an empty page.
                activity.mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_RETRY);
            }

        } else {
            activity.mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_RETRY);

        }
    }
}
