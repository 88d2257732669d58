package com.norlanix.client.util;

import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Sizes a list that sits inside a scrolling card, where it can't scroll itself, to the full
 * height of its rows plus its vertical padding, so every row shows. A list without an adapter is
 * left as it is.
 */
public class ListViewHelper {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null || listView.getAdapter() == null) {
            return;
        }
        int height = ListUtils.getListViewHeight(listView)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        listView.setLayoutParams(params);
    }

    public static void adjustHeight(ListView listView) {
        setListViewHeightBasedOnChildren(listView);
    }
}
