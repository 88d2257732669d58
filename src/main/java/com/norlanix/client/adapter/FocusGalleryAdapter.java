/*
 * Supplies a looping banner carousel. While there are banners, getCount reports Integer.MAX_VALUE
 * and each position maps onto a real entry by modulo, so the gallery can scroll without end.
 * Callers set the entries with addDataList, can start the gallery at getFirstPositon, and use
 * getRealPosition or getRealCount for indicators. Each banner image is loaded through Universal
 * Image Loader, and the whole item gets a click listener for its entry.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlanix.client.R;
import com.norlanix.client.model.BannerListModel.ItemEntity;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ViewUtils;

import java.util.List;

public class FocusGalleryAdapter extends BaseAdapter {

    private static final String TAG = "FocusGalleryAdapter";

    private int mImageWidth, mImageHeight;

    Context mContext;
    private LayoutInflater mInflater;

    private List<ItemEntity> videoList;

    public FocusGalleryAdapter(Context context) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Uses the shorter screen side, so the size is the same in portrait and landscape. The
        // height is 9/16 of the width: a 1080-pixel side gives a width of 864 and a height of
        // 864*9>>4 = 486.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        if (dm.widthPixels > dm.heightPixels)
            width = dm.heightPixels;
        mImageWidth = (int) (width * 0.8);
        mImageHeight = mImageWidth * 9 >> 4;
    }

    /**
     * Stores the caller's list itself, not a copy. It does not call notifyDataSetChanged, so the
     * view must be refreshed separately.
     */
    public void addDataList(List<ItemEntity> list) {
        videoList = list;
    }

    @Override
    public int getCount() {
        return videoList == null || ListUtils.isEmpty(videoList)
                ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // With three banners, position 7 returns entry 7 % 3 = 1.
        return videoList == null || ListUtils.isEmpty(videoList)
                ? null : videoList.get(position % videoList.size());
    }

    @Override
    public long getItemId(int position) {
        return getRealPosition(position);
    }

    public int getRealCount() {
        return videoList == null || ListUtils.isEmpty(videoList)
                ? 0 : videoList.size();
    }

    public int getRealPosition(int position) {
        return 0 == getRealCount() ? 0 : position % getRealCount();
    }

    /**
     * Picks a start near the middle of the virtual range, rounded down to a multiple of the real
     * count. That position maps to entry 0 and leaves room to scroll both ways. With five banners,
     * 1073741823 % 5 = 3, so it returns 1073741820. An empty list gives 0.
     */
    public int getFirstPositon() {
        int count = getRealCount();
        if (0 != count) {
            int middle = Integer.MAX_VALUE / 2;
            int extra = middle % count;
            return middle - extra;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemEntity model = (ItemEntity) getItem(position);

        // The model is null only when there are no banners.
        if (model == null) {

            ViewUtils.setViewVisibility(convertView, View.GONE);

        } else {
            FocusGalleryViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(
                        R.layout.listitem_banner_focus, null);
                holder = new FocusGalleryViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.focus_item_img);
                convertView.setTag(holder);
            } else {
                holder = (FocusGalleryViewHolder) convertView.getTag();
            }

            LogUtil.debug(TAG, "getCount ===========  " + getCount() + "    position  =========  " + position);

            if (getCount() > position) {
                String imgUrl = model.getImg_url();
                LogUtil.debug(TAG, "imgUrl ===========  " + imgUrl + "    url  =========  " + model.getUrl());

                ImageLoader.getInstance().displayImage(imgUrl,
                        holder.image);

                convertView.setOnClickListener(new FocusItemClickListener(this, model));
            }
        }

        return convertView;
    }

    static class FocusGalleryViewHolder {
        ImageView image;
    }
}
