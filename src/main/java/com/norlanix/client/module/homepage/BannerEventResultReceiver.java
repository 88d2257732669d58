/*
 * Applies the hot-activity list response to the event banner by hiding or showing the banner area
 * and choosing a single-event layout or the gallery. It posts IMPORTENT_NEWS_3 when nothing is
 * shown and IMPORTENT_NEWS_4 when the banner is shown.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.GlobalEventModel;
import com.norlanix.client.model.HotActivityListModel;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ViewUtils;

import de.greenrobot.event.EventBus;

class BannerEventResultReceiver implements IResultReceiver {
    final BannerEventFragment fragment;

    BannerEventResultReceiver(BannerEventFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onReceiveResult(int resultCode, Object arg1) {
        int size = 0;
        // Code 0 means success, and arg1 is then cast to HotActivityListModel. A null model, a
        // null list or zero items are handled like a failure.
        if (resultCode == 0) {
            HotActivityListModel activityListModel = (HotActivityListModel) arg1;

            if (activityListModel == null || activityListModel.getItem() == null || activityListModel.getItem().size() == 0) {
                ViewUtils.setViewVisibility(fragment.mLinearLayout, View.GONE);
                EventBus.getDefault().post(new GlobalEventModel(GlobalEventModel.types.IMPORTENT_NEWS_3));
            } else {
                LogUtil.i(BannerEventFragment.TAG, "bannerevent.getItem() size ======== " + activityListModel.getItem().size());
                size = activityListModel.getItem().size();
                // Exactly one item uses the static event layout and hides the gallery, while two
                // or more items go to the paged gallery.
                if (size == 1) {
                    ViewUtils.setViewVisibility(fragment.mEventLinear, View.VISIBLE);
                    ViewUtils.setViewVisibility(fragment.mGalleryView, View.GONE);
                    fragment.initSingleEventData(activityListModel.getItem());
                } else {
                    ViewUtils.setViewVisibility(fragment.mEventLinear, View.GONE);
                    ViewUtils.setViewVisibility(fragment.mGalleryView, View.VISIBLE);
                    fragment.addViewData(activityListModel.getItem());
                }
                ViewUtils.setViewVisibility(fragment.mLinearLayout, View.VISIBLE);
                EventBus.getDefault().post(new GlobalEventModel(GlobalEventModel.types.IMPORTENT_NEWS_4));
            }

        } else {
            ViewUtils.setViewVisibility(fragment.mLinearLayout, View.GONE);
            EventBus.getDefault().post(new GlobalEventModel(GlobalEventModel.types.IMPORTENT_NEWS_3));
        }
    }
}
