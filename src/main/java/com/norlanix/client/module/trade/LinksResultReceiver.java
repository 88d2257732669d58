/*
 * Receives the links result for TransAccountActivity and shows at most one link. On success with
 * items, the link layout becomes visible, shows the first item's name and opens it through
 * LinkClick when tapped; with no items the layout is hidden. Codes 2 and 6 close the app and start
 * login while the activity is still alive, and any other failure with a payload toasts it as the
 * message.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.GetLinks;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class LinksResultReceiver implements IResultReceiver {
    final TransAccountActivity activity;
    LinksResultReceiver(TransAccountActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            final GetLinks model = ((GetLinks) resultData);
            // The model must carry a non-null item list here; a size of zero hides the layout.
            if (model != null&&model.getItem().size()!=0) {
                activity.links_layout.setVisibility(View.VISIBLE);
                // Items after index 0 are ignored; e.g. if three links come back, only the first
                // name is shown.
                final GetLinks.ItemBean link = model.getItem().get(0);
                activity.links_text.setText(link.getName());
                activity.links_layout.setOnClickListener(new LinkClick(this,link));
            } else {
                activity.links_layout.setVisibility(View.GONE);
            }
        } else if (resultData != null) {
            if(resultCode==2){//重新登录
                if (activity == null || activity.isFinishing()) {
                    LogUtil.debug(TransAccountActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity, "REST_DEVICE_LOGIN");
            }else if(resultCode == 6){//连接超时
                if (activity == null || activity.isFinishing()) {
                    LogUtil.debug(TransAccountActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity, "NOTWORK_TIMEOUT");
            }else{
                ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
            }
        }
        // Every result is logged, success or failure, unless one of the early returns above skips
        // this line.
        LogUtil.info(TransAccountActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
