/*
 * Completion callback for the Qiniu upload of a new profile image. On success it parses the JSON
 * reply into a QiniuImageUrlModel and stores the returned URL as the user's head image. It then
 * reloads the activity's data, hides the progress view and shows a success toast. On failure it
 * hides the view and shows a retry toast.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.model.QiniuImageUrlModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.lang.reflect.Type;

import org.json.JSONObject;

@NBSInstrumented
class MyAccountQiniuUploadHandler implements UpCompletionHandler {
    final MyAccountActivity activity;

    MyAccountQiniuUploadHandler(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo response, JSONObject json) {
        if (response.isOK()) {
            Gson gson = new Gson();
            // The TypeToken subclass keeps QiniuImageUrlModel as a runtime type that Gson can
            // parse into.
            Type type = new QiniuImageUrlTypeToken(this).getType();
            // gson is always a Gson here, so the instrumented fromJson branch runs. The JSONObject
            // is turned into text first because Gson parses strings.
            QiniuImageUrlModel imageModel = (QiniuImageUrlModel) (!(gson instanceof Gson) ? gson.fromJson(json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(json) : json.toString(), type) : NBSGsonInstrumentation.fromJson(gson, json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(json) : json.toString(), type));
            // 修改用户头像成功
            UserInfoManager.getInstance().updateHeadImageUrl(imageModel.getItem().getImgUrl());
            // The URL is saved before initData, so any read of the user info there sees the new
            // image.
            activity.initData();
            activity.mPullRefreshView.setVisibility(View.INVISIBLE);
            ToastUtil.show(QilinApplication.getInstance(), "头像已上传");
        } else {
            // The view is hidden on both paths, so it never stays visible after the upload
            // finishes.
            activity.mPullRefreshView.setVisibility(View.INVISIBLE);
            ToastUtil.show(QilinApplication.getInstance(), "头像修改失败，请重试");
        }
    }
}
