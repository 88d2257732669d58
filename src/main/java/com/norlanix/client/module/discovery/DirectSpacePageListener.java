/*
 * Keeps a looping image gallery away from its ends. When a page within one image-list length of
 * either end of the adapter is selected, the gallery jumps without animation to the adapter's
 * start position for the same image. It then marks that image's indicator view through the
 * fragment. It reads the fragment's image list, adapter and gallery, so the fragment must fill
 * them before pages are selected.
 */
package com.norlanix.client.module.discovery;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.ListUtils;

/**
 * Jumps back to the middle of the looping gallery near either end and updates the indicator.
 */
@NBSInstrumented
class DirectSpacePageListener implements ViewPager.OnPageChangeListener {
    final DirectSpaceFragment directSpaceFragment;

    DirectSpacePageListener(DirectSpaceFragment f) {
        directSpaceFragment = f;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Also guards the modulo below, which would throw on an empty list.
        if (ListUtils.isEmpty(directSpaceFragment.imageViewList)) {
            NBSEventTraceEngine.onPageSelectedExit();
            return;
        }

        // With 4 images and an adapter count of 400, pages 0 to 4 count as the left edge and pages
        // 396 to 399 as the right edge. Page 397 therefore triggers a jump.
        final boolean leftEdge = position <= directSpaceFragment.imageViewList.size();
        final boolean rightEdge = position >= directSpaceFragment.mDirectSpaceAdapter.getCount()
                - directSpaceFragment.imageViewList.size();

        // Maps the page to its image. Page 397 with 4 images gives key 1.
        final int key = (position) % (directSpaceFragment.imageViewList.size());

        if (leftEdge || rightEdge) {
            // Passing false moves to the page without a scroll animation.
            directSpaceFragment.mGalleryView.setCurrentItem(directSpaceFragment.mDirectSpaceAdapter.getStartPosition(key), false);
        }
        final View view = directSpaceFragment.imageViewList.get(key);
        directSpaceFragment.changeImageView(view);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
