/*
 * Reports the result of a registration code request. Code 0 shows a success toast; any other code
 * shows the result text, or a default failure message when that text is empty. Every result is
 * then logged.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class RegisterCodeResultReceiver implements IResultReceiver {
  final RegisterActivity activity;

  RegisterCodeResultReceiver(RegisterActivity registerActivity) {
    this.activity = registerActivity;
  }

  @Override
  public void onReceiveResult(int resultCode, Object result) {
    if (resultCode == 0) {
      ToastUtil.show(QilinApplication.getInstance(), "验证码发送成功");
    } else {
      ToastUtil.show(
        QilinApplication.getInstance(),
        TextUtils.isEmpty(new StringBuilder().append(result).toString()) ? "验证码发送失败"
          : new StringBuilder().append(result).toString());
    }
    LogUtil.log(
      RegisterActivity.TAG,
      "resultCode::: " + resultCode + "resultData ::: "
        + new StringBuilder().append(result).toString());
  }
}
