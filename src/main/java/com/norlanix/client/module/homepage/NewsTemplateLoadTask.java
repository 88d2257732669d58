/*
 * Turns a batch of news items into commodity card templates and hands them to the activity's
 * handler as message 80002. NoticeSectionBuilder receives the batch, the loadMore flag and the
 * section date of the last cached news entry. Any pending 80002 is dropped first, so only the
 * newest result stays queued.
 */
package com.norlanix.client.module.homepage;

import android.os.Bundle;
import android.os.Message;

import com.norlanix.client.model.CommdityCardTemplateModel;
import com.norlanix.client.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * process数据
 *
 */
@SuppressWarnings("unchecked")
class NewsTemplateLoadTask implements Runnable {

    final CommodityDetailActivity activity;

    final List list;

    final boolean loadMore;

    NewsTemplateLoadTask(CommodityDetailActivity activity, List list,
            boolean loadMore) {
        this.activity = activity;
        this.list = list;
        this.loadMore = loadMore;
    }

    @Override
    public void run() {
        // The last cached entry is read, so cacheNewsList must hold at least one item when this
        // runs.
        ArrayList<CommdityCardTemplateModel> notice_list = NoticeSectionBuilder
                .buildCommodityCards(list, loadMore,
                        activity.cacheNewsList.get(activity.cacheNewsList
                                .size() - 1).getCurrentSectionDate());
        for (CommdityCardTemplateModel mediamodel : notice_list) {
            LogUtil.i(CommodityDetailActivity.TAG, "template id =======  " + mediamodel.getTemplateId());
        }
        activity.mHandler.removeMessages(80002);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MESSAGE_KEY_LIST", notice_list);
        bundle.putBoolean("MESSAGE_KEY_LOADMORE", loadMore);
        // The Bundle travels as msg.obj, not as the message's data Bundle, so the handler must
        // read it from obj.
        Message msg = activity.mHandler.obtainMessage(80002, bundle);
        activity.mHandler.sendMessage(msg);

    }

}
