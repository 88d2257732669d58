/*
 * setData replaces the adapter's own copy of the items, and every virtual page maps to an item by
 * position modulo the item count. instantiateItem inflates a page, loads its image with a
 * placeholder listener and, for a running activity, starts a countdown timer kept in the page's
 * tag. destroyItem cancels that timer before removing the page, so timers live only as long as
 * their pages.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlanix.client.R;
import com.norlanix.client.model.HotActivityListModel;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping pager of the hot activities: image, title and, while the activity runs, the time left.
 * A tap opens the activity's page.
 */
public class BannerGalleryAdapter extends PagerAdapter {

    static final String TAG = BannerGalleryAdapter.class.getSimpleName();
    // Large virtual page count so the gallery can be swiped endlessly
    private static final int LOOP_MULTIPLIER = 10000;

    Context context;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;
    private List<HotActivityListModel.ItemBean> items = new ArrayList<HotActivityListModel.ItemBean>();

    public BannerGalleryAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The same options serve every page: images are cached in memory and on disk and rotated
        // by their EXIF data.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    public void setData(List<HotActivityListModel.ItemBean> list) {
        // Copies the entries, so later changes to the caller's list reach the pager only through
        // another setData.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With 3 items the pager has 30,000 pages; with none it has 0, so instantiateItem never
        // runs its modulo on an empty list.
        return ListUtils.isEmpty(items) ? 0 : items.size() * LOOP_MULTIPLIER;
    }

    /**
     * A page in the middle of the range showing item position, so the gallery can be swiped both
     * ways.
     */
    public int getStartPosition(int position) {
        // size * 5000 is a multiple of size, so the returned page shows item position: with 3
        // items and position 1, 15000 + 1 = 15001, and 15001 % 3 = 1.
        return ListUtils.isEmpty(items) ? 0 : items.size() * LOOP_MULTIPLIER / 2 + position;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Virtual page to real item: page 15001 of 3 items is item 1.
        HotActivityListModel.ItemBean item = items.get(position % items.size());
        View view = inflater.inflate(R.layout.listitem_banner_event, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.banner_event_item_img);
        TextView titleView = (TextView) view.findViewById(R.id.banner_event_item_title);
        TextView timeView = (TextView) view.findViewById(R.id.banner_event_item_time);
        titleView.setText(item.getTitle());
        ImageLoader.getInstance().displayImage(item.getImg_url(), imageView, displayOptions,
                new PlaceholderImageListener(this, imageView));
        // The time left is computed once, when the page is created; the timer then counts it down
        // in 1000 ms steps. No positive end time, or one already passed, hides the time view.
        long left = item.getEndTime() - DateUtils.currentTimeMillis();
        if (item.getEndTime() > 0 && left > 0) {
            timeView.setVisibility(View.VISIBLE);
            CountdownTextTimer timer = new CountdownTextTimer(this, left, 1000, timeView);
            // Kept as the page's tag so destroyItem can find and cancel it when the page is
            // removed.
            view.setTag(timer);
            timer.start();
        } else {
            timeView.setVisibility(View.GONE);
        }
        view.setOnClickListener(new HotActivityClickListener(this, item));
        // The page itself is the key object returned to the pager; isViewFromObject matches it by
        // identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Only pages that started a countdown carry a timer tag.
        if (view.getTag() instanceof CountdownTextTimer) {
            ((CountdownTextTimer) view.getTag()).cancel();
        }
        container.removeView(view);
    }
}
