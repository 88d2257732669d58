/*
 * Feeds a ListView from a list of ItemEntity objects and picks one of three row layouts per item
 * from its image size code: no image, small image or large image. addAll, addMore and clearData
 * all edit the same backing list and then tell the list to redraw. getView fills either a recycled
 * row or a newly inflated one through a view holder stored as the row's tag. Each row gets a
 * coloured type badge, a title, a brief, an hour:minute time and, when its day is neither today
 * nor the day of the row above, a month-day divider. The nested DateUtil splits each item's date
 * string on spaces, dashes and colons to make these checks.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.NoticeListModel.ItemEntity;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.ListUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Rows depend on their neighbours: the divider of row N reads the date of row N-1 from
 * mModelEntity, so the order of the list decides which rows carry a date header.
 */
public class NewsListFragmentAdapter extends BaseAdapter {

    private static final String TAG = NewsListFragmentAdapter.class.getSimpleName();

    /**
     * Badge texts: getView maps type codes 1, 2, 3, 4, 6 and 7, in declaration order, to these six
     * constants.
     */
    private static final String TYPE_STRATEGY = "策略";
    private static final String TYPE_NEWS = "资讯";
    private static final String TYPE_NOTICE = "公告";
    private static final String TYPE_LIVE = "直播";
    private static final String TYPE_DRY_CARGO = "干货";
    private static final String TYPE_ANSWER = "问答";

    /**
     * Backing list for every row; getView reads both the current item and the one before it from
     * here, so its indexes must match the ListView's positions.
     */
    private ArrayList<ItemEntity> mModelEntity = new ArrayList<ItemEntity>();
    private LayoutInflater mLayoutInflater;

    /**
     * Typed as FragmentActivity because the constructor casts the given Context to it; used for
     * resources and as Picasso's context.
     */
    FragmentActivity mContext;

    /**
     * Throws ClassCastException when the Context is not a FragmentActivity; the inflater comes
     * from that activity.
     */
    public NewsListFragmentAdapter(Context context) {
        mContext = (FragmentActivity) context;
        mLayoutInflater = mContext.getLayoutInflater();
    }

