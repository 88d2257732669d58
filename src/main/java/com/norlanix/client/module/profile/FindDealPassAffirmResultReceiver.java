/*
 * Handles the server reply to the confirm request of FindDealPassActivity. Code 0 shows a success
 * toast and moves the activity to its next step. Codes 2 and 6 close the app's activities and
 * reopen LoginActivity with a launch-source tag. Any other code shows the reply as an error toast.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.ToastUtil;

class FindDealPassAffirmResultReceiver implements IResultReceiver {

    final FindDealPassActivity activity;

    FindDealPassAffirmResultReceiver(FindDealPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int errorCode, Object resultObj) {
        if (errorCode == 0) {
            ToastUtil.show(QilinApplication.getInstance(), "修改成功");
            activity.initNextStep();
        } else if (errorCode == 2) {
            BaseActivity.closeApplication();
            LoginActivity.startActivity(activity, "REST_DEVICE_LOGIN");
        } else if (errorCode == 6) {
            BaseActivity.closeApplication();
            LoginActivity.startActivity(activity, "NOTWORK_TIMEOUT");
        } else {
            // On any other code resultObj is cast to String, so this receiver expects the error
            // message text there.
            String errorMessage = (String) resultObj;
            ToastUtil.show(QilinApplication.getInstance(), errorMessage);
        }
    }

}
