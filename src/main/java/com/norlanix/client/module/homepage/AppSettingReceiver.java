/*
 * Handles the app-setting response. For request id 0 with a non-null item, it stores the model on
 * the activity, opens a survey window when the survey flag equals 1, and then refreshes the view
 * state.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.AppSettingModel;
import com.norlanix.client.ui.WebViewActivity;

class AppSettingReceiver implements IResultReceiver {
    final HomePageActivity activity;

    AppSettingReceiver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int requestId, Object result) {
        // Other request ids, null results and null items are all ignored, so any earlier
        // settingModel stays in place.
        if (requestId == 0) {
            AppSettingModel dataModel = (AppSettingModel) result;
            if ((dataModel != null) && (dataModel.getItem() != null)) {
                activity.settingModel = dataModel;
                if ((dataModel.getItem().getSurvey() != null) &&
                        (dataModel.getItem().getSurvey().getFlag() == 1)) {
                    WebViewActivity.startWindowActivity(activity, "", dataModel.getItem().getSurvey().getSurvey_url(),
                            activity.getLayoutInflater(), activity.titleBtn);
                }
                activity.initViewStatus();
            }
        }
    }
}
