/*
 * Builds the pages of a weekday calendar pager: each page is one inflated layout with five weekday
 * cells, filled with day text from FinanceCalendarGroups and highlighted according to selectedTab.
 * Callers push data with setDayItems and the highlight with setSelectedTab. Both setters raise
 * needsRefresh and then call notifyDataSetChanged, so getItemPosition answers POSITION_NONE and
 * ViewPager rebuilds its pages through instantiateItem, which lowers the flag again. Each weekday
 * cell gets its own listener object that holds this adapter and forwards the click to whatever
 * CalendarTabListener is in tabListener when the tap happens.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.GetFinanceCalendarModel;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.FinanceCalendarGroups;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Pages are plain Views, not fragments: instantiateItem adds the inflated View to the container
 * and returns that same View as the page key.
 */
public class CalendarPagerAdapter2 extends PagerAdapter {

    private static final String TAG = CalendarPagerAdapter2.class.getSimpleName();

    /**
     * One page per map key, since getCount returns the key count; the adapter keeps this one map
     * instance and only refills it, while the value lists themselves stay shared with the caller.
     */
    private Map<Integer, ArrayList<GetFinanceCalendarModel.ItemBean>> dayItems = new HashMap<Integer, ArrayList<GetFinanceCalendarModel.ItemBean>>();

    private LayoutInflater inflater;
    private Context context;
    private int itemCount = 0;

    /**
     * Read by getItemPosition: while true, every existing page is reported as gone and is rebuilt.
     */
    private boolean needsRefresh = true;

    /**
     * Replaces the content instead of merging (clear, then putAll); with an empty map getCount
     * drops to 0 and no pages are requested.
     */
    public void setDayItems(Map<Integer, ArrayList<GetFinanceCalendarModel.ItemBean>> dayItems) {
        this.dayItems.clear();
        this.dayItems.putAll(dayItems);
        needsRefresh = true;
        notifyDataSetChanged();
    }

    /**
     * Values 1 to 5 pick Monday to Friday for the highlight; 0, the default, or any other value
     * highlights no cell and leaves the backgrounds as the layout defines them.
     */
    private int selectedTab;

