/*
 * Drives the home list's sticky header and title bar on every scroll. It decides whether the list
 * bar shows, from the first visible item and where its bottom edge sits against the title layout.
 * It then switches the news or calendar header and fades the title bar by how far the top item has
 * scrolled. Results are written into shared activity fields such as isShowListBar and top.
 */
package com.norlanix.client.module.homepage;

import android.view.View;
import android.widget.AbsListView;

import com.norlanix.client.R;
import com.norlanix.client.model.PullNewsCalendarHomeModel;
import com.norlanix.client.util.ViewUtils;

import de.greenrobot.event.EventBus;

class HomeScrollListener implements AbsListView.OnScrollListener {
    final HomePageActivity activity;

    HomeScrollListener(HomePageActivity activity) {
        this.activity = activity;
    }

    /**
     * The last state reported by onScrollStateChanged, used to tell fling scrolling apart in
     * onScroll.
     */
    private int scrollState;

    @Override

    public void onScrollStateChanged(AbsListView absListView, int i) {
        scrollState = i;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {

        if (activity.height_flag) {
            activity.initWindowHeight();
        }
        // Posted on every scroll callback, not only when the state changes.
        EventBus.getDefault().post(new PullNewsCalendarHomeModel(PullNewsCalendarHomeModel.types.ONE));

        // The list bar shows only once the bottom of the first visible child, top plus height, is
        // at or above the title layout's bottom. For example, top -150 plus height 200 gives 50;
        // against a title height of 80 the bar shows.
        if (firstVisibleItem == activity.titleBarCount) {
            View location = absListView.getChildAt(0);
            int top = location.getTop();
            int bottom = location.getHeight();
            if (top + bottom > activity.title_layout.getHeight()) {//是否显示在listbar上
                activity.isShowListBar = false;
            } else {
                activity.isShowListBar = true;
            }
        }
        if (firstVisibleItem > activity.titleBarCount) {
            activity.isShowListBar = true;
        }

        // isShowListBar keeps its last value when the first visible item is below titleBarCount.
        // That case always falls to the hidden branch, because of the first condition.
        if (firstVisibleItem >= activity.titleBarCount && activity.isShowListBar) {

            activity.mCalendarNewsFlag = true;
            ViewUtils.setViewVisibility(activity.calendarLinear, View.VISIBLE);
            if (activity.mNewsCalendarflag) {//判断是否新闻 还是日历
                activity.title.setTextColor(activity.getResources().getColor(R.color.c_EC6950));
                activity.calendar.setTextColor(activity.getResources().getColor(R.color.c_7988a4));
                ViewUtils.setViewVisibility(activity.titleView, View.VISIBLE);
                ViewUtils.setViewVisibility(activity.calendarView, View.INVISIBLE);
                ViewUtils.setViewVisibility(activity.calendarDate, View.GONE);
            } else {
                activity.title.setTextColor(activity.getResources().getColor(R.color.c_7988a4));
                activity.calendar.setTextColor(activity.getResources().getColor(R.color.c_EC6950));
                ViewUtils.setViewVisibility(activity.titleView, View.INVISIBLE);
                ViewUtils.setViewVisibility(activity.calendarView, View.VISIBLE);
                ViewUtils.setViewVisibility(activity.calendarDate, View.VISIBLE);
                // Only the calendar branch runs these three activity updates, on every scroll
                // event while the calendar header is showing.
                activity.weekChange();
                activity.viewPagerLinenter();
                activity.viewPagerClick();

            }
        } else {
            activity.mCalendarNewsFlag = false;
            ViewUtils.setViewVisibility(activity.calendarLinear, View.GONE);
        }
        //根据第一个item的滑动距离设置标题栏透明度
        if (firstVisibleItem <= 1) {
            View child = activity.mPullRefreshView.getChildAt(0);
            // top becomes the positive distance scrolled past the first child's top edge. It is
            // kept on the activity, so the checks below reuse the last value when firstVisibleItem
            // is above 1.
            activity.top = -child.getTop();

            int height = activity.mPullRefreshView.getChildAt(0).getHeight();

            if (height != 0 && activity.top <= height) {

                // Alpha rises with scroll distance over height minus 200. With height 600 and top
                // 200, per is 200 / 400, so alpha is 0.5. Scrolls under 30 px stay fully
                // transparent.
                float per = (activity.top) / (float) (height - 200);

                activity.title_layout.setAlpha(1.0f * per);
                if (activity.top < 30)
                    activity.title_layout.setAlpha(0);

                // During a fling, the bar stays transparent until more than half the child has
                // scrolled away. With height 600 that means top must reach 300.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    if (activity.top < height / 2)
                        activity.title_layout.setAlpha(0);
                }


            }
        }
        if (activity.top <= 0) {
            activity.title_layout.setAlpha(0);
        }
        // Past the second item, this overrides every earlier alpha and makes the bar fully opaque.
        if (firstVisibleItem > 1)
            activity.title_layout.setAlpha(1);


    }
}
