/*
 * Builds home page card templates from a batch of news items and hands them to the activity's
 * handler as message 5002, bundled with the load-more flag.
 */
package com.norlanix.client.module.homepage;

import android.os.Bundle;
import android.os.Message;

import com.norlanix.client.model.HomePageCardTemplateModel;
import com.norlanix.client.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

class NewsTemplateRunnable implements Runnable {
    final HomePageActivity activity;

    final List newsList;

    final boolean loadMore;

    NewsTemplateRunnable(HomePageActivity activity, List newsList, boolean loadMore) {
        this.activity = activity;
        this.newsList = newsList;
        this.loadMore = loadMore;
    }

    @Override
    public void run() {
        // Reads the section date of the last cached item, so cacheNewsList must not be empty.
        // NoticeListReceiver appends each batch to it before dispatching.
        ArrayList<HomePageCardTemplateModel> templates = NoticeSectionBuilder.buildHomePageCards(newsList, loadMore,
                activity.cacheNewsList.get(activity.cacheNewsList.size() - 1)
                        .getCurrentSectionDate());
        for (HomePageCardTemplateModel model : templates) {
            LogUtil.info(HomePageActivity.TAG, "template id =======  " + model.getTemplateId());
        }
        // Any queued 5002 message is dropped first, so only this newest batch stays pending.
        activity.mHandler.removeMessages(5002);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MESSAGE_KEY_LIST", templates);
        bundle.putBoolean("MESSAGE_KEY_LOADMORE", loadMore);
        // The Bundle becomes the message's obj, not its data Bundle.
        Message msg = activity.mHandler.obtainMessage(5002, bundle);
        activity.mHandler.sendMessage(msg);
    }
}
