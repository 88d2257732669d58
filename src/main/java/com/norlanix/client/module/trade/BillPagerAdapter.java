/*
 * Pages the views held in the activity's viewContainter list: the count is the list size, and each
 * page object is the view itself. instantiateItem adds the view at a position to the pager and
 * destroyItem removes it, so isViewFromObject only needs an identity check.
 */
package com.norlanix.client.module.trade;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class BillPagerAdapter extends PagerAdapter {
    final BillActivity activity;

    BillPagerAdapter(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.viewContainter.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(activity.viewContainter.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(activity.viewContainter.get(position));
        return activity.viewContainter.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * Defers to PagerAdapter, which reports every item as POSITION_UNCHANGED, so
     * notifyDataSetChanged keeps existing pages in place rather than rebuilding them.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

}
