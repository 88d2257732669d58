package com.norlanix.client.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * ViewPager inside a scrolling parent: while a finger is on the pager the parent is asked not to
 * take the touch, so horizontal swipes reach the pages.
 */
public class MyViewPager extends ViewPager {

    private ViewGroup nestedParent;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedpParent(ViewGroup parent) {
        this.nestedParent = parent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (nestedParent != null) {
            int action = ev.getAction();
            boolean down = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
            nestedParent.requestDisallowInterceptTouchEvent(down);
        }
        return super.dispatchTouchEvent(ev);
    }
}
