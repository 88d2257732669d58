/*
 * Receives the finance-calendar response and regroups its items with
 * FinanceCalendarGroups.groupItems into the fragment's map. It then calls startHttpData and
 * initOneShow and publishes the new map in a DATAS event. A non-zero code, a null model or a null
 * item list does nothing, so the old map stays as it was.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.GetFinanceCalendarModel;
import com.norlanix.client.model.PullNewsCalendarFragmentModel;
import com.norlanix.client.model.PullNewsCalendarFragmentModel.types;
import com.norlanix.client.util.FinanceCalendarGroups;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

class NewsListCalendarDataReceiver implements IResultReceiver{
    final NewsListFragment fragment;

    NewsListCalendarDataReceiver(NewsListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if(resultCode==0){
            GetFinanceCalendarModel model = (GetFinanceCalendarModel) resultData;
            if(model!=null && model.getItem() != null ){
                // clear() empties the old map object itself, including for any other holder of
                // that reference, before the field points to the new grouping.
                fragment.map.clear();
                fragment.map = FinanceCalendarGroups.groupItems((ArrayList) model.getItem());
                // Both calls run after the map is replaced, so they see the new grouping.
                fragment.startHttpData();
                fragment.initOneShow();
                EventBus.getDefault().post(new PullNewsCalendarFragmentModel(types.DATAS,fragment.map));
            }
        }
    }
}