    /**
     * Replaces the content: the clear runs first, so a refresh with the same items shows no
     * duplicates. An empty list leaves the adapter empty, and a null list throws from
     * ArrayList.addAll after the clear has already run.
     */
    public void addAll(ArrayList<ItemEntity> list) {
        mModelEntity.clear();
        mModelEntity.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end without checking for items already present, so a page that is loaded
     * twice shows twice.
     */
    public void addMore(ArrayList<ItemEntity> list) {
        mModelEntity.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * After this, getCount returns 0 and getItem returns null until new data is added.
     */
    public void clearData() {
        mModelEntity.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns the size, or 0 when ListUtils reports the list as empty.
        return !ListUtils.isEmpty(mModelEntity) ? mModelEntity.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Null only while the list is empty; for a non-empty list, an out-of-range position throws
        // from ArrayList.get.
        return !ListUtils.isEmpty(mModelEntity) ? mModelEntity.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's image size code doubles as the view type, so ListView hands getView only
        // recycled rows of the same layout; ListView requires the value to lie in 0 to
        // getViewTypeCount()-1, that is 0, 1 or 2.
        return mModelEntity.get(position).getImageSize();
    }

    @Override
    public int getViewTypeCount() {

        // One type per layout: no image (0), small image (1), large image (2).
        return 3;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;

        // Positions past the end get no row.
        if (position >= getCount()) {
            return view;
        }
        final ItemEntity modelEntity = mModelEntity.get(position);
        int itemViewType = getItemViewType(position);

        // First pass: inflate this type's layout only when there is no recycled row, look up its
        // views once and keep them in a holder set as the tag. A recycled row already carries the
        // holder for the same type.
        switch(itemViewType) {
            case 0:
                if (convertView == null) {
                    // Inflated with no parent, so the root layout params from the XML are not
                    // applied against the ListView.
                    convertView = mLayoutInflater.inflate(R.layout.listitem_notice_content_noimage, null);
                    NoImageViewHolder holder = new NoImageViewHolder();
                    holder.noticeDividerLinear = (LinearLayout) convertView.findViewById(R.id.notice_divider_linear);
                    holder.noticeDate = (TextView) convertView.findViewById(R.id.notice_date);
                    holder.noticeLinear = (LinearLayout) convertView.findViewById(R.id.notice_linear);
                    holder.noticeType = (TextView) convertView.findViewById(R.id.notice_type);
                    holder.noticeTime = (TextView) convertView.findViewById(R.id.notice_time);
                    holder.noticeTitle = (TextView) convertView.findViewById(R.id.notice_title);
                    holder.noticeContent = (TextView) convertView.findViewById(R.id.notice_content);
                    holder.noticeTitleLinear = (LinearLayout) convertView.findViewById(R.id.notice_title_linear);
                    holder.noticeTitleStick = (TextView) convertView.findViewById(R.id.notice_title_stick);

                    convertView.setTag(holder);
                }
                break;
            case 1:
                if (convertView == null) {
                    convertView = mLayoutInflater.inflate(R.layout.listitem_notice_content_microimage, null);
                    MicroImageViewHolder holder = new MicroImageViewHolder();
                    holder.noticeDividerLinear = (LinearLayout) convertView.findViewById(R.id.notice_divider_linear);
                    holder.noticeDate = (TextView) convertView.findViewById(R.id.notice_date);
                    holder.noticeLinear = (LinearLayout) convertView.findViewById(R.id.notice_linear);
                    holder.noticeType = (TextView) convertView.findViewById(R.id.notice_type);
                    holder.noticeTime = (TextView) convertView.findViewById(R.id.notice_time);
                    holder.noticeTitle = (TextView) convertView.findViewById(R.id.notice_title);
                    holder.noticeImage = (ImageView) convertView.findViewById(R.id.notice_tinyimage);
                    holder.noticeContent = (TextView) convertView.findViewById(R.id.notice_content_tiny);

                    convertView.setTag(holder);
                }
                break;
            case 2:
                if (convertView == null) {
                    convertView = mLayoutInflater.inflate(R.layout.listitem_notice_content_bigimage, null);
                    BigImageViewHolder holder = new BigImageViewHolder();
                    holder.noticeDividerLinear = (LinearLayout) convertView.findViewById(R.id.notice_divider_linear);
                    holder.noticeDate = (TextView) convertView.findViewById(R.id.notice_date);
                    holder.noticeLinear = (LinearLayout) convertView.findViewById(R.id.notice_linear);
                    holder.noticeType = (TextView) convertView.findViewById(R.id.notice_type);
                    holder.noticeTime = (TextView) convertView.findViewById(R.id.notice_time);
                    holder.noticeTitle = (TextView) convertView.findViewById(R.id.notice_title);
                    holder.noticeImage = (ImageView) convertView.findViewById(R.id.notice_largeimage);
                    holder.noticeContent = (TextView) convertView.findViewById(R.id.notice_content_large);

                    convertView.setTag(holder);
                }
                break;
        }

        // Second pass: every field is set again below, because a recycled row still shows the
        // previous item's text, colours and visibility.
        view = convertView;

        switch (itemViewType) {
            case 0:
                NoImageViewHolder noHolder = (NoImageViewHolder) view.getTag();
                // The type code picks the badge text, background and text colour: 1 and 2 use
                // c_5182d9, 3 and 4 use c_ff5353, and 6 and 7 share one background with green. Any
                // other code, 5 included, gets empty text and background resource 0, which removes
                // the background.
                if (modelEntity.getType() == 1) {
                    noHolder.noticeType.setText(TYPE_STRATEGY);
                    noHolder.noticeType.setBackgroundResource(R.drawable.btn_rectangle_bg);
                    noHolder.noticeType.setTextColor(mContext.getResources().getColor(R.color.c_5182d9));
                } else if (modelEntity.getType() == 2) {
                    noHolder.noticeType.setText(TYPE_NEWS);
                    noHolder.noticeType.setBackgroundResource(R.drawable.btn_notice_card_fragment_bg);
                    noHolder.noticeType.setTextColor(mContext.getResources().getColor(R.color.c_5182d9));
                } else if (modelEntity.getType() == 3) {
                    noHolder.noticeType.setText(TYPE_NOTICE);
                    noHolder.noticeType.setBackgroundResource(R.drawable.btn_notice_bg);
                    noHolder.noticeType.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
                } else if (modelEntity.getType() == 4) {
                    noHolder.noticeType.setText(TYPE_LIVE);
                    noHolder.noticeType.setBackgroundResource(R.drawable.btn_live_telecast_bg);
                    noHolder.noticeType.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
                } else if (modelEntity.getType() == 6) {
                    noHolder.noticeType.setText(TYPE_DRY_CARGO);
                    noHolder.noticeType.setBackgroundResource(R.drawable.btn_live_drycargo_bg);
                    noHolder.noticeType.setTextColor(mContext.getResources().getColor(R.color.green));
                } else if (modelEntity.getType() == 7) {
                    noHolder.noticeType.setText(TYPE_ANSWER);
                    noHolder.noticeType.setBackgroundResource(R.drawable.btn_live_drycargo_bg);
                    noHolder.noticeType.setTextColor(mContext.getResources().getColor(R.color.green));
                } else {
                    noHolder.noticeType.setText("");
                    noHolder.noticeType.setBackgroundResource(0);
                }

                // When isTop is 1 the title goes into the separate stick title view in c_ff5353,
                // the plain title view is hidden and the date divider is never shown.
                if (modelEntity.getIsTop() == 1) {
                    noHolder.noticeDividerLinear.setVisibility(View.GONE);
                    noHolder.noticeTitleLinear.setVisibility(View.VISIBLE);
                    noHolder.noticeTitle.setVisibility(View.GONE);
                    noHolder.noticeTitleStick.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
                    noHolder.noticeTitleStick.setText(TextUtils.isEmpty(modelEntity.getTitle()) ? "" : modelEntity.getTitle());
                } else {
                    // Divider rule: hidden when the item's day is today; otherwise always shown at
                    // position 0, and at later positions only when the day differs from the row
                    // above. Example: rows dated X, X, Y, none of them today, give a divider with
                    // X at row 0, none at row 1 and one with Y at row 2.
                    if (position == 0) {
                        if (DateUtil.isToday(modelEntity.getDate())) {
                            noHolder.noticeDividerLinear.setVisibility(View.GONE);
                        } else {
                            noHolder.noticeDividerLinear.setVisibility(View.VISIBLE);
                            noHolder.noticeDate.setText(DateUtil.formatMonthDay(modelEntity.getDate()));
                        }
                    } else {
                        if (DateUtil.isToday(modelEntity.getDate())) {
                            noHolder.noticeDividerLinear.setVisibility(View.GONE);
                        } else if (DateUtil.isSameDay(mModelEntity.get(position - 1).getDate(), modelEntity.getDate())) {
                            noHolder.noticeDividerLinear.setVisibility(View.GONE);
                        } else {
                            noHolder.noticeDividerLinear.setVisibility(View.VISIBLE);
                            noHolder.noticeDate.setText(DateUtil.formatMonthDay(modelEntity.getDate()));
                        }
                    }
                    // Undoes what a top item may have left on this recycled row: hides the stick
                    // title and shows the plain title.
                    noHolder.noticeTitleLinear.setVisibility(View.GONE);
                    noHolder.noticeTitle.setVisibility(View.VISIBLE);
                    // Type 4 items get the c_ff5353 title colour and all others c_3d3e42; the
                    // colour is set on every bind so a recycled row does not keep the other one.
                    if (modelEntity.getType() == 4) {
                        noHolder.noticeTitle.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
                    } else {
                        noHolder.noticeTitle.setTextColor(mContext.getResources().getColor(R.color.c_3d3e42));
                    }
                    noHolder.noticeTitle.setText(TextUtils.isEmpty(modelEntity.getTitle()) ? "" : modelEntity.getTitle());
                }
                // For a date string "A B:C:D" this shows "B:C"; a date string with no time part
                // makes extractTime return null.
                noHolder.noticeTime.setText(DateUtil.extractTime(modelEntity.getDate()));
                noHolder.noticeContent.setText(TextUtils.isEmpty(modelEntity.getBrief()) ? "" : modelEntity.getBrief());
                noHolder.noticeContent.setTextColor(mContext.getResources().getColor(R.color.c_757980));
                // A new listener is built on each bind from this adapter and the current item, so
                // a recycled row opens the item it now shows.
                noHolder.noticeLinear.setOnClickListener(new NewsItemClickListener(this, modelEntity));
                break;
            case 1:
                // Small-image rows have no stick title view and do not branch on isTop, so a top
                // item here follows the ordinary divider rule and title colour.
                final MicroImageViewHolder microHolder = (MicroImageViewHolder) view.getTag();
                if (modelEntity.getType() == 1) {
                    microHolder.noticeType.setText(TYPE_STRATEGY);
                    microHolder.noticeType.setBackgroundResource(R.drawable.btn_rectangle_bg);
                    microHolder.noticeType.setTextColor(mContext.getResources().getColor(R.color.c_5182d9));
                } else if (modelEntity.getType() == 2) {
                    microHolder.noticeType.setText(TYPE_NEWS);
                    microHolder.noticeType.setBackgroundResource(R.drawable.btn_notice_card_fragment_bg);
                    microHolder.noticeType.setTextColor(mContext.getResources().getColor(R.color.c_5182d9));
                } else if (modelEntity.getType() == 3) {
                    microHolder.noticeType.setText(TYPE_NOTICE);
                    microHolder.noticeType.setBackgroundResource(R.drawable.btn_notice_bg);
                    microHolder.noticeType.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
                } else if (modelEntity.getType() == 4) {
                    microHolder.noticeType.setText(TYPE_LIVE);
                    microHolder.noticeType.setBackgroundResource(R.drawable.btn_live_telecast_bg);
                    microHolder.noticeType.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
                } else if (modelEntity.getType() == 6) {
                    microHolder.noticeType.setText(TYPE_DRY_CARGO);
                    microHolder.noticeType.setBackgroundResource(R.drawable.btn_live_drycargo_bg);
                    microHolder.noticeType.setTextColor(mContext.getResources().getColor(R.color.green));
                } else if (modelEntity.getType() == 7) {
                    microHolder.noticeType.setText(TYPE_ANSWER);
                    microHolder.noticeType.setBackgroundResource(R.drawable.btn_live_drycargo_bg);
                    microHolder.noticeType.setTextColor(mContext.getResources().getColor(R.color.green));
                } else {
                    microHolder.noticeType.setText("");
                    microHolder.noticeType.setBackgroundResource(0);
                }

                // Same divider rule as no-image rows, comparing against the previous item in
                // mModelEntity.
                if (position == 0) {
                    if (DateUtil.isToday(modelEntity.getDate())) {
                        microHolder.noticeDividerLinear.setVisibility(View.GONE);
                    } else {
                        microHolder.noticeDividerLinear.setVisibility(View.VISIBLE);
                        microHolder.noticeDate.setText(DateUtil.formatMonthDay(modelEntity.getDate()));
                    }
                } else {
                    if (DateUtil.isToday(modelEntity.getDate())) {
                        microHolder.noticeDividerLinear.setVisibility(View.GONE);
                    } else if (DateUtil.isSameDay(mModelEntity.get(position -1).getDate(), modelEntity.getDate())) {
                        microHolder.noticeDividerLinear.setVisibility(View.GONE);
                    } else {
                        microHolder.noticeDividerLinear.setVisibility(View.VISIBLE);
                        microHolder.noticeDate.setText(DateUtil.formatMonthDay(modelEntity.getDate()));
                    }
                }
                if (modelEntity.getType() == 4) {
                    microHolder.noticeTitle.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
                } else {
                    microHolder.noticeTitle.setTextColor(mContext.getResources().getColor(R.color.c_3d3e42));
                }
                microHolder.noticeTitle.setText(TextUtils.isEmpty(modelEntity.getTitle()) ? "" : modelEntity.getTitle());
                microHolder.noticeTime.setText(DateUtil.extractTime(modelEntity.getDate()));
                microHolder.noticeContent.setText(TextUtils.isEmpty(modelEntity.getBrief()) ? "" : modelEntity.getBrief());
                microHolder.noticeContent.setTextColor(mContext.getResources().getColor(R.color.c_757980));
                final String imageUrl1 = modelEntity.getImageUrl();
                // Picasso shows bg_default_logo while loading and again if the load fails; calling
                // into on a recycled ImageView replaces the request that was started for the
                // previous item.
                Picasso.with(mContext).load(imageUrl1).placeholder(R.mipmap.bg_default_logo).error(R.mipmap.bg_default_logo).into(microHolder.noticeImage);
                // Small-image rows attach NewsListClickListener, built from this adapter and the
                // current item.
                microHolder.noticeLinear.setOnClickListener(new NewsListClickListener(this, modelEntity));
                break;
            case 2:
                // Large-image rows follow the same steps as small-image rows but use the large
                // image and large content views found in the first pass.
                final BigImageViewHolder bigHolder = (BigImageViewHolder) view.getTag();
                if (modelEntity.getType() == 1) {
                    bigHolder.noticeType.setText(TYPE_STRATEGY);
                    bigHolder.noticeType.setBackgroundResource(R.drawable.btn_rectangle_bg);
                    bigHolder.noticeType.setTextColor(mContext.getResources().getColor(R.color.c_5182d9));
                } else if (modelEntity.getType() == 2) {
                    bigHolder.noticeType.setText(TYPE_NEWS);
                    bigHolder.noticeType.setBackgroundResource(R.drawable.btn_notice_card_fragment_bg);
                    bigHolder.noticeType.setTextColor(mContext.getResources().getColor(R.color.c_5182d9));
                } else if (modelEntity.getType() == 3) {
                    bigHolder.noticeType.setText(TYPE_NOTICE);
                    bigHolder.noticeType.setBackgroundResource(R.drawable.btn_notice_bg);
                    bigHolder.noticeType.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
                } else if (modelEntity.getType() == 4) {
                    bigHolder.noticeType.setText(TYPE_LIVE);
                    bigHolder.noticeType.setBackgroundResource(R.drawable.btn_live_telecast_bg);
                    bigHolder.noticeType.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
                } else if (modelEntity.getType() == 6) {
                    bigHolder.noticeType.setText(TYPE_DRY_CARGO);
                    bigHolder.noticeType.setBackgroundResource(R.drawable.btn_live_drycargo_bg);
                    bigHolder.noticeType.setTextColor(mContext.getResources().getColor(R.color.green));
                } else if (modelEntity.getType() == 7) {
                    bigHolder.noticeType.setText(TYPE_ANSWER);
                    bigHolder.noticeType.setBackgroundResource(R.drawable.btn_live_drycargo_bg);
                    bigHolder.noticeType.setTextColor(mContext.getResources().getColor(R.color.green));
                } else {
                    bigHolder.noticeType.setText("");
                    bigHolder.noticeType.setBackgroundResource(0);
                }

                if (position == 0) {
                    if (DateUtil.isToday(modelEntity.getDate())) {
                        bigHolder.noticeDividerLinear.setVisibility(View.GONE);
                    } else {
                        bigHolder.noticeDividerLinear.setVisibility(View.VISIBLE);
                        bigHolder.noticeDate.setText(DateUtil.formatMonthDay(modelEntity.getDate()));
                    }
                } else {
                    if (DateUtil.isToday(modelEntity.getDate())) {
                        bigHolder.noticeDividerLinear.setVisibility(View.GONE);
                    } else if (DateUtil.isSameDay(mModelEntity.get(position -1).getDate(), modelEntity.getDate())) {
                        bigHolder.noticeDividerLinear.setVisibility(View.GONE);
                    } else {
                        bigHolder.noticeDividerLinear.setVisibility(View.VISIBLE);
                        bigHolder.noticeDate.setText(DateUtil.formatMonthDay(modelEntity.getDate()));
                    }
                }
                if (modelEntity.getType() == 4) {
                    bigHolder.noticeTitle.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
                } else {
                    bigHolder.noticeTitle.setTextColor(mContext.getResources().getColor(R.color.c_3d3e42));
                }
                bigHolder.noticeTitle.setText(TextUtils.isEmpty(modelEntity.getTitle()) ? "" : modelEntity.getTitle());
                bigHolder.noticeTime.setText(DateUtil.extractTime(modelEntity.getDate()));
                bigHolder.noticeContent.setText(TextUtils.isEmpty(modelEntity.getBrief()) ? "" : modelEntity.getBrief());
                bigHolder.noticeContent.setTextColor(mContext.getResources().getColor(R.color.c_757980));
                final String imageUrl2 = modelEntity.getImageUrl();
                // Same placeholder and error image as the small layout, loaded into the large
                // image view.
                Picasso.with(mContext).load(imageUrl2).placeholder(R.mipmap.bg_default_logo).error(R.mipmap.bg_default_logo).into(bigHolder.noticeImage);
                // Large-image rows attach NewsFragmentClickListener, built from this adapter and
                // the current item.
                bigHolder.noticeLinear.setOnClickListener(new NewsFragmentClickListener(this, modelEntity));
                break;
        }

        // Positions beyond getCount have already returned null above; otherwise this is the bound
        // row.
        return view;
    }

    /**
     * Holder for no-image rows, set as the row's tag. The fields are private, but the outer
     * adapter can read them because the class is nested. Only this holder has the title linear and
     * stick title views used for top items.
     */
    public static class NoImageViewHolder {
        private LinearLayout noticeDividerLinear;
        private TextView noticeDate;
        private LinearLayout noticeLinear;
        private TextView noticeType;
        private TextView noticeTime;
        private TextView noticeTitle;
        private TextView noticeContent;

        private LinearLayout noticeTitleLinear;
        private TextView noticeTitleStick;
    }

    /**
     * Holder for small-image rows; noticeImage and noticeContent point at the tiny-image variants
     * of those views.
     */
    public static class MicroImageViewHolder {
        private LinearLayout noticeDividerLinear;
        private TextView noticeDate;
        private LinearLayout noticeLinear;
        private TextView noticeType;
        private TextView noticeTime;
        private TextView noticeTitle;
        private ImageView noticeImage;
        private TextView noticeContent;
    }

    /**
     * Holder for large-image rows; noticeImage and noticeContent point at the large-image variants
     * of those views.
     */
    public static class BigImageViewHolder {
        private LinearLayout noticeDividerLinear;
        private TextView noticeDate;
        private LinearLayout noticeLinear;
        private TextView noticeType;
        private TextView noticeTime;
        private TextView noticeTitle;
        private ImageView noticeImage;
        private TextView noticeContent;
    }

    /**
     * String helpers for item dates, which are split on spaces into a day part and a time part.
     * Each method catches any exception, including one from a null date, prints the stack trace
     * and returns false or null instead of throwing.
     */
    private static class DateUtil {

        /**
         * 判断是否为当天
         */
        public static boolean isToday(String date) {
            boolean flag = false;

            try {
                // Today's day string comes from DateUtils.formatDate, so a match happens only when
                // that output has exactly the same text form as the item's day part.
                String nowTime = DateUtils.formatDate(System.currentTimeMillis());
                // With no space in the string, the whole string is taken as the day part.
                String[] split = date.split(" ");
                String dateDay = split[0];

                if (nowTime.equals(dateDay)) {
                    flag = true;
                }
            }  catch (Exception e) {
                e.printStackTrace();
                flag = false;
            }

            return flag;
        }

        /**
         * 判断是否为同一天
         */
        public static boolean isSameDay(String date, String otherDate) {
            boolean flag = false;

            try {
                // Only the part before the first space is compared, as plain text, so "A B" and "A
                // C" count as the same day, while two spellings of one day with different padding
                // do not.
                String[] oldDate = date.split(" ");
                String[] oldOherDate = otherDate.split(" ");

                if (oldDate[0].equals(oldOherDate[0])) {
                    flag = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                flag = false;
            }
            return flag;
        }

        /**
         * 提取时间 时:分
         * @param date yyyy-MM-dd hh:mm:ss
         * @return hh:mm
         */
        public static String extractTime(String date) {
            String destDate = null;

            try {
                // Example: "A B:C:D" gives the time part "B:C:D", then the pieces "B" and "C", and
                // returns "B:C". A missing time part, or a time with no colon, throws
                // ArrayIndexOutOfBoundsException, which is caught below and leaves null.
                String[] split = date.split(" ");
                String[] split1 = split[1].split(":");
                destDate = split1[0] + ":" + split1[1];
            } catch (Exception e) {
                e.printStackTrace();
            }

            return destDate;
        }

        /**
         * 修饰后格式   *月*日
         * @param date the date's format is yyyy-MM-dd hh:mm
         * @return *月*日
         */
        public static String formatMonthDay(String date) {
            String monthDay = null;

            try {
                // Example: the day part "Y-M-D" gives M followed by 月, then D followed by 日. Month
                // and day keep whatever padding the string has, and a day part with fewer than
                // three dash-separated pieces leaves null.
                String[] split = date.split(" ");
                String[] monthAndDay = split[0].split("-");
                monthDay = monthAndDay[1] + "月" + monthAndDay[2] + "日";
            } catch (Exception e) {
                e.printStackTrace();
            }

            return monthDay;
        }

    }
}
