/*
 * Feeds banner pages to a ViewPager from the adapter's own copy of the banner items, repeated many
 * times over so the pager can be swiped far in either direction. Each page position maps back to
 * an item by remainder. getStartPosition gives a starting index in the middle of that range.
 * instantiateItem builds a page whose image loads through the shared image loader and whose tap
 * opens the item's link.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlanix.client.R;
import com.norlanix.client.model.BannerListModel;
import com.norlanix.client.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerListAdapter extends PagerAdapter {

    // the page count is multiplied so the banner can be paged endlessly
    public static final int VIRTUAL_MULTIPLIER = 10000;
    private static final String TAG = "BannerListAdapter";

    Context context;
    private LayoutInflater inflater;
    private List<BannerListModel.ItemEntity> items;

    private DisplayImageOptions displayOptions;

    public BannerListAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = new ArrayList<BannerListModel.ItemEntity>();
        // Images are cached in memory and on disk, and EXIF orientation is applied, so a banner
        // repeated across the range can be served from cache.
        this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list don't
     * show here; a null argument makes addAll throw.
     */
    public void setItems(List<BannerListModel.ItemEntity> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With 3 items this reports 30,000 pages. An empty list reports 0, so the pager never asks
        // instantiateItem for a page while getItem would return null.
        return items == null || ListUtils.isEmpty(items) ? 0 : items.size() * VIRTUAL_MULTIPLIER;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough,
        // and destroyItem can cast the key back to a View.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BannerListModel.ItemEntity entity = getItem(position);
        View view = inflater.inflate(R.layout.listitem_banner_focus, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.focus_item_img);
        String ssurl = entity.getNew_img_url();
        ImageLoader.getInstance().displayImage(ssurl, imageView, displayOptions, new BannerImageLoadingListener(this, imageView));
        view.setOnClickListener(new BannerClickListener(this, entity));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getStartPosition(int inPos){
        // Half the range is items.size() * 5000, always a multiple of the size, so the start page
        // maps to item inPos % size. With 3 items and inPos 1: 15,000 + 1 = 15,001, and 15,001 % 3
        // = 1.
        return ListUtils.isEmpty(items) ? 0 : ((items.size() * VIRTUAL_MULTIPLIER) / 2) + inPos;
    }

    public BannerListModel.ItemEntity getItem(int position){
        // Example: position 15,004 with 3 items gives index 15,004 % 3 = 1.
        return ListUtils.isEmpty(items) ? null : items.get(position % items.size());
    }

}
