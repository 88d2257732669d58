/*
 * Pages through a fixed list of prebuilt views, adding a page's view when ViewPager asks for it
 * and removing it when destroyed. Each instantiated page gets a close listener on its big_image
 * child that finishes the stored activity. saveState returns null and restoreState does nothing,
 * so no pager state is kept.
 */
package com.norlanix.client.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norlanix.client.R;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

  private List<View> pages;

  /**
   * Package-visible so ImagePageCloseClickListener can finish it.
   */
  Activity activity;

  public ImagePagerAdapter(List<View> pages, Activity activity) {
    this.pages = pages;
    this.activity = activity;
  }

  /**
   * Removes by position in the list, so the list must not be reordered while pages are attached.
   */
  @Override
  public void destroyItem(View container, int position, Object object) {
    ((ViewPager) container).removeView(pages.get(position));
  }

  @Override
  public void startUpdate(View container) {

  }

  @Override
  public int getCount() {
    // A null list gives zero pages.
    return pages != null ? pages.size() : 0;
  }

  /**
   * The view from the list is itself the page key that isViewFromObject compares.
   */
  @Override
  public Object instantiateItem(View container, final int position) {
    ((ViewPager) container).addView(pages.get(position), 0);
    // A new listener is set each time the page is instantiated, replacing the previous one.
    pages.get(position).findViewById(R.id.big_image).setOnClickListener(new ImagePageCloseClickListener(this));
    return pages.get(position);
  }

  @Override
  public boolean isViewFromObject(View arg0, Object arg1) {
    return arg0 == arg1;
  }

  @Override
  public void restoreState(Parcelable arg0, ClassLoader arg1) {

  }

  @Override
  public Parcelable saveState() {
    return null;
  }

  @Override
  public void finishUpdate(View arg0) {

  }
}
