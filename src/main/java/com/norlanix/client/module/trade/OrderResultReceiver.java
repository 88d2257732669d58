/*
 * Handles the order response for OverbookingActivity. The overBook button is re-enabled on every
 * outcome. On success it toasts a fixed confirmation, opens the bill screen through
 * ActivityIntents.billIntent and finishes this activity. Codes 2 and 6 hand off to LoginActivity
 * with a reason tag, other failures with data appear in an OK confirm dialog, and every result is
 * logged.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class OrderResultReceiver implements IResultReceiver {
    final OverbookingActivity activity;
    OrderResultReceiver(OverbookingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        activity.overBook.setClickable(true);
        if (resultCode == 0) {
            ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), "指价下单成功");
            // The bill screen is started before finish, so this activity is still running when it
            // launches the intent.
            activity.startActivity(ActivityIntents.billIntent(activity,"委托单"));
            activity.finish();
        } else if(resultData != null) {
            if (resultCode == 2) {
                if (activity == null || activity.isFinishing()) {
                    LogUtil.debug(OverbookingActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity, "REST_DEVICE_LOGIN");
            } else if (resultCode == 6) {
                if (activity == null || activity.isFinishing()) {
                    LogUtil.debug(OverbookingActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity, "NOTWORK_TIMEOUT");
            } else {
                // Failure text goes to a dialog the user must dismiss, not a toast, and
                // concatenation accepts resultData of any type.
                new DialogBuilder().showOkConfirmTextDialog(activity, ""+resultData);
            }
        }
        LogUtil.log(OverbookingActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);

    }
}
