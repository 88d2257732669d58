/*
 * Handles the banner list response for the banner card. A successful, non-empty list goes to the
 * fragment and the banner is shown; anything else hides the banner.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.BannerListModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.ToastUtil;
import com.norlanix.client.util.ViewUtils;

class BannerCardResultReceiver implements IResultReceiver {
    final BannerCardFragment fragment;
    BannerCardResultReceiver(BannerCardFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onReceiveResult(int resultCode, Object arg1) {
        // Result code 0 is the success path. arg1 is then cast to BannerListModel, so any other
        // non-null type throws ClassCastException.
        if (resultCode == 0) {
            final BannerListModel bannerListModel = (BannerListModel) arg1;
            if (bannerListModel != null && bannerListModel.getItem() != null && !ListUtils.isEmpty(bannerListModel.getItem())) {
                LogUtil.i(BannerCardFragment.TAG, "banner.getItem() size ======== "
                        + bannerListModel.getItem().size());
                fragment.addViewData(bannerListModel.getItem());
                ViewUtils.setViewVisibility(fragment.mBannerView, View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility(fragment.mBannerView, View.GONE);
            }
        } else {
            // On failure, a toast asking the user to retry later appears only when no result
            // object came back. The banner is hidden either way.
            if (arg1 == null) {
                ToastUtil.show(
                        QilinApplication.getInstance()
                                .getApplicationContext(), "网络不给力，请稍后再试");
            }
            ViewUtils.setViewVisibility(fragment.mBannerView, View.GONE);
        }
    }
}
