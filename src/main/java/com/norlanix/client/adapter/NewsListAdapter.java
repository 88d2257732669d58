/*
 * Feeds a ListView with inner message entries, grouping rows under date headers and styling each
 * row by its type code. addAll replaces the backing list and addMore appends to it; both call
 * notifyDataSetChanged so the list redraws. getView inflates a row only when none is recycled and
 * caches its child views in a NewsListViewHolder kept in the row's tag. Each row is then filled
 * from its entry: it shows a date header only when its date differs from the previous entry's,
 * picks badge colours and label from the type code, and switches to a question-and-reply layout
 * when the entry has question text.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.InnerMsgModel;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ViewUtils;

import java.util.ArrayList;

public class NewsListAdapter extends BaseAdapter {
    /**
     * Compared against model.getType(); codes "1" to "4" each get their own badge style, and "5"
     * (FIR) only picks the message layout when the entry has no question text.
     */
    private static final String ONE = "1";
    private static final String TWO = "2";
    private static final String THREE = "3";
    private static final String FOUR = "4";
    private static final String FIR = "5";
    private static final String URL = "url";
    /**
     * Badge labels shown in the type view; TYPE_MESSAGE is the fallback for any code that is not
     * "1" to "4", including "5" and null.
     */
    private static final String TYPE_DEAL = "交易";
    private static final String TYPE_SYSTEM = "系统";
    private static final String TYPE_MARKET = "行情";
    private static final String TYPE_REPLY = "消息";
    private static final String TYPE_MESSAGE = "资讯";
    private static final String TAG = NewsListAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty and never null, so getCount and getItem need no null check on it. Its order is
     * the display order, and date headers rely on entries from the same day sitting next to each
     * other, because the adapter does not sort.
     */
    private ArrayList<InnerMsgModel.ItemEntity.ListEntity> mCardTemplateModels = new ArrayList<>();

    public NewsListAdapter(Context mContext) {
        this.mContext = mContext;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears the list and then copies the new entries, so a null argument makes ArrayList.addAll
     * throw after the list has already been emptied.
     */
    public void addAll(ArrayList<InnerMsgModel.ItemEntity.ListEntity> lstCardTemplate) {
        mCardTemplateModels.clear();
        mCardTemplateModels.addAll(lstCardTemplate);
        notifyDataSetChanged();
    }

    /**
     * Appends for paging without removing duplicates; the first new row still compares its date
     * with the old last entry, so it shows no header when the day continues.
     */
    public void addMore(ArrayList<InnerMsgModel.ItemEntity.ListEntity> lstCardTemplate) {
        mCardTemplateModels.addAll(lstCardTemplate);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Yields 0 when ListUtils reports the list empty, otherwise the list size.
        return ListUtils.isEmpty(mCardTemplateModels) ? 0 : mCardTemplateModels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for an empty list; a position outside the list throws from
        // ArrayList.get.
        return ListUtils.isEmpty(mCardTemplateModels) ? null : mCardTemplateModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every id is 0, which works because BaseAdapter reports ids as not stable by default.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsListViewHolder holder;
        // A null item, either from an empty list or a null entry, leaves the row hidden instead of
        // filled.
        if (getItem(position) == null) {
            ViewUtils.setViewVisibility(convertView, View.GONE);
        } else {
            // Each row is inflated and looked up once; later reuse reads the same holder back from
            // the tag, so the lookups below run only per inflation.
            if (null == convertView) {
                holder = new NewsListViewHolder();
                convertView = mLayoutInflater.inflate(
                        R.layout.newslist_item_news, null);
                holder.noticeTimeLinear = (LinearLayout) convertView.findViewById(R.id.notice_time_linear);
                holder.date = (TextView) convertView.findViewById(R.id.newslist_item_news_date);
                holder.type = (TextView) convertView.findViewById(R.id.newslist_item_news_type);
                holder.time = (TextView) convertView.findViewById(R.id.newslist_item_news_time);
                holder.title = (TextView) convertView.findViewById(R.id.newslist_item_news_title);
                holder.titleLinear = (LinearLayout) convertView.findViewById(R.id.newslist_item_news_titlelinear);
                holder.titleReply = (TextView) convertView.findViewById(R.id.newslist_item_news_titlereply);
                holder.textLinear = (LinearLayout) convertView.findViewById(R.id.newslist_item_news_textlinear);
                holder.text = (TextView) convertView.findViewById(R.id.newslist_item_news_text);
                holder.textContext = (TextView) convertView.findViewById(R.id.newslist_item_news_textcontext);
                holder.textTotal = (TextView) convertView.findViewById(R.id.newslist_item_news_texttotal);
                holder.textTime = (TextView) convertView.findViewById(R.id.newslist_item_news_texttime);
                holder.divider = convertView.findViewById(R.id.newslist_item_news_view);
                holder.newsLinear = (LinearLayout) convertView.findViewById(R.id.newslist_item_news_linear);
                holder.typeTime = (TextView) convertView.findViewById(R.id.newslist_item_news_type_time);
                holder.titleMessage = (TextView) convertView.findViewById(R.id.newslist_item_news_titlemessage);
                convertView.setTag(holder);
            } else {
                holder = (NewsListViewHolder) convertView.getTag();
            }
            InnerMsgModel.ItemEntity.ListEntity model = mCardTemplateModels.get(position);
            if (model != null) {
                // Reset here because a recycled row may have been hidden by an earlier null entry.
                convertView.setVisibility(View.VISIBLE);
                // For the first row, the header appears only when its day differs from today. An
                // entry from today hides it, while one from yesterday shows toDateText of its
                // date.
                if (position == 0) {
                    if (DateUtils.toDayKey(System.currentTimeMillis()).equals(DateUtils.toDayKey(model.getDate()))) {
                        holder.noticeTimeLinear.setVisibility(View.GONE);
                    } else {
                        holder.noticeTimeLinear.setVisibility(View.VISIBLE);
                        holder.date.setText(DateUtils.toDateText(model.getDate()));
                    }
                } else {
                    // Later rows compare their formatted date with the previous entry's. Entries
                    // at 09:00 and 15:00 on one day format alike, so the second row hides its
                    // header.
                    if (DateUtils.toDateText(model.getDate()).equals(DateUtils.toDateText(mCardTemplateModels.get(position - 1).getDate()))) {
                        holder.noticeTimeLinear.setVisibility(View.GONE);
                    } else {
                        holder.noticeTimeLinear.setVisibility(View.VISIBLE);
                        holder.date.setText(DateUtils.toDateText(model.getDate()));
                    }
                }

                // Every branch sets background, colour, label and newsLinear, so a recycled row
                // never keeps the previous row's style.
                if (ONE.equals(model.getType())) {
                    holder.type.setBackgroundResource(R.drawable.newslist_item_deal_bg);
                    holder.type.setTextColor(mContext.getResources().getColor(R.color.c_fc914b));
                    holder.type.setText(TYPE_DEAL);
                    holder.newsLinear.setVisibility(View.VISIBLE);
                } else if (TWO.equals(model.getType())) {
                    holder.type.setBackgroundResource(R.drawable.newslist_item_system_bg);
                    holder.type.setTextColor(mContext.getResources().getColor(R.color.c_6bb0e8));
                    holder.type.setText(TYPE_SYSTEM);
                    holder.newsLinear.setVisibility(View.VISIBLE);
                } else if (THREE.equals(model.getType())) {
                    holder.type.setBackgroundResource(R.drawable.newslist_item_price_bg);
                    holder.type.setTextColor(mContext.getResources().getColor(R.color.c_4b72b8));
                    holder.type.setText(TYPE_MARKET);
                    holder.newsLinear.setVisibility(View.VISIBLE);
                } else if (FOUR.equals(model.getType())) {
                    holder.type.setBackgroundResource(R.drawable.newslist_item_analyst_bg);
                    holder.type.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
                    holder.type.setText(TYPE_REPLY);
                    holder.newsLinear.setVisibility(View.VISIBLE);
                } else {
                    holder.type.setBackgroundResource(R.drawable.newslist_item_analyst_bg);
                    holder.type.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
                    holder.type.setText(TYPE_MESSAGE);
                    holder.newsLinear.setVisibility(View.GONE);
                }
                holder.time.setText(DateUtils.toTimeText(model.getDate()));
                // No question text means the plain layout. Type "5" puts its content in
                // titleMessage with a second time label, and other types show title plus text.
                if (StringUtils.isEmpty(model.getQueTxt())) {
                    if (FIR.equals(model.getType())) {
                        holder.title.setVisibility(View.GONE);
                        holder.titleMessage.setVisibility(View.VISIBLE);
                        holder.typeTime.setVisibility(View.VISIBLE);
                        holder.typeTime.setText(DateUtils.toTimeText(model.getDate()));
                        holder.titleMessage.setText(model.getContent());
                    } else {
                        holder.typeTime.setVisibility(View.GONE);
                        holder.title.setVisibility(View.VISIBLE);
                        holder.titleMessage.setVisibility(View.GONE);
                        holder.title.setText(model.getTitle());
                        holder.text.setText(model.getContent());
                    }
                    // Each path resets the visibility of every view it toggles so recycled rows
                    // come out consistent.
                    holder.text.setVisibility(View.VISIBLE);
                    holder.titleLinear.setVisibility(View.GONE);
                    holder.textLinear.setVisibility(View.GONE);
                } else {
                    holder.title.setVisibility(View.GONE);
                    holder.typeTime.setVisibility(View.GONE);
                    holder.text.setVisibility(View.GONE);
                    holder.titleMessage.setVisibility(View.GONE);
                    holder.titleLinear.setVisibility(View.VISIBLE);
                    holder.textLinear.setVisibility(View.VISIBLE);
                    holder.titleReply.setText(model.getTitle());
                    holder.textTotal.setText(model.getContent());
                    holder.textContext.setText(model.getQueTxt());
                    holder.textTime.setText(DateUtils.toHourMinute(model.getTime()));
                }
                // the last item has no divider
                if (mCardTemplateModels.size() - 1 == position) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    // Shown again explicitly because a row that was last before addMore may be
                    // reused in the middle of the list.
                    holder.divider.setVisibility(View.VISIBLE);
                }
            } else {
                ViewUtils.setViewVisibility(convertView, View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Holds the child views of one inflated row, so rebinding a recycled row skips findViewById.
     */
    private static class NewsListViewHolder {
        LinearLayout noticeTimeLinear;
        TextView date, type, time, title, titleReply, text, textContext, textTotal, textTime, titleMessage, typeTime;
        LinearLayout titleLinear, textLinear, newsLinear;
        View divider;
    }
}
