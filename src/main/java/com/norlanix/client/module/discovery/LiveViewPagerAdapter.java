/*
 * Pager adapter over the prebuilt views in LiveActivity.viewContainter; each page's view is also
 * its key object.
 */
package com.norlanix.client.module.discovery;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class LiveViewPagerAdapter extends android.support.v4.view.PagerAdapter {

    LiveViewPagerAdapter(LiveActivity activity) {
        this.liveActivity = activity;
    }

    private final LiveActivity liveActivity;

    @Override
    public int getCount() {
        return liveActivity.viewContainter.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(liveActivity.viewContainter.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(liveActivity.viewContainter.get(position));
        // Returning the view itself lets isViewFromObject match pages by identity.
        return liveActivity.viewContainter.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // The inherited default reports POSITION_UNCHANGED, so notifyDataSetChanged does not
        // rebuild pages that already exist.
        return super.getItemPosition(object);
    }

}
