/*
 * Turns the agency application response into a dialog on the application screen. The pull-refresh
 * view is hidden first, whatever the outcome.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.ApplyAgentModel;

// 代理申请Http请求返回
class ApplyAgencyResultReceiver implements IResultReceiver {

    final ApplyAgencyActivity activity;

    ApplyAgencyResultReceiver(ApplyAgencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        activity.mPullRefreshView.setVisibility(View.INVISIBLE);
        // Only code 0 with a model shows the model's message. Every other outcome shows resultData
        // as text, and concatenation turns null into "null".
        if (resultCode == 0) {
            ApplyAgentModel model = (ApplyAgentModel) resultData;
            if (model != null) {
                activity.dialog(model.getMsg());
            } else {
                activity.dialog("" + resultData);
            }
        } else {
            activity.dialog("" + resultData);
        }
    }
}
