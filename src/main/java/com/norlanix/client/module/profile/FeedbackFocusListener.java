/*
 * Manages the feedback box hint by focus. Gaining focus clears the hint, and losing focus puts the
 * prompt back only when the typed text is empty after trimming.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;
import android.view.View;

class FeedbackFocusListener implements View.OnFocusChangeListener {
  final OpinionFeedbackActivity activity;

  FeedbackFocusListener(OpinionFeedbackActivity opinionFeedbackActivity) {
    this.activity = opinionFeedbackActivity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus){
      this.activity.contentText.setHint("");// 设置提示文本
    }
    else if (TextUtils.isEmpty(this.activity.contentText.getText().toString().trim()))
      this.activity.contentText.setHint("请输入反馈详情，或微信扫描二维码关注公众号联络我们");// 反馈提示
  }
}