    public CalendarPagerAdapter2(Context context) {
        this.context = context;
        // The inflater is fetched once and reused for every page.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A new highlight needs a full rebuild because backgrounds are only set inside
     * instantiateItem; the flag must be raised before notifyDataSetChanged, which queries
     * getItemPosition synchronously.
     */
    public void setSelectedTab(int position) {
        needsRefresh = true;
        selectedTab = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dayItems == null ? 0 : dayItems.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page View itself, so the key matches the view by identity.
        return arg0 == arg1;
    }

    /**
     * One callback per weekday cell; each receives the tapped cell layout as v.
     */
    public interface CalendarTabListener {
        void onMondayClick(View v);

        void onTuesdayClick(View v);

        void onWednesdayClick(View v);

        void onThursdayClick(View v);

        void onFridayClick(View v);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        CalendarViewHolder hodler = null;
        View calendarFragment = null;

        if (calendarFragment == null) {
            // The ten cell views are looked up once per page and stored on the page View's tag.
            hodler = new CalendarViewHolder();

            // Inflating with a null parent drops the layout root's XML layout params; the view is
            // attached to the pager later by container.addView.
            calendarFragment = inflater.inflate(R.layout.viewpager_calendar_fragment, null);
            hodler.calendarMonday = (LinearLayout) calendarFragment.findViewById(R.id.calendar_monday);
            hodler.monday = (TextView) calendarFragment.findViewById(R.id.monday);
            hodler.calendarTuesday = (LinearLayout) calendarFragment.findViewById(R.id.calendar_tuesday);
            hodler.tuesday = (TextView) calendarFragment.findViewById(R.id.tuesday);
            hodler.calendarWednesday = (LinearLayout) calendarFragment.findViewById(R.id.calendar_wednesday);
            hodler.wednesday = (TextView) calendarFragment.findViewById(R.id.wednesday);
            hodler.calendarThursday = (LinearLayout) calendarFragment.findViewById(R.id.calendar_thursday);
            hodler.thursday = (TextView) calendarFragment.findViewById(R.id.thursday);
            hodler.calendarFriday = (LinearLayout) calendarFragment.findViewById(R.id.calendar_friday);
            hodler.friday = (TextView) calendarFragment.findViewById(R.id.friday);
            calendarFragment.setTag(hodler);

        } else {
            hodler = (CalendarViewHolder) calendarFragment.getTag();
        }

        if (!ListUtils.isEmpty(dayItems)) {
            // 获取每周星期一到星期五的日期
            ArrayList<GetFinanceCalendarModel.ItemBean> dayGroups = FinanceCalendarGroups.getGroup(position, dayItems);
            // The group must hold at least five entries, read by index 0 to 4 for Monday to
            // Friday; a shorter list makes ArrayList.get throw IndexOutOfBoundsException.
            hodler.monday.setText(dayGroups.get(0).getFmtDay());
            hodler.tuesday.setText(dayGroups.get(1).getFmtDay());
            hodler.wednesday.setText(dayGroups.get(2).getFmtDay());
            hodler.thursday.setText(dayGroups.get(3).getFmtDay());
            hodler.friday.setText(dayGroups.get(4).getFmtDay());
        }

        // 高亮当前选中的日期
        if (selectedTab == 1) {
            // Each branch writes all five cells: for example, selectedTab 3 gives Wednesday
            // calendar_click and the other four calendar_noclick.
            hodler.calendarMonday.setBackgroundResource(R.mipmap.calendar_click);
            hodler.calendarTuesday.setBackgroundResource(R.mipmap.calendar_noclick);
            hodler.calendarWednesday.setBackgroundResource(R.mipmap.calendar_noclick);
            hodler.calendarThursday.setBackgroundResource(R.mipmap.calendar_noclick);
            hodler.calendarFriday.setBackgroundResource(R.mipmap.calendar_noclick);
        } else if (selectedTab == 2) {
            hodler.calendarMonday.setBackgroundResource(R.mipmap.calendar_noclick);
            hodler.calendarTuesday.setBackgroundResource(R.mipmap.calendar_click);
            hodler.calendarWednesday.setBackgroundResource(R.mipmap.calendar_noclick);
            hodler.calendarThursday.setBackgroundResource(R.mipmap.calendar_noclick);
            hodler.calendarFriday.setBackgroundResource(R.mipmap.calendar_noclick);
        } else if (selectedTab == 3) {
            hodler.calendarMonday.setBackgroundResource(R.mipmap.calendar_noclick);
            hodler.calendarTuesday.setBackgroundResource(R.mipmap.calendar_noclick);
            hodler.calendarWednesday.setBackgroundResource(R.mipmap.calendar_click);
            hodler.calendarThursday.setBackgroundResource(R.mipmap.calendar_noclick);
            hodler.calendarFriday.setBackgroundResource(R.mipmap.calendar_noclick);
        } else if (selectedTab == 4) {
            hodler.calendarMonday.setBackgroundResource(R.mipmap.calendar_noclick);
            hodler.calendarTuesday.setBackgroundResource(R.mipmap.calendar_noclick);
            hodler.calendarWednesday.setBackgroundResource(R.mipmap.calendar_noclick);
            hodler.calendarThursday.setBackgroundResource(R.mipmap.calendar_click);
            hodler.calendarFriday.setBackgroundResource(R.mipmap.calendar_noclick);
        } else if (selectedTab == 5) {
            hodler.calendarMonday.setBackgroundResource(R.mipmap.calendar_noclick);
            hodler.calendarTuesday.setBackgroundResource(R.mipmap.calendar_noclick);
            hodler.calendarWednesday.setBackgroundResource(R.mipmap.calendar_noclick);
            hodler.calendarThursday.setBackgroundResource(R.mipmap.calendar_noclick);
            hodler.calendarFriday.setBackgroundResource(R.mipmap.calendar_click);
        }
        // Cleared once a page is built, so later getItemPosition calls keep existing pages until
        // setSelectedTab or setDayItems sets it again.
        this.needsRefresh = false;

        // The listeners hold this adapter rather than the CalendarTabListener, so a listener that
        // is set or replaced after the page was built is still the one that gets called.
        hodler.calendarMonday.setOnClickListener(new MondayClickListener(this));
        hodler.calendarTuesday.setOnClickListener(new TuesdayClickListener(this));
        hodler.calendarWednesday.setOnClickListener(new WednesdayClickListener(this));
        hodler.calendarThursday.setOnClickListener(new ThursdayClickListener(this));
        hodler.calendarFriday.setOnClickListener(new FridayClickListener(this));

        // The view must be in the container before it is returned; ViewPager then pairs the two
        // through isViewFromObject.
        container.addView(calendarFragment);
        return calendarFragment;
    }

    /**
     * Package-private so that the weekday click listener classes in this package can read it when
     * a tap happens.
     */
    CalendarTabListener tabListener;

    public void setTabListener(CalendarTabListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the View returned by instantiateItem, so the cast holds; removed pages are
        // not kept for reuse.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // 需要刷新时让 ViewPager 重新创建页面
        if (needsRefresh) {
            return PagerAdapter.POSITION_NONE;
        } else {
            // The default answer is POSITION_UNCHANGED, which keeps the existing page.
            return super.getItemPosition(object);
        }
    }

    /**
     * The five layouts receive backgrounds and click listeners; the five text views receive the
     * day text.
     */
    private class CalendarViewHolder {
        private LinearLayout calendarMonday;
        private TextView monday;
        private LinearLayout calendarTuesday;
        private TextView tuesday;
        private LinearLayout calendarWednesday;
        private TextView wednesday;
        private LinearLayout calendarThursday;
        private TextView thursday;
        private LinearLayout calendarFriday;
        private TextView friday;
    }

}
