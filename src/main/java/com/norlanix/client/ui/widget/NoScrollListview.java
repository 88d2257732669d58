/*
 * Makes a ListView report the combined height of all its rows, so an enclosing scroller or card
 * does the scrolling. Only the measuring pass differs from a plain ListView.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的ListView：高度撑开到全部条目，放在卡片或外层列表中
 */
public class NoScrollListview extends ListView {

    public NoScrollListview(Context context) {
        super(context);
    }

    public NoScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST height makes the list measure every row, so it never scrolls itself.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged. With AT_MOST, the ListView adds up its row
        // heights and stops at the limit. Shifting by two keeps that limit inside the size bits of
        // a MeasureSpec.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
