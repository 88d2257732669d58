/*
 * Handles the banner list result. Only result code 0 is processed, and only when the list is
 * non-empty and its first item has an image URL.
 */
package com.norlanix.client.ui;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.BannerListModel;
import com.norlanix.client.util.ListUtils;

class BannerCallback implements IResultReceiver {

    final MainActivity activity;

    BannerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (0 == resultCode) {
            BannerListModel model = (BannerListModel) resultData;
            if (model != null && model.getItem() != null && !ListUtils.isEmpty(model.getItem()) && model.getItem().get(0).getImg_url() != null) {
                // A value of -1 skips the window. Otherwise getOnceActivity is called a second
                // time to get the index, and that item's window opens with true.
                if (activity.getOnceActivity(model) != -1)
                    activity.initActivityWindow(model, activity.getOnceActivity(model), true);
            }
        }
    }
}
