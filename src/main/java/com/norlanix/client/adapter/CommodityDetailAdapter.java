/*
 * Feeds a ListView with a mixed list of commodity-detail cards, where each entry's template id
 * picks the row kind: commodity info card, K-line card, title row, date section row or notice
 * item. addAll replaces the backing list, addMore appends to it and clearData empties it, and each
 * then calls notifyDataSetChanged so the list redraws. getView dispatches on getItemViewType to
 * one builder per kind. The two card builders inflate a container and put a fresh fragment into it
 * through the hosting activity's fragment manager. The other builders cache child views in a
 * holder kept in the view tag, and notice rows load images through the shared ImageLoader with
 * click and image-load listeners that receive this adapter.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlanix.client.R;
import com.norlanix.client.model.CommdityCardTemplateModel;
import com.norlanix.client.model.NoticeListModel;
import com.norlanix.client.module.homepage.CommodityCardFragment;
import com.norlanix.client.module.homepage.KLineCardFragment;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ViewUtils;

import java.util.ArrayList;

public class CommodityDetailAdapter extends BaseAdapter {
    private static final String TAG = CommodityDetailAdapter.class.getSimpleName();
    /**
     * Badge labels for notice rows, chosen in getNewsView by the entry's type: 1 gives
     * TYPE_STRATEGY, 2 gives TYPE_NEWS, 3 gives TYPE_NOTICE and any other value gives TYPE_LIVE.
     */
    private static final String TYPE_NEWS = "资讯";
    private static final String TYPE_LIVE = "直播";
    private static final String TYPE_NOTICE = "公告";
    private static final String TYPE_STRATEGY = "策略";

    /**
     * One view type per template id, 0..CARD_NEWS; every template id must fall in 0..CARD_COUNT-1
     * for list recycling to work.
     */
    private static final int CARD_COUNT = CommdityCardTemplateModel.CARD_NEWS + 1;

    private LayoutInflater mLayoutInflater;
    /**
     * Held as a FragmentActivity because the card builders need its support fragment manager to
     * add fragments, and its resources for colours.
     */
    FragmentActivity mContext;
    /**
     * Backing list for every row; it is created once and only its contents are replaced, so it is
     * never null.
     */
    private ArrayList<CommdityCardTemplateModel> mCardTemplateModels = new ArrayList<>();
    /**
     * Built once and shared by every image load in notice rows.
     */
    private DisplayImageOptions mDisplayImageOptions;

    public CommodityDetailAdapter(Context context) {
        // The cast requires a FragmentActivity; any other Context throws ClassCastException here,
        // when the adapter is built.
        this.mContext = (FragmentActivity) context;
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Caches decoded images in memory and on disk and honours EXIF orientation data when
        // decoding.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)// 是否缓存到内存和SD卡
                .considerExifParams(true).build();

    }

    /**
     * Replaces the whole list; ArrayList.addAll throws NullPointerException for a null argument,
     * so callers must pass a list, possibly empty.
     */
    public void addAll(ArrayList<CommdityCardTemplateModel> list) {
        mCardTemplateModels.clear();
        mCardTemplateModels.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for duplicates, so an entry passed twice shows as two rows.
     */
    public void addMore(ArrayList<CommdityCardTemplateModel> list) {
        mCardTemplateModels.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        mCardTemplateModels.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // No bounds check: a position past the end of the list throws IndexOutOfBoundsException.
        // getView switches on this same value, so row kind and recycling pool always agree.
        return mCardTemplateModels.get(position).getTemplateId();
    }

    @Override
    public int getViewTypeCount() {
        return CARD_COUNT;
    }

    @Override
    public int getCount() {
        // Returns 0 whenever ListUtils.isEmpty reports the list empty, otherwise its size.
        return !ListUtils.isEmpty(mCardTemplateModels) ? mCardTemplateModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // An entry may itself be null; the commodity and K-line builders check for that and hide
        // the row.
        return !ListUtils.isEmpty(mCardTemplateModels) ? mCardTemplateModels.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        // Template ids 0 to 4 each pick one builder; for any other id no case matches and null is
        // returned.
        switch (getItemViewType(position)) {
            case 0:
                view = getCommodityView(position, convertView, parent);
                break;
            case 1:
                view = getKlineView(position, convertView, parent);
               break;
            case 2:
                view = getTitleView(position, convertView, parent);
                break;
            case 3:
                view = getDateSectionView(position, convertView, parent);
                break;
            case 4:
                view = getNewsView(position, convertView, parent);
                break;
        }
        return view;
    }

    /**
     * 获取商品信息view
     */
    private View getCommodityView(int position, View convertView, ViewGroup parent) {
        CommodityCardHolder holder = null;
        // A null entry hides the recycled view and returns it as is, with no inflation and no
        // fragment.
        if (getItem(position) == null) {
            ViewUtils.setViewVisibility(convertView, View.GONE);
        } else if (convertView == null) {
            holder = new CommodityCardHolder();
            // Inflated with a null parent, so root layout parameters from the layout file are not
            // applied.
            convertView = mLayoutInflater.inflate(R.layout.listitem_card_commodityinfo, null);
            // When the activity is finishing no transaction is started, and the row is returned
            // without a fragment in its container.
            if (!mContext.isFinishing()) {
                FragmentTransaction transaction = mContext.getSupportFragmentManager().beginTransaction();
                // A new fragment is made for each newly inflated row; replace puts it into the
                // container with id card_commodityinfo. The commit is scheduled rather than run at
                // once, so the container is looked up when the transaction executes.
                CommodityCardFragment cardFragment = (CommodityCardFragment) Fragment.instantiate(mContext, CommodityCardFragment.class.getName());
                try {
                    transaction.replace(R.id.card_commodityinfo,cardFragment);
                    // commitAllowingStateLoss lets the commit go through even after the activity
                    // has saved its state; any exception is logged and the row is still returned.
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    LogUtil.error(TAG, "获取商品信息cardview异常", e);
                }
            }
            convertView.setTag(holder);
        } else {
            // A recycled view keeps the fragment it was given when first inflated, so no new
            // transaction runs here.
            holder = (CommodityCardHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * 获取K线信息view
     */
    private View getKlineView(int position, View convertView, ViewGroup parent) {
        KlineCardHolder holder = null;
        // Same flow as getCommodityView, but with the K-line layout and a KLineCardFragment placed
        // in the container with id card_kline.
        if (getItem(position) == null) {
            ViewUtils.setViewVisibility(convertView, View.GONE);
        } else if (convertView == null) {
            holder = new KlineCardHolder();
            convertView = mLayoutInflater.inflate(R.layout.listitem_card_kline, null);
            if (!mContext.isFinishing()) {
                FragmentTransaction transaction = mContext.getSupportFragmentManager().beginTransaction();
                KLineCardFragment klineFragment = (KLineCardFragment) Fragment.instantiate(mContext, KLineCardFragment.class.getName());
                try {
                    transaction.replace(R.id.card_kline,klineFragment);
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    LogUtil.error(TAG, "获取KLine cardview异常", e);
                }
            }
            convertView.setTag(holder);
        } else {
            holder = (KlineCardHolder) convertView.getTag();
        }
        return convertView;
    }

    private View getNewsView(int position, View convertView, ViewGroup parent) {
        NewsHolder holder;
        // Child views are looked up once per inflation and cached in the holder, so later binds of
        // a recycled view skip findViewById.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.listitem_notice_content, null);
            holder = new NewsHolder();
            holder.linear = (LinearLayout) convertView.findViewById(R.id.notice_linear);
            holder.dividerLinear = (LinearLayout) convertView.findViewById(R.id.notice_divider_linear);
            holder.typeText = (TextView) convertView.findViewById(R.id.notice_type);
            holder.timeText = (TextView) convertView.findViewById(R.id.notice_time);
            holder.titleText = (TextView) convertView.findViewById(R.id.notice_title);
            holder.contentText = (TextView) convertView.findViewById(R.id.notice_content);

            holder.titleLinear = (LinearLayout) convertView.findViewById(R.id.notice_title_linear);
            holder.titleStickText = (TextView) convertView.findViewById(R.id.notice_title_stick);

            holder.contentLargeLinear = (LinearLayout) convertView.findViewById(R.id.notice_content_largelinear);
            holder.largeImage = (ImageView) convertView.findViewById(R.id.notice_largeimage);
            holder.contentLargeText = (TextView) convertView.findViewById(R.id.notice_content_large);

            holder.contentTinyLinear = (LinearLayout) convertView.findViewById(R.id.notice_content_tinylinear);
            holder.tinyImage = (ImageView) convertView.findViewById(R.id.notice_tinyimage);
            holder.contentTinyText = (TextView) convertView.findViewById(R.id.notice_content_tiny);
            convertView.setTag(holder);
        } else {
            holder = (NewsHolder) convertView.getTag();
        }
        LogUtil.info(TAG, "getNewsView ========  " + position);
        // Out-of-range positions return the view without binding any data.
        if (position < getCount()) {
            // The divider is hidden on every notice row; only date section rows show theirs.
            holder.dividerLinear.setVisibility(View.GONE);
            CommdityCardTemplateModel models = mCardTemplateModels.get(position);
            // An entry without notice data hides the whole row. The next branch makes it visible
            // again, because a recycled view may have been hidden by an earlier bind.
            if (models == null || models.getNoticeDataModel() == null) {
                ViewUtils.setViewVisibility(convertView, View.GONE);
            } else {
                NoticeListModel.ItemEntity listModel = models.getNoticeDataModel();
                ViewUtils.setViewVisibility(convertView, View.VISIBLE);
                // Each type sets the badge label, background and text colour together; for
                // example, type 5 matches no branch and gets the TYPE_LIVE label with the red text
                // colour.
                if (listModel.getType() == 1) {
                    holder.typeText.setText(TYPE_STRATEGY);
                    holder.typeText.setBackgroundResource(R.drawable.btn_rectangle_bg);
                    holder.typeText.setTextColor(mContext.getResources().getColor(R.color.c_5182d9));
                } else if (listModel.getType() == 2) {
                    holder.typeText.setText(TYPE_NEWS);
                    holder.typeText.setBackgroundResource(R.drawable.btn_notice_card_fragment_bg);
                    holder.typeText.setTextColor(mContext.getResources().getColor(R.color.c_5182d9));
                } else if (listModel.getType() == 3) {
                    holder.typeText.setText(TYPE_NOTICE);
                    holder.typeText.setBackgroundResource(R.drawable.btn_notice_bg);
                    holder.typeText.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
                } else {
                    holder.typeText.setText(TYPE_LIVE);
                    holder.typeText.setBackgroundResource(R.drawable.btn_live_telecast_bg);
                    holder.typeText.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
                }
                //显示方式
                if (listModel.getImageSize() == 1) {
                    ViewUtils.setViewVisibility(holder.contentText, View.GONE);
                    ViewUtils.setViewVisibility(holder.contentLargeLinear, View.GONE);
                    ViewUtils.setViewVisibility(holder.contentTinyLinear, View.VISIBLE);
                    holder.contentTinyText.setText(TextUtils.isEmpty(listModel.getBrief()) ? "" : listModel.getBrief());
                    holder.contentTinyText.setTextColor(mContext.getResources().getColor(R.color.c_3d3e42));
                    String itemUrl = listModel.getImageUrl();
                    // The listener is given this adapter and the holder, so it acts on the views
                    // of the row being bound.
                    ImageLoader.getInstance().displayImage(itemUrl, holder.tinyImage, mDisplayImageOptions,
                            new CommodityDetailMainImageListener(this, holder));
                } else if (listModel.getImageSize() == 2) {
                    ViewUtils.setViewVisibility(holder.contentText, View.GONE);
                    ViewUtils.setViewVisibility(holder.contentLargeLinear, View.VISIBLE);
                    ViewUtils.setViewVisibility(holder.contentTinyLinear, View.GONE);
                    holder.contentLargeText.setText(TextUtils.isEmpty(listModel.getBrief()) ? "" : listModel.getBrief());
                    holder.contentLargeText.setTextColor(mContext.getResources().getColor(R.color.c_3d3e42));
                    String imgUrl = listModel.getImageUrl();
                    ImageLoader.getInstance().displayImage(imgUrl, holder.largeImage, mDisplayImageOptions,
                            new CommodityDetailSubImageListener(this,holder));
                } else {
                    ViewUtils.setViewVisibility(holder.contentText, View.VISIBLE);
                    ViewUtils.setViewVisibility(holder.contentLargeLinear, View.GONE);
                    ViewUtils.setViewVisibility(holder.contentTinyLinear, View.GONE);
                    holder.contentText.setText(TextUtils.isEmpty(listModel.getBrief()) ? "" : listModel.getBrief());
                    holder.contentText.setTextColor(mContext.getResources().getColor(R.color.c_3d3e42));
                }

                // A top entry (isTop 1) shows its title in the stick title area in red and hides
                // the normal title. The time is still set but made INVISIBLE, which keeps its
                // space in the layout, unlike GONE.
                if (listModel.getIsTop() == 1) {
                    holder.titleLinear.setVisibility(View.VISIBLE);
                    holder.titleText.setVisibility(View.GONE);
                    holder.titleStickText.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
                    holder.titleStickText.setText(TextUtils.isEmpty(listModel.getTitle()) ? "" : listModel.getTitle());
                    holder.timeText.setText(TextUtils.isEmpty(listModel.getDate()) ? "" : listModel.getDate());
                    holder.timeText.setVisibility(View.INVISIBLE);
                } else {
                    holder.titleLinear.setVisibility(View.GONE);
                    holder.titleText.setVisibility(View.VISIBLE);
                    holder.titleText.setTextColor(mContext.getResources().getColor(R.color.c_3d3e42));
                    holder.titleText.setText(TextUtils.isEmpty(listModel.getTitle()) ? "" : listModel.getTitle());
                    holder.timeText.setText(TextUtils.isEmpty(listModel.getDate()) ? "" : listModel.getDate());
                    holder.timeText.setVisibility(View.VISIBLE);
                }
                // contentText is refilled for every image size, even while hidden, so it always
                // matches the current entry's brief.
                holder.contentText.setText(TextUtils.isEmpty(listModel.getBrief()) ? "" : listModel.getBrief());
                // The click listener is replaced on every bind, so a recycled row never opens the
                // item it showed before.
                holder.linear.setOnClickListener(new NoticeItemClickListener(this,listModel));
            }
        }
        return convertView;
    }

    /**
     * The position is not used: the row only makes its title visible, and its text comes from the
     * layout itself.
     */
    private View getTitleView(int position, View convertView, ViewGroup parent) {
        TitleHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.listitem_notice_title, null);
            holder = new TitleHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (TitleHolder) convertView.getTag();
        }
        LogUtil.info(TAG, "getTitleView ========  " + position);
        ViewUtils.setViewVisibility(holder.titleText, View.VISIBLE);
        return convertView;
    }

    private View getDateSectionView(int position, View convertView, ViewGroup parent) {
        DateSectionHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.listitem_notice_date, null);
            holder = new DateSectionHolder();
            holder.dividerLinear = (LinearLayout) convertView.findViewById(R.id.notice_divider_linear);
            holder.dateText = (TextView) convertView.findViewById(R.id.notice_date);
            convertView.setTag(holder);
        } else {
            holder = (DateSectionHolder) convertView.getTag();
        }
        LogUtil.info(TAG, "getDateSectionView ========  " + position);
        // The divider and date show only when the entry has notice data; an empty date is shown as
        // "--". Otherwise only the divider is hidden, and the date text is left as it was.
        if (position < getCount()) {
            CommdityCardTemplateModel models = mCardTemplateModels.get(position);
            if (models == null || models.getNoticeDataModel() == null) {
                ViewUtils.setViewVisibility(holder.dividerLinear, View.GONE);
            } else {
                ViewUtils.setViewVisibility(holder.dividerLinear, View.VISIBLE);
                holder.dateText.setText(TextUtils.isEmpty(models.getNoticeDataModel().getDate()) ? "--" : models.getNoticeDataModel().getDate());
            }
        } else {
            ViewUtils.setViewVisibility(holder.dividerLinear, View.GONE);
        }
        return convertView;
    }

    /**
     * Empty marker kept in the view tag of commodity card rows.
     */
    public static class CommodityCardHolder {
    }

    public static class KlineCardHolder {
    }

    public static class TitleHolder {
        private TextView titleText;
    }

    public static class DateSectionHolder {
        private LinearLayout dividerLinear;
        private TextView dateText;
    }

    /**
     * largeImage and tinyImage are package-private, so other classes in the package can reach
     * them; the other fields are private to this adapter.
     */
    public static class NewsHolder {
        private LinearLayout linear;
        private LinearLayout dividerLinear;
        private TextView typeText;
        private TextView timeText;
        private TextView titleText;
        private TextView contentText;
        private LinearLayout titleLinear;
        private TextView titleStickText;
        private LinearLayout contentLargeLinear;
        ImageView largeImage;
        private TextView contentLargeText;
        private LinearLayout contentTinyLinear;
        ImageView tinyImage;
        private TextView contentTinyText;

    }
}
