/*
 * Supplies ViewPager pages, each a row of five weekday cells from Monday to Friday filled from a
 * map of calendar item groups. setData replaces the map and the highlighted weekday and forces
 * every live page to be rebuilt. instantiateItem inflates a page, fills the day texts from
 * FinanceCalendarGroups.getGroup for that position, tags each cell, paints the highlight and
 * attaches one click listener per weekday. Those listener classes read the package-visible
 * listener field only when a tap arrives and call the matching OnCalendarClickListener method. The
 * page count is the number of map entries.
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
import com.norlanix.client.util.CollectionUtils;
import com.norlanix.client.util.FinanceCalendarGroups;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CalendarPagerAdapter extends PagerAdapter {

    private static final String TAG = CalendarPagerAdapter.class.getSimpleName();
    private Context context;
    /**
     * The adapter owns this map instance; setData copies entries into it, so later changes to the
     * caller's map are not seen, though the ArrayList values are the same objects the caller
     * holds.
     */
    private Map<Integer, ArrayList<GetFinanceCalendarModel.ItemBean>> calendarItems = new HashMap<Integer, ArrayList<GetFinanceCalendarModel.ItemBean>>();
    private LayoutInflater inflater;

    /**
     * Weekday to highlight, 1 for Monday through 5 for Friday; any other value, including the
     * default 0, sets no background and leaves each cell with the one from its layout.
     */
    private int selectedDay;

    /**
     * Package-private so the per-day click listener classes can read it; it stays null until
     * setListener runs.
     */
    OnCalendarClickListener listener;

    public CalendarPagerAdapter(Context context) {
        this.context = context;
        // The inflater is fetched once here and reused for every page.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(Map<Integer, ArrayList<GetFinanceCalendarModel.ItemBean>> list, int selectedDay) {
        // Clearing first drops pages whose keys are missing from the new map; a null map would
        // make putAll throw after the clear, leaving the adapter empty.
        this.calendarItems.clear();
        this.calendarItems.putAll(list);
        this.selectedDay = selectedDay;
        // getItemPosition returns POSITION_NONE, so pages that already exist are rebuilt with
        // the new data and highlight.
        notifyDataSetChanged();
    }

    /**
     * ViewPager calls this for each attached page after notifyDataSetChanged, so every data change
     * re-inflates all attached pages.
     */
    @Override public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override public int getCount() {
        // An empty map gives zero pages, so instantiateItem is not called for an empty data set.
        return calendarItems == null ? 0 : calendarItems.size();
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own root view, so key and view are compared by identity.
        return view == object;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        CalendarViewHolder viewHolder = new CalendarViewHolder();
        // Inflated with a null parent, so layout params from the container are not applied; the
        // view is attached to the container by hand below.
        final View viewContent = inflater.inflate(R.layout.viewpager_calendar_homepager, null);
        viewHolder.mondayLayout = (LinearLayout) viewContent.findViewById(R.id.homepage_calendar_monday);
        viewHolder.mondayText = (TextView) viewContent.findViewById(R.id.homepage_monday);
        viewHolder.tuesdayLayout = (LinearLayout) viewContent.findViewById(R.id.homepage_calendar_tuesday);
        viewHolder.tuesdayText = (TextView) viewContent.findViewById(R.id.homepage_tuesday);
        viewHolder.wednesdayLayout = (LinearLayout) viewContent.findViewById(R.id.homepage_calendar_wednesday);
        viewHolder.wednesdayText = (TextView) viewContent.findViewById(R.id.homepage_wednesday);
        viewHolder.thursdayLayout = (LinearLayout) viewContent.findViewById(R.id.homepage_calendar_thursday);
        viewHolder.thursdayText = (TextView) viewContent.findViewById(R.id.homepage_thursday);
        viewHolder.fridayLayout = (LinearLayout) viewContent.findViewById(R.id.homepage_calendar_friday);
        viewHolder.fridayText = (TextView) viewContent.findViewById(R.id.homepage_friday);

        // When the map is empty the cells keep the layout's text but still get tags, highlight and
        // listeners.
        if (!CollectionUtils.isEmpty(calendarItems)) {
            viewContent.setVisibility(View.VISIBLE);
            // getGroup picks this page's list; index 0 goes to Monday and index 4 to Friday, and a
            // group with fewer than five items makes ArrayList.get throw
            // IndexOutOfBoundsException.
            ArrayList<GetFinanceCalendarModel.ItemBean> groupItems = FinanceCalendarGroups.getGroup(position, calendarItems);
            viewHolder.mondayText.setText(groupItems.get(0).getFmtDay());
            viewHolder.tuesdayText.setText(groupItems.get(1).getFmtDay());
            viewHolder.wednesdayText.setText(groupItems.get(2).getFmtDay());
            viewHolder.thursdayText.setText(groupItems.get(3).getFmtDay());
            viewHolder.fridayText.setText(groupItems.get(4).getFmtDay());
        }

        // The tapped View is passed to the callback, and its tag carries both weekday and page,
        // e.g. the Wednesday cell on page 3 is tagged wednesday3.
        viewHolder.mondayLayout.setTag("monday" + position);
        viewHolder.tuesdayLayout.setTag("tuesday" + position);
        viewHolder.wednesdayLayout.setTag("wednesday" + position);
        viewHolder.thursdayLayout.setTag("thursday" + position);
        viewHolder.fridayLayout.setTag("friday" + position);

        // Each branch sets all five backgrounds, not only the selected one; selectedDay is shared
        // by every page, so the same weekday is lit on each page.
        if (selectedDay == 1) {
            viewHolder.mondayLayout.setBackgroundResource(R.mipmap.calendar_click);
            viewHolder.tuesdayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
            viewHolder.wednesdayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
            viewHolder.thursdayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
            viewHolder.fridayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
        } else if (selectedDay == 2) {
            viewHolder.mondayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
            viewHolder.tuesdayLayout.setBackgroundResource(R.mipmap.calendar_click);
            viewHolder.wednesdayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
            viewHolder.thursdayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
            viewHolder.fridayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
        } else if (selectedDay == 3) {
            viewHolder.mondayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
            viewHolder.tuesdayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
            viewHolder.wednesdayLayout.setBackgroundResource(R.mipmap.calendar_click);
            viewHolder.thursdayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
            viewHolder.fridayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
        } else if (selectedDay == 4) {
            viewHolder.mondayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
            viewHolder.tuesdayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
            viewHolder.wednesdayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
            viewHolder.thursdayLayout.setBackgroundResource(R.mipmap.calendar_click);
            viewHolder.fridayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
        } else if (selectedDay == 5) {
            viewHolder.mondayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
            viewHolder.tuesdayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
            viewHolder.wednesdayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
            viewHolder.thursdayLayout.setBackgroundResource(R.mipmap.calendar_noclick);
            viewHolder.fridayLayout.setBackgroundResource(R.mipmap.calendar_click);
        }


        // A new listener object per cell per page; each holds only this adapter and looks up
        // listener when tapped, so replacing the listener later takes effect without rebuilding
        // pages.
        viewHolder.mondayLayout.setOnClickListener(new CalendarMondayClickListener(this));
        viewHolder.tuesdayLayout.setOnClickListener(new CalendarTuesdayClickListener(this));
        viewHolder.wednesdayLayout.setOnClickListener(new CalendarWednesdayClickListener(this));
        viewHolder.thursdayLayout.setOnClickListener(new CalendarThursdayClickListener(this));
        viewHolder.fridayLayout.setOnClickListener(new CalendarFridayClickListener(this));

        // Attaching here pairs with removeView in destroyItem, and the returned root is the key
        // that isViewFromObject compares.
        container.addView(viewContent);
        return viewContent;
    }

    public void setListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the root view that instantiateItem added and returned for this page.
     */
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    /**
     * One callback per weekday cell; each receives the tapped cell layout, which carries the tag
     * set in instantiateItem.
     */
    public interface OnCalendarClickListener {
        void onMondayClick(View view);
        void onTuesdayClick(View view);
        void onWednesdayClick(View view);
        void onThursdayClick(View view);
        void onFridayClick(View view);
    }

    /**
     * Holds the ten views looked up for one page; it is not stored on the view, so it lives only
     * during instantiateItem.
     */
    private class CalendarViewHolder {
        private LinearLayout mondayLayout;
        private TextView mondayText;
        private LinearLayout tuesdayLayout;
        private TextView tuesdayText;
        private LinearLayout wednesdayLayout;
        private TextView wednesdayText;
        private LinearLayout thursdayLayout;
        private TextView thursdayText;
        private LinearLayout fridayLayout;
        private TextView fridayText;
    }
}
