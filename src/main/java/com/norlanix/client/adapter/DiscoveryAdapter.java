/*
 * Feeds a list view whose row 0 is a banner card and whose later rows are list items. addAllList
 * replaces both backing lists and notifies the view. getCount, getItem and getView then map
 * positions so that row p ≥ 1 shows list item p − 1. The banner row is filled by placing a
 * BannerDiscoveryFragment, which receives the banner list in its arguments, through the hosting
 * activity's fragment manager. When there are no banners, the row stays in the list but is hidden.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlanix.client.R;
import com.norlanix.client.model.DiscoveryDatasModel;
import com.norlanix.client.module.discovery.BannerDiscoveryFragment;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ViewUtils;

import java.util.ArrayList;

public class DiscoveryAdapter extends BaseAdapter {


    /**
     * Banner 卡片
     */
    private static final int CARD_ACCOUNT = 0;
    /**
     * 列表项卡片
     */
    private static final int CARD_QUOTATION = 1;
    static final String TAG = DiscoveryAdapter.class.getSimpleName();
    public static final int[] CARD_LIST = new int[]{
            CARD_ACCOUNT,
            CARD_QUOTATION
    };
    /**
     * Card总数
     */
    private static final int CARD_COUNT = CARD_LIST.length;
    FragmentActivity mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<DiscoveryDatasModel.ItemEntity.ListEntity> mDiscoveryItemModelListArrayList = new ArrayList<DiscoveryDatasModel.ItemEntity.ListEntity>();


    private ArrayList<DiscoveryDatasModel.ItemEntity.BannerEntity> mDiscoveryItemModelBannerArrayList = new ArrayList<DiscoveryDatasModel.ItemEntity.BannerEntity>();

    public DiscoveryAdapter(Context context) {
        // The context must be a FragmentActivity, because its fragment manager hosts the banner;
        // any other context fails this cast.
        mContext = (FragmentActivity) context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 设置 List Card 与 Banner 数据
     *
     * @param discoveryItemModelListList
     */
    public void addAllList(
            ArrayList<DiscoveryDatasModel.ItemEntity.ListEntity> discoveryItemModelListList,
            ArrayList<DiscoveryDatasModel.ItemEntity.BannerEntity> discoveryItemModeBannerList) {
        // Each list is cleared before it is filled, so a call replaces the data rather than
        // appending to it; a null argument makes addAll throw.
        mDiscoveryItemModelListArrayList.clear();
        mDiscoveryItemModelListArrayList.addAll(discoveryItemModelListList);
        mDiscoveryItemModelBannerArrayList.clear();
        mDiscoveryItemModelBannerArrayList.addAll(discoveryItemModeBannerList);
        DiscoveryAdapter.this.notifyDataSetChanged();
    }

    /**
     * 释放参数
     */
    public void releaseParams() {
        // Clears the data without notifying the view, so the rows already shown stay until the
        // next addAllList or another notify.
        if (!ListUtils.isEmpty(mDiscoveryItemModelListArrayList)) {
            mDiscoveryItemModelListArrayList.clear();
        }
        if (!ListUtils.isEmpty(mDiscoveryItemModelBannerArrayList)) {
            mDiscoveryItemModelBannerArrayList.clear();
        }
    }


    @Override
    public int getCount() {
        // The banner row is counted only when there is at least one list item: 3 list items give 4
        // rows, while banners with no list items give 0 rows.
        return ListUtils.isEmpty(mDiscoveryItemModelListArrayList) ? 0 : mDiscoveryItemModelListArrayList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        Object object;
        if (position == 0) {
            // Position is 0 here, so the first banner stands for the whole banner row.
            object = ListUtils.isEmpty(mDiscoveryItemModelBannerArrayList) ? null : mDiscoveryItemModelBannerArrayList.get(position);
        } else {
            // 第 0 行为 Banner，列表项下标需减一
            object = ListUtils.isEmpty(mDiscoveryItemModelListArrayList) ? null : mDiscoveryItemModelListArrayList.get(position - 1);
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returned types must stay within 0..getViewTypeCount()-1 for the list's view recycling; with
     * CARD_LIST of length 2, that is 0 for the banner row and 1 for every other row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return CARD_ACCOUNT;
        } else {
            return CARD_QUOTATION;
        }
    }

    @Override
    public int getViewTypeCount() {
        return CARD_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result;
        switch (getItemViewType(position)) {
            case CARD_ACCOUNT:
                // An ArrayList prints as "[]" only when it is empty, so this picks the banner view
                // whenever at least one banner exists.
                if (!mDiscoveryItemModelBannerArrayList.toString().equals("[]")) {
                    result = getBannerView(position, convertView, parent);
                } else {
                    result = getBannerNullView(position, convertView, parent);
                }
                break;
            case CARD_QUOTATION:
                if (mDiscoveryItemModelListArrayList != null) {
                    result = getCardQuotation(position, convertView, parent);
                } else {
                    result = getBannerNullView(position, convertView, parent);
                }
                break;
            default:
                result = getCardQuotation(position, convertView, parent);
                break;


        }
        return result;
    }


    private View getCardQuotation(final int position, View convertView, ViewGroup parent) {
        CardViewHolder holder;
        // The list recycles rows by view type, so a convertView passed here was made for this type
        // and its tag is a CardViewHolder.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.listitem_discovery, null);
            holder = new CardViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.thumb = (ImageView) convertView.findViewById(R.id.thumb);
            holder.divider = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }

        final DiscoveryDatasModel.ItemEntity.ListEntity entity = mDiscoveryItemModelListArrayList.get(position - 1);
        if (getCount() > position - 1) {
            if (entity != null) {
                holder.title.setText(TextUtils.isEmpty(entity.getName()) ? "" : entity.getName());
                ImageLoader.getInstance().displayImage(entity.getIcon(), holder.thumb);
                // The last list row has a position equal to the list size (with 3 items, that is
                // row 3) and hides its divider; every other row shows it.
                if (mDiscoveryItemModelListArrayList.size() == position) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }

                // A new listener is bound on each call, so a recycled row clicks through to the
                // entity it now shows.
                convertView.setOnClickListener(new DiscoveryItemClickListener(this, entity));
            }
        }
        return convertView;
    }

    /**
     * Banner 视图
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    private View getBannerView(int position, View convertView, ViewGroup parent) {
        if (getItem(position) == null) {
            ViewUtils.setViewVisibility(convertView, View.GONE);
        } else {
            // The banner fragment is created when a new row view is inflated or a hidden recycled
            // view is shown again. A visible recycled banner view keeps the fragment already
            // placed in it.
            if (convertView == null || convertView.getVisibility() != View.VISIBLE) {
                BannerViewHolder holder = new BannerViewHolder();
                if (convertView == null) {
                    convertView = mLayoutInflater.inflate(R.layout.listitem_card_banner, null);
                }
                ViewUtils.setViewVisibility(convertView, View.VISIBLE);
                // When the activity is finishing no fragment is placed, but the row is still made
                // visible and tagged.
                if (!mContext.isFinishing()) {
                    FragmentTransaction ft = mContext.getSupportFragmentManager().beginTransaction();
                    BannerDiscoveryFragment mBannerFragment = (BannerDiscoveryFragment) Fragment.instantiate(mContext, BannerDiscoveryFragment.class.getName());
                    Bundle bundle = new Bundle();
                    // BannerDiscoveryFragment reads its banners back from this same "Key"
                    // argument.
                    bundle.putSerializable("Key", mDiscoveryItemModelBannerArrayList);
                    mBannerFragment.setArguments(bundle);
                    ft.replace(R.id.card_banner, mBannerFragment);
                    try {
                        // commitAllowingStateLoss does not throw when the activity's state has
                        // already been saved. The transaction runs later, and the replace looks up
                        // R.id.card_banner among the activity's views at that time.
                        ft.commitAllowingStateLoss();
                    } catch (Exception e) {
                        LogUtil.d(TAG, "获取首页banner cardview异常", e);
                    }

                }

                convertView.setTag(holder);

            } else {
                BannerViewHolder holder = (BannerViewHolder) convertView.getTag();
            }
        }
        return convertView;
    }

    /**
     * 空 Banner 视图
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    private View getBannerNullView(int position, View convertView, ViewGroup parent) {
        // Inflates the same banner layout as getBannerView, so banner rows of either kind can be
        // recycled into each other; this row is always hidden.
        if (convertView == null) {
            BannerViewHolder holder = new BannerViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.listitem_card_banner, null);
            convertView.setTag(holder);
        } else {
            BannerViewHolder holder = (BannerViewHolder) convertView.getTag();
        }
        ViewUtils.setViewVisibility(convertView, View.GONE);
        return convertView;
    }

    /**
     * Banner 卡片 ViewHolder
     */
    public static class BannerViewHolder {

    }

    /**
     * Caches the row's subviews, so a recycled row skips findViewById.
     */
    static class CardViewHolder {
        private ImageView thumb;
        private TextView title;
        private View divider;
    }
}
