/*
 * Handles the response that decides the image on SignSuccessActivity. On success with an
 * after_quickpay image URL, it shows activiy_image, loads the URL into it with Picasso and, for
 * action "url", makes it clickable. In every other case the view is hidden, and a failure code
 * also shows resultData as a toast.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.RegActionModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;
import com.squareup.picasso.Picasso;

class SignSuccessImageReceiver implements IResultReceiver {

    final SignSuccessActivity activity;

    SignSuccessImageReceiver(SignSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {


        // Code 0 means success, and resultData is then cast to RegActionModel. A missing item, a
        // missing after_quickpay entry or an empty URL each fall to the branch that hides the
        // image.
        if (resultCode == 0) {
            final RegActionModel model = (RegActionModel) resultData;
            if (model.getItem() != null && model.getItem().getAfter_quickpay() != null && !TextUtils.isEmpty(model.getItem().getAfter_quickpay().getImg_url())) {
                activity.activiy_image.setVisibility(View.VISIBLE);
                String urlhttp = model.getItem().getAfter_quickpay().getImg_url();
                Picasso.with(activity).load(urlhttp).into(activity.activiy_image);
                // When the action is empty or anything other than "url", the image stays visible
                // but has no click listener.
                if (!TextUtils.isEmpty(model.getItem().getAfter_quickpay().getAction()))
                    if (model.getItem().getAfter_quickpay().getAction().equals("url")) {
                        activity.activiy_image.setOnClickListener(new SignSuccessImageClickListener(this, model));
                    }
            } else {
                activity.activiy_image.setVisibility(View.GONE);
            }
        } else {
            // Concatenating with "" turns a null resultData into the text "null" instead of
            // throwing.
            ToastUtil.showToast(QilinApplication.getInstance(), resultData + "");
            activity.activiy_image.setVisibility(View.GONE);
        }

    }
}
