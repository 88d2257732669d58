/*
 * Handles news-list responses for NewsListFragment. When isRefresh is false, a non-empty result
 * replaces mItem, copies its first five items into mItemFive, resets mNewsPage to 1 and shows
 * those five in mNewsAdapter. When isRefresh is true, the page is appended to the adapter instead.
 * Pull-list states go out as EventBus events. A failure shows a toast with the returned message,
 * or a network-error text when there is none.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.R;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.NoticeListModel;
import com.norlanix.client.model.PullRefreshEventCallBackModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.PullListMaskController.ListViewState;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

class NewsListResultReceiver implements IResultReceiver{
    final NewsListFragment fragment;
    final boolean isRefresh;

    NewsListResultReceiver(NewsListFragment fragment,boolean isRefresh){
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }


    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if(resultCode==0){
            NoticeListModel model = (NoticeListModel) resultData;
            if(model!=null && model.getItem() != null && !ListUtils.isEmpty(model.getItem())){
                if(!isRefresh){
                    // mItem keeps the whole response while the adapter shows only mItemFive.
                    fragment.mItem.clear();
                    fragment.mItem.addAll(model.getItem());

                    // Keep at most the first five news items for the short list
                    fragment.mItemFive.clear();
                    // For example, 3 items give a three-item mItemFive, and 12 items give items 0
                    // to 4.
                    for (int i = 0; i < 5 && i < fragment.mItem.size(); i++) {
                        fragment.mItemFive.add(fragment.mItem.get(i));
                    }
                    fragment.flag = true;
                        // Paging starts again from 1 whenever the list is replaced.
                        fragment.mNewsPage = 1;
                        fragment.mNewsListFiveFlag = true;
                        fragment.mNewsAdapter.addAll(fragment.mItemFive);
                }else{
                    fragment.mNewsAdapter.addMore((ArrayList) model.getItem());
                }
                // Any non-empty response, whether it replaces or appends, posts
                // LIST_NORMAL_HAS_MORE.
                EventBus.getDefault().post(new PullRefreshEventCallBackModel(ListViewState.LIST_NORMAL_HAS_MORE));
            }else{
                // Only an empty appended page ends paging; an empty replacing response posts no
                // state and keeps the current items.
                if(isRefresh){
                    EventBus.getDefault().post(new PullRefreshEventCallBackModel(ListViewState.LIST_NO_MORE));
                }
            }
        }else{
            // A non-null resultData on failure is cast to String and shown as the message, so it
            // must be a String here.
            if(resultData == null ){
                ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), R.string.hint_network_error);
            }else{
                ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
            }
            // Retry is posted only for appended pages; a failed replacing request shows only the
            // toast.
            if(isRefresh){
                EventBus.getDefault().post(new PullRefreshEventCallBackModel(ListViewState.LIST_RETRY));
            }
        }
    }
}
