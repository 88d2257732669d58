/*
 * Pager adapter for the discovery banner that imitates endless swiping. It reports banners ×
 * LOOP_MULTIPLIER pages and maps each page back onto the real list with a modulo. Each page
 * inflates one banner layout, loads the banner image through Universal Image Loader with
 * DiscoveryBannerImageListener, and opens the banner's URL on click through
 * DiscoveryBannerClickListener. Callers should set the pager to getStartPosition so that swiping
 * works in both directions.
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
import com.norlanix.client.model.DiscoveryDatasModel;
import com.norlanix.client.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryBannerAdapter extends PagerAdapter {

    private static final String TAG = "BannerListAdapter";
    // Large virtual page count so the banner can be swiped endlessly
    public static final int LOOP_MULTIPLIER = 10000;
    Context context;
    /**
     * Owned by the adapter and never replaced: setBanners copies into it, so later changes to the
     * caller's list are not seen until the next setBanners.
     */
    private List<DiscoveryDatasModel.ItemEntity.BannerEntity> banners;
    private DisplayImageOptions displayOptions;
    private LayoutInflater inflater;

    public DiscoveryBannerAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        banners = new ArrayList<>();
        // Options are shared by every page: images are cached in memory and on disk, and EXIF
        // orientation is applied when decoding.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * The argument must not be null, because addAll throws on null. Passing an empty list drops
     * the count to 0.
     */
    public void setBanners(final List<DiscoveryDatasModel.ItemEntity.BannerEntity> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: with 3 banners the pager reports 30000 pages. With none it reports 0, so
        // instantiateItem is never asked for a page and never sees a null banner.
        return (banners == null || ListUtils.isEmpty(banners)) ? 0 : banners.size() * LOOP_MULTIPLIER;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Example: with 3 banners, position 15001 maps to banner 15001 % 3 = 1.
        final DiscoveryDatasModel.ItemEntity.BannerEntity banner = getBanner(position);
        // Inflating with a null root means the layout params on the XML root are ignored, and the
        // pager sizes the page itself.
        View view = inflater.inflate(R.layout.listitem_discovery_banner_focus, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.discovery_focus_item_img);
        String mImageUrl = banner.getImg_url();
        ImageLoader.getInstance().displayImage(mImageUrl, imageView, displayOptions, new DiscoveryBannerImageListener(this, imageView));

        view.setOnClickListener(new DiscoveryBannerClickListener(this, banner));

        // The page is added to the container before it is returned. isViewFromObject relies on the
        // returned key being this same view.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The key given back here is the view returned by instantiateItem, so removing it detaches
        // exactly that page.
        container.removeView((View) object);
    }

    public int getStartPosition(int position) {
        // Starts mid-range, so there is as much room to swipe left as right. Example: 3 banners
        // and position 0 give 3 × 10000 / 2 = 15000, and 15000 % 3 = 0 shows the first banner.
        return ListUtils.isEmpty(banners) ? 0 : (banners.size() * DiscoveryBannerAdapter.LOOP_MULTIPLIER / 2 + position);
    }

    public DiscoveryDatasModel.ItemEntity.BannerEntity getBanner(final int position) {
        // Returns null when the list is empty. Otherwise any non-negative position wraps onto the
        // list.
        return ListUtils.isEmpty(banners) ? null : banners.get(position % banners.size());
    }


}
