package com.norlanix.client.module.discovery;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class LiveViewPagerAdapter extends android.support.v4.view.ak {

    LiveViewPagerAdapter(LiveActivity activity) {
        this.liveActivity = activity;
    }

    private final LiveActivity liveActivity;

    @Override
    public int b() {
        // The page count is the size of viewContainter, which must keep its order while the pager
        // shows it.
        return liveActivity.viewContainter.size();
    }

    /**
     * Removes the view at this position, so viewContainter must not have shifted since that view
     * was added.
     */
    @Override
    public void a(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(liveActivity.viewContainter.get(position));

    }

    @Override
    public Object a(ViewGroup container, int position) {
        ((ViewPager) container).addView(liveActivity.viewContainter.get(position));
        return liveActivity.viewContainter.get(position);
    }

    @Override
    public boolean a(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int a(Object object) {
        return super.a(object);
    }

}
