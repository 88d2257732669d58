/*
 * Listens to the discovery banner pager and keeps its looping gallery away from both ends. When a
 * page near either end is selected, it moves the pager, without animation, to the start position
 * the adapter gives for the same banner. It then passes that banner's view to the fragment. It
 * reads the fragment's imageViewList, mGalleryAdapter and mGalleryView directly, so those must be
 * set before paging starts.
 */
package com.norlanix.client.module.discovery;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.ListUtils;

/**
 * Page listener of the discovery banner: near either end of the looping gallery it jumps back to
 * the middle, and it marks the dot of the banner shown.
 */
@NBSInstrumented
class BannerDiscoveryPageListener implements ViewPager.OnPageChangeListener {
    final BannerDiscoveryFragment fragment;

    BannerDiscoveryPageListener(BannerDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // With no banners, the modulo below would divide by zero, so the method returns first; the
        // trace exit still runs on this path.
        if (ListUtils.isEmpty(fragment.imageViewList)) {
            NBSEventTraceEngine.onPageSelectedExit();
            return;
        }
        final int size = fragment.imageViewList.size();
        // Example: with 4 banners and an adapter count of 1000, positions 0 to 4 and 996 to 999
        // jump back, while positions 5 to 995 stay where they are.
        if (position <= size || position >= fragment.mGalleryAdapter.getCount() - size) {
            fragment.mGalleryView.setCurrentItem(fragment.mGalleryAdapter.getStartPosition(position % size), false);
        }
        // position % size maps any page to its banner; for example, page 9 with 4 banners is
        // banner 1.
        final View view = fragment.imageViewList.get(position % size);
        fragment.changeImageView(view);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
