/*
 * Handles the banner list result and decides which activity windows to open. A result with code 0,
 * a non-empty list and an image URL on its first item posts ACTIVITY_LIVE. It then either opens
 * the getOnceActivity item at once or opens every item whose delay has elapsed. A code-0 result
 * that fails those checks posts ACTIVITY_NULL, and other result codes do nothing.
 */
package com.norlanix.client.ui;

import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.BannerListModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.ListUtils;

import de.greenrobot.event.EventBus;

class BannerLoadCallback implements IResultReceiver {

    final MainActivity activity;

    BannerLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (0 == resultCode) {
            BannerListModel model = (BannerListModel) resultData;
            if (model != null && model.getItem() != null && !ListUtils.isEmpty(model.getItem()) && model.getItem().get(0).getImg_url() != null) {
                String timeOpenActivity = CacheFacade.getTimeOpenActivity(activity);
                // The cached open time is in the same milliseconds as
                // DateUtils.currentTimeMillis(), and a non-numeric value throws
                // NumberFormatException.
                long timeOpen = Long.parseLong(timeOpenActivity);
                EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.ACTIVITY_LIVE));
                String activityUrl = CacheFacade.getActivityUrl(QilinApplication.getInstance().getApplicationContext());
                if (activity.getOnceActivity(model) != -1) {
                    // An image that differs from the cached activity URL opens immediately with
                    // true, and a matching URL falls back to the timed check.
                    if (!model.getItem().get(activity.getOnceActivity(model)).getImg_url().equals(activityUrl)) {
                        activity.initActivityWindow(model, activity.getOnceActivity(model), true);
                    } else {
                        // 时间显示方式为秒的方法
                        for (int i = 0; i < model.getItem().size(); i++) {
                            // A time of -1 skips the item, and other values are seconds multiplied
                            // by 1000. For example, time 30 against 45000 ms elapsed gives 45000
                            // >= 30000, so that window opens with false.
                            if (Integer.parseInt(model.getItem().get(i).getTime()) != -1) {
                                boolean showMax = (DateUtils.currentTimeMillis() - timeOpen) >= (Long.parseLong(model.getItem().get(i).getTime()) * 1000);
                                if (showMax)
                                    activity.initActivityWindow(model, i, false);
                            }
                        }
                    }
                } else {
                    // 时间显示方式为秒的方法
                    for (int i = 0; i < model.getItem().size(); i++) {
                        // This is the same timed check as above, but this branch also posts
                        // ACTIVITY_NULL afterwards, following the earlier ACTIVITY_LIVE.
                        if (Integer.parseInt(model.getItem().get(i).getTime()) != -1) {
                            boolean showMax = (DateUtils.currentTimeMillis() - timeOpen) >= (Long.parseLong(model.getItem().get(i).getTime()) * 1000);
                            if (showMax)
                                activity.initActivityWindow(model, i, false);
                        }
                    }
                    EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.ACTIVITY_NULL));
                }
            } else {
                EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.ACTIVITY_NULL));
            }
        }
    }
}
