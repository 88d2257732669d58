/*
 * Shows a toast for the question-submit response: a success prompt on result code 0, otherwise the
 * text the server returned.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ToastUtil;

/**
 * 提交后服务端Result
 */
class QuestionSubmitReceiver implements IResultReceiver {

    QuestionSubmitReceiver(UserQuestionActivity activity) {
        this.userQuestionActivity = activity;
    }

    private final UserQuestionActivity userQuestionActivity;

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if(resultCode==0){
            ToastUtil.showMessage(QilinApplication.getInstance(), "提问成功，请耐心等待分析师回复");
        }else {
            // The failure text is the string form of resultData; when StringUtils.isEmpty finds it
            // empty, a fixed prompt to try again is shown instead.
            ToastUtil.showMessage(QilinApplication.getInstance(), StringUtils.isEmpty(resultData + "")
                    ? "提问失败请重试"
                    : resultData+"");
        }
    }
}
