/*
 * Send button handler. Empty input only shows a toast. Otherwise the text is sent as a question,
 * the input box is cleared and the interaction list is reloaded.
 */
package com.norlanix.client.module.discovery;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.ToastUtil;

@NBSInstrumented
class SendMessageClickListener implements View.OnClickListener {
    final LiveActivity activity;

    SendMessageClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        if (!TextUtils.isEmpty(activity.inputText.getText())) {
            // Text starting with @ is a reply: the "@nickname " prefix is stripped when present
            // and the rest is sent with parentId. For example, with nickname abc, "@abc hi" sends
            // "hi". If the text starts with @ but not with that exact prefix, it is sent whole.
            if (activity.inputText.getText().toString().startsWith("@")) {
                String prefix = "@" + activity.nickname + " ";
                String text = activity.inputText.getText().toString();
                String content = text.startsWith(prefix) ? text.substring(prefix.length()) : text;
                activity.startQuestionHttpReupest(content, activity.parentId);
            } else {
                activity.startQuestionHttpReupest(activity.inputText.getText().toString());
            }
            activity.inputText.setText("");
            activity.startGetLiveInteractionList(2, 0, true);
        } else {
            ToastUtil.show(activity, "请输入内容!");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
