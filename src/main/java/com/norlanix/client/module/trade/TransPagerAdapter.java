/*
 * Serves TransAccountActivity's prebuilt page views to a ViewPager. The page count is the size of
 * viewContainter. A page is attached by adding the view at that index to the pager and detached by
 * removing it. The view itself serves as the page key.
 */
package com.norlanix.client.module.trade;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class TransPagerAdapter extends PagerAdapter {
    final TransAccountActivity transAccountActivity;

    TransPagerAdapter(TransAccountActivity transAccountActivity) {
        this.transAccountActivity = transAccountActivity;
    }

    @Override
    public int getCount() {
        return transAccountActivity.viewContainter.size();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(transAccountActivity.viewContainter.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(transAccountActivity.viewContainter.get(position));
        // Returning the view it just added lets isViewFromObject match it by identity.
        return transAccountActivity.viewContainter.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Reference equality is enough because the key object is the page view itself.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default implementation reports POSITION_UNCHANGED, so pages already created keep
        // their views even after notifyDataSetChanged.
        return super.getItemPosition(object);
    }
}
