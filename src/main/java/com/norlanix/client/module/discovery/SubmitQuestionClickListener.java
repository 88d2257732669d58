/*
 * Submit handler for the question screen. It trims the input and rejects empty text with a toast.
 * Otherwise it sends the question, sets result code 10009, hides the keyboard and closes the
 * screen.
 */
package com.norlanix.client.module.discovery;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ToastUtil;

/**
 * 提交
 */
@NBSInstrumented
class SubmitQuestionClickListener implements View.OnClickListener {

    SubmitQuestionClickListener(UserQuestionActivity activity) {
        this.userQuestionActivity = activity;
    }

    private final UserQuestionActivity userQuestionActivity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);// 统计
        // Trimming first means a question made only of spaces counts as empty.
        String content = userQuestionActivity.mEditText.getText().toString().trim();

        if (StringUtils.isEmpty(content)) {
            ToastUtil.showMessage(QilinApplication.getInstance(), "请输入向分析师提问的问题");
        } else {
            userQuestionActivity.startHttpReupest(content);
            // setResult must come before finish() for the caller to receive 10009, and the request
            // is started before either.
            userQuestionActivity.setResult(10009);
            ((InputMethodManager) userQuestionActivity.getSystemService(userQuestionActivity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(userQuestionActivity.mEditText.getWindowToken(), 0); //隐藏软键盘
            userQuestionActivity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
