/*
 * Receives the promotion reply for OpenAccountSuccessActivity and drives its activiy_image view.
 * On code 0, with an item, an after_quickpay entry and a non-empty image URL, the image is shown
 * and loaded with Picasso. It also becomes clickable when the action is "url". Other successful
 * replies, and every error, hide the image; errors also toast resultData.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.RegActionModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;
import com.squareup.picasso.Picasso;

/**
 * 获取开户成功的图片
 */

class OpenAccountSuccessImageResultReceiver implements IResultReceiver {
     final OpenAccountSuccessActivity activity;

    OpenAccountSuccessImageResultReceiver(OpenAccountSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            RegActionModel openModel = (RegActionModel) resultData;
            // The && checks run left to right, so getAfter_quickpay and getImg_url are only called
            // on non-null objects.
            if (openModel.getItem() != null &&openModel.getItem().getAfter_quickpay() != null&&!TextUtils.isEmpty(openModel.getItem().getAfter_quickpay().getImg_url())){
                activity.activiy_image.setVisibility(View.VISIBLE);
                String imageUrlUrl = openModel.getItem().getAfter_quickpay().getImg_url();
                Picasso.with(activity).load(imageUrlUrl).into(activity.activiy_image);
                // With any other or empty action, the image is shown but gets no click listener
                // here.
                if (!TextUtils.isEmpty(openModel.getItem().getAfter_quickpay().getAction()) && openModel.getItem().getAfter_quickpay().getAction().equals("url")){
                    activity.activiy_image.setOnClickListener(new OpenAccountSuccessImageClickListener(this, openModel));
                }
            }else {
                activity.activiy_image.setVisibility(View.GONE);
            }
        }else {
            // The empty-string prefix turns resultData into text, so a null value shows as "null".
            ToastUtil.showToast(QilinApplication.getInstance(),""+resultData);
            activity.activiy_image.setVisibility(View.GONE);
        }
    }
}
