/*
 * Shows finance-calendar entries in a list. addAll replaces the adapter's own copy of the data and
 * notifies the list view. getView fills each row with the title, importance rating, publish time
 * and title colour. For entries of type 1 it also fills the previous, expected and actual values
 * and a coloured judgment badge. Because rows are recycled, every visibility and style that can
 * differ between entries is set again on each bind.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.GetFinanceCalendarModel.ItemBean.ContextsBean;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 财经日历内容页面的Adapter
 *
 */
public class CalendarListFragmentAdapter extends BaseAdapter{
    private static final String TAG = CalendarListFragmentAdapter.class.getSimpleName();
    /**
     * The three judgment texts are compared with the entry's judgment string, and the matching one
     * is also the badge text.
     */
    private static final String TYPE_LIDO = "利多";
    private static final String TYPE_NULL = "利空";
    private static final String TYPE_UNKNOWN = "影响较小";

    private FragmentActivity mContext;
    private LayoutInflater mInflater;
    private ArrayList<ContextsBean> models = new ArrayList<ContextsBean>();

    public CalendarListFragmentAdapter(Context context) {
        mContext = (FragmentActivity)context;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears, then copies the given entries, so the caller's list is not held. ArrayList.addAll
     * throws NullPointerException on a null argument.
     */
    public void addAll(List<ContextsBean> models) {
        this.models.clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return !ListUtils.isEmpty(models) ? models.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return !ListUtils.isEmpty(models) ? models.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CalendarHolder holder = null;
        // There is a single view type, so any recycled view already carries a CalendarHolder in
        // its tag.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.listitem_calendar_content, null);
            holder = new CalendarHolder();
            holder.relativeLayout = (LinearLayout) convertView.findViewById(R.id.calendar_relative);
            holder.titleText = (TextView) convertView.findViewById(R.id.calendar_title);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.calendar_linear);
            holder.agoValueText = (TextView) convertView.findViewById(R.id.calendar_ago_value);
            holder.expectText = (TextView) convertView.findViewById(R.id.calendar_expect);
            holder.realityText = (TextView) convertView.findViewById(R.id.calendar_reality);
            holder.timeText = (TextView) convertView.findViewById(R.id.calendar_time);
            holder.profitText = (TextView) convertView.findViewById(R.id.calendar_profit);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.calendar_ratingBar);
            holder.dividerView = convertView.findViewById(R.id.calendar_view);
            convertView.setTag(holder);
        } else {
            holder = (CalendarHolder)convertView.getTag();
        }
        // Positions at or past the count hide the whole row layout instead of binding.
        if (position < getCount()) {
            final ContextsBean model = models.get(position);
            // A null entry returns the view without rebinding any field.
            if (null == model) {
                return convertView;
            }
            // The row is shown again because a recycled view may have been hidden by the
            // out-of-range branch.
            ViewUtils.setViewVisibility(holder.relativeLayout, View.VISIBLE);
            holder.titleText.setText(model.getTitle());
            holder.ratingBar.setRating(model.getGrade());
            //type为1时显示前值、预期、实际值和利多利空
            if (model.getType() == 1) {
                ViewUtils.setViewVisibility(holder.linearLayout, View.VISIBLE);
                // The badge is made visible before the judgment check. If the judgment matches
                // none of the three texts, it is hidden again.
                ViewUtils.setViewVisibility(holder.profitText, View.VISIBLE);
                // Empty or missing values are shown as "--".
                holder.agoValueText.setText(StringUtils.isEmpty(model.getPreVal()) ? "--" : model.getPreVal());
                holder.expectText.setText(StringUtils.isEmpty(model.getExpectVal()) ? "--" : model.getExpectVal());
                holder.realityText.setText(StringUtils.isEmpty(model.getPubVal()) ? "--" : model.getPubVal());
                // Each judgment sets the text, background and text colour together, so a recycled
                // badge never keeps the previous entry's style. For example, "利空" gives the green
                // background and colour c_46b97c.
                if (TYPE_LIDO.equals(model.getJudgment())) {
                    holder.profitText.setText(TYPE_LIDO);
                    holder.profitText.setBackgroundResource(R.drawable.btn_red_telecast_bg);
                    holder.profitText.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
                } else if(TYPE_NULL.equals(model.getJudgment())){
                    holder.profitText.setText(TYPE_NULL);
                    holder.profitText.setBackgroundResource(R.drawable.btn_green_telecast_bg);
                    holder.profitText.setTextColor(mContext.getResources().getColor(R.color.c_46b97c));
                } else if(TYPE_UNKNOWN.equals(model.getJudgment())){
                    holder.profitText.setText(TYPE_UNKNOWN);
                    holder.profitText.setBackgroundResource(R.drawable.btn_blue_telecast_bg);
                    holder.profitText.setTextColor(mContext.getResources().getColor(R.color.c_5182d9));
                } else {
                    ViewUtils.setViewVisibility(holder.profitText, View.GONE);
                }
            } else {
                // Entries of any type other than 1 hide both the value block and the badge.
                ViewUtils.setViewVisibility(holder.linearLayout, View.GONE);
                ViewUtils.setViewVisibility(holder.profitText, View.GONE);
            }
            // A grade of 4 or more turns the title c_ff5353 (for example 4 or 5), while 3 gives
            // c_333333. Both branches set a colour because rows are recycled.
            if (model.getGrade() >= 4) {
                holder.titleText.setTextColor(mContext.getResources().getColor(R.color.c_ff5353));
            } else {
                holder.titleText.setTextColor(mContext.getResources().getColor(R.color.c_333333));
            }
            // The publish time falls back to "--" when it is empty.
            holder.timeText.setText(StringUtils.isEmpty(model.getPublishTime()) ? "--" : model.getPublishTime());
        } else {
            ViewUtils.setViewVisibility(holder.relativeLayout, View.GONE);
        }
        return convertView;
    }

    public static class CalendarHolder {
        private LinearLayout relativeLayout;//整体布局
        private TextView titleText;//标题
        private LinearLayout linearLayout;//前值预期等布局
        private TextView agoValueText;//前值
        private TextView expectText;//预期
        private TextView realityText;//实际值
        private TextView timeText;//时间
        private TextView profitText;//利多利空
        private RatingBar ratingBar;//重要性
        private View dividerView;//分割线
    }
}
