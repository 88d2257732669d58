/*
 * Keeps the banner card's looping gallery within its middle range and shows the image view that
 * matches each selected page.
 */
package com.norlanix.client.module.homepage;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.norlanix.client.util.ListUtils;

class BannerCardPageListener implements ViewPager.OnPageChangeListener {
    final BannerCardFragment fragment;
    BannerCardPageListener(BannerCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if(ListUtils.isEmpty(fragment.imageViewList)){
            return;
        }
        // Pages within one list length of either end count as edges, and there the pager jumps
        // without animation to the adapter's start position, moving the user away from the real
        // ends.
        boolean atStart = position <= fragment.imageViewList.size();
        boolean atEnd = position >= fragment.mGalleryAdapter.getCount() - fragment.imageViewList.size();
        if (atStart || atEnd) {
            int start = fragment.mGalleryAdapter.getStartPosition(0); // reposition to faked
            // position
            fragment.mGalleryView.setCurrentItem(start, false);
            position = start;
        }
        // Maps the fake position onto the list. For example, page 7 with 3 images gives 7 % 3 = 1,
        // the second view.
        int realPosition = position % fragment.imageViewList.size();
        View v = fragment.imageViewList.get(realPosition);
        fragment.changeImageView(v);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
