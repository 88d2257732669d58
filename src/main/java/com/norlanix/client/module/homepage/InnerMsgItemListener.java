/*
 * Action handler for an inner message view. A detail click opens the message's title and URL in
 * WebViewActivity, started from the home activity.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.message.InnerMsgViewController;
import com.norlanix.client.model.InnerMsgModel;
import com.norlanix.client.ui.WebViewActivity;

class InnerMsgItemListener implements InnerMsgViewController.ActionListener {
    final HomePageActivity.HomePageActivityCallback parent;
    final HomePageActivity activity;
    /**
     * The message entry whose title and URL are opened on detail click.
     */
    final InnerMsgModel.ItemEntity.ListEntity entry;

    InnerMsgItemListener(HomePageActivity.HomePageActivityCallback parent, HomePageActivity activity, InnerMsgModel.ItemEntity.ListEntity entity) {

        this.parent = parent;
        this.activity = activity;
        this.entry = entity;
    }

    @Override
    public void onDetailClick() {
        WebViewActivity.startActivity(activity, entry.getTitle(), entry.getUrl(), "");
    }

    @Override
    public void onClose() {

    }
}
