/*
 * Handles the server result of a feedback submission by its code. Code 0 thanks the user and
 * closes the screen, codes 2 and 6 close the app and open the login screen with a reason string,
 * and any other code reports failure.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.ToastUtil;

class FeedbackResultReceiver implements IResultReceiver {
  final OpinionFeedbackActivity activity;

  FeedbackResultReceiver(OpinionFeedbackActivity opinionFeedbackActivity) {
    this.activity = opinionFeedbackActivity;
  }

  @Override
  public void onReceiveResult(int resultCode, Object result) {
    if (resultCode == 0) {
      ToastUtil.show(QilinApplication.getInstance(), "感谢你的建议");
      this.activity.finish();
    }else if (resultCode == 2){
      BaseActivity.closeApplication();
      LoginActivity.startActivity(this.activity, "REST_DEVICE_LOGIN");
    }else if (resultCode == 6){
      BaseActivity.closeApplication();
      LoginActivity.startActivity(this.activity, "NOTWORK_TIMEOUT");
    }else
    {
      ToastUtil.show(QilinApplication.getInstance(), "反馈失败，请重试");
      ToastUtil.showDefault(QilinApplication.getInstance().getApplicationContext(), "");
    }
  }
}
