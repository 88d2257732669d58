/*
 * Click handler for the question screen that dismisses the soft keyboard and then closes the
 * activity, with tracing hooks around both steps.
 */
package com.norlanix.client.module.discovery;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 关闭键盘
 */
@NBSInstrumented
class CloseKeyboardClickListener implements View.OnClickListener {

    CloseKeyboardClickListener(UserQuestionActivity activity) {
        this.userQuestionActivity = activity;
    }

    private final UserQuestionActivity userQuestionActivity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);// 统计
        ((InputMethodManager) userQuestionActivity.getSystemService(userQuestionActivity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(userQuestionActivity.mEditText.getWindowToken(), 0); //隐藏软键盘
        // The keyboard is hidden first, using the edit text's window token while the window still
        // exists; finish() comes after.
        userQuestionActivity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
