/*
 * Splits a list of calendar items into three lists keyed 0, 1 and 2 by position. It then copies
 * out one group, or one item's contexts, for display. Each getter returns a new ArrayList, so
 * callers can change it without touching the map or the item.
 */
package com.norlanix.client.util;

import com.norlanix.client.model.GetFinanceCalendarModel.ItemBean;
import com.norlanix.client.model.GetFinanceCalendarModel.ItemBean.ContextsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 金融日历数据分组
 */
public class FinanceCalendarGroups {

    private static final String TAG = FinanceCalendarGroups.class.getSimpleName();

    /**
     * ItemBean列表数据进行集合整理，每5条一组，分为3组
     */
    public static Map<Integer, ArrayList<ItemBean>> groupItems(ArrayList<ItemBean> mData) {

        Map<Integer, ArrayList<ItemBean>> groupItems = new HashMap<>();
        ArrayList<ItemBean> firstDay = new ArrayList<>();
        ArrayList<ItemBean> secondDay = new ArrayList<>();
        ArrayList<ItemBean> thirdDay = new ArrayList<>();

        // Indices 0–4 go to key 0, 5–9 go to key 1 and every later index goes to key 2. So 12
        // items give sizes 5, 5 and 2, and a short list leaves later groups empty.
        for (int i = 0; i < mData.size(); i++) {
            if (i < 5) {
                firstDay.add(mData.get(i));
            } else if (i >= 5 && i < 10) {
                secondDay.add(mData.get(i));
            } else {
                thirdDay.add(mData.get(i));
            }
        }

        groupItems.put(0, firstDay);
        groupItems.put(1, secondDay);
        groupItems.put(2, thirdDay);
        return groupItems;
    }

    /**
     * 之前groupItems分好组的列表数据取指定的组
     */
    public static ArrayList<ItemBean> getGroup(int position, Map<Integer, ArrayList<ItemBean>> groupItems) {

        ArrayList<ItemBean> data = new ArrayList<>();
        // position must be 0, 1 or 2, the only keys groupItems puts in the map.
        data.addAll(groupItems.get(position));
        return data;
    }

    /**
     * 当前显示天的金融日历时间列表
     */
    public static ArrayList<ContextsBean> getContextsAt(int position, ArrayList<ItemBean> data) {

        ArrayList<ContextsBean> data_one = new ArrayList<>();
        // position must be a valid index into data.
        data_one.addAll(data.get(position).getContexts());
        return data_one;
    }

}
