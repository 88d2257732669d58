/*
 * Switches a single list between a paged news feed and a weekly finance calendar, almost entirely
 * in response to EventBus events handled by the onEvent methods while the fragment is resumed.
 * onViewCreated builds the adapters, binds the views and click listeners, then starts the calendar
 * request. News pages and calendar data come back through NewsListResultReceiver and
 * NewsListCalendarDataReceiver, which receive this fragment. Each calendar display rebuilds
 * calendarItemBeans from map for week index mNewsCalendarCount and loads the day at mCalendarWeek
 * - 1 into mCalendarAdapter. initHeight then sizes the filler text below the list.
 */
package com.norlanix.client.module.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.adapter.CalendarListFragmentAdapter;
import com.norlanix.client.adapter.CalendarPagerAdapter2;
import com.norlanix.client.adapter.NewsListFragmentAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.GetFinanceCalendarModel;
import com.norlanix.client.model.NoticeListModel;
import com.norlanix.client.model.PullNewsCalendarFragmentModel;
import com.norlanix.client.model.PullNewsCalendarHomeModel;
import com.norlanix.client.model.PullRefreshEventCallBackModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.ui.fragment.BaseFragment;
import com.norlanix.client.ui.widget.MyViewPager;
import com.norlanix.client.ui.widget.NoScrollListview;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.FinanceCalendarGroups;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.ScreenUtils;
import com.norlanix.client.util.ViewUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息主界面 fragment
 */
public class NewsListFragment extends BaseFragment {

    public static final String FRAGMENT_NEWS_KEY = "FEAGMENT_NEWS_KEY";

    private static final String TAG = NewsListFragment.class.getSimpleName();

    View titleView;                           //新闻正下方的横线，在日历界面的时候不在显示
    View calendarView;                        //日历正下方的横线，在日历界面的时候才显示

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    NoScrollListview mNoScrollListView;             //获取listView控件

    TextView title;                            //头部新闻控件
    TextView calendar;                         //头部日历控件
    LinearLayout calendarDate;                 //日历中的日期和周期选择的布局
    private ImageView calendarOverleaf;        //日历中的翻页键
    private ImageView calendarPageup;          //日历中的翻页键
    private LinearLayout mWeekLinear;          //日历中的本周信息布局
    private MyViewPager mViewPager;            //三周时间轴，和一周的数据
    private LinearLayout calendarLinear;       //日历的布局
    private static final int PAGE_LIMIT = 20;  //每页显示的数量
    /**
     * Read by the pull-refresh handler: only while true, with news on screen, does a pull append
     * more news. The REFRESH event sets it back to false.
     */
    boolean flag = false;                      //完成控制新闻与日历listView的切换问题
    /**
     * Reset to 1 by the ONE event and by initNewsList, and pre-incremented on each later network
     * pull, so the first such pull asks for page 2 of PAGE_LIMIT (20) items.
     */
    int mNewsPage = 1;                         //设置获取数据时page参数的值
    /**
     * Messages are handled on the looper of the thread that built the fragment. The handler holds
     * the fragment weakly, and onDestroy clears its queue.
     */
    private NewsListHandler mInnerHandler = new NewsListHandler(this);  //在NewsListHandler类中做刷新数据的操作
    /**
     * The only message code NewsListHandler acts on; other codes are ignored.
     */
    private static final int MESSAGE_PARAM_INFO = 981001;


    TextView mText;                            //经济日历为空时view

    NewsListFragmentAdapter mNewsAdapter;           //新闻列表的adapter
    CalendarListFragmentAdapter mCalendarAdapter;   //经济日历列表的adapter
    private CalendarPagerAdapter2 mViewPagerAdapter; //经济日历那的滚页adapter

    /**
     * Index i holds day i + 1 of the selected week (Monday = 1 … Friday = 5). It is cleared and
     * refilled from map through FinanceCalendarGroups.getGroup before every use.
     */
    private ArrayList<GetFinanceCalendarModel.ItemBean> calendarItemBeans = new ArrayList<>();
    //经济日历的数据在五个滑动的fragment中运用是否相同，如果不同则分别取本周的数据赋值给calendarItemBeans集合
    Map<Integer, ArrayList<GetFinanceCalendarModel.ItemBean>> map = new HashMap<>();

    /**
     * Appended to the news adapter on the first pull after initNewsList has shown mItemFive.
     */
    ArrayList<NoticeListModel.ItemEntity> mItem = new ArrayList<>();       //新闻的listview(除去前5条)
    ArrayList<NoticeListModel.ItemEntity> mItemFive = new ArrayList<>();   //新闻前五条数据

    /**
     * Set by initNewsList, so the next qualifying pull appends the cached mItem instead of making
     * a request; that pull clears it, and later pulls go to the network.
     */
    boolean mNewsListFiveFlag = false;         //判断是否为数据获取前五条的标记
    /**
     * Cleared when the ONE event starts loading page 1, so repeated ONE events send no duplicate
     * request until a REFRESH event sets it true again.
     */
    private boolean isNewsListShow = true;     //获取新闻数据的一个标记，以防获取数据混乱的问题

    boolean mNewsCalendarFlag = true;          //判断新闻或者经济日历所在的页面的标记，true为新闻，false为经济日历
    /**
     * Cleared only in oneViewPagerDataItem, so it stays true while map is empty and the CALENDAR
     * event keeps taking the first-show path.
     */
    boolean mFlagOneClick = true;              //判断是否为首次点击经济日历头部的标记
    /**
     * Set to 0, 1 or 2 by the LEFT, CENTRE and RIGHT events, and also used as the pager's current
     * item.
     */
    int mNewsCalendarCount = 1;                //新闻与经济日历切换，经济日历显示时间轴上，距离当前的几周标识(默认为1，为本周)
    int mCalendarWeek = 1;                     //经济日历中选中的是周几(周一为1，周五为5)
    boolean mViewPagerSlideFlag = true;
    /**
     * Set by the HEIGHT event. While it is zero or below, initHeight falls back to a fixed 427 dp
     * base.
     */
    private int Calendarheight = 0;            //经济日历的高度标识，在fragment切换的是否计算view的高度使用

    /**
     * Android recreates fragments through a public no-argument constructor, so arguments travel in
     * the Bundle from newInstance and not through constructor parameters.
     */
    public NewsListFragment() {

    }

    /**
     * Puts both strings in the arguments Bundle, which outlives recreation; onCreate reads them
     * back into mParam1 and mParam2.
     */
    public static NewsListFragment newInstance(String param1, String param2) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the bare constructor has no arguments, which leaves both params
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tells the pull-list controller, before the view is inflated, whether loading more is
        // allowed: news has more pages, the calendar never does.
        if (mNewsCalendarFlag) {
            EventBus.getDefault().post(new PullRefreshEventCallBackModel(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE));
        } else {
            EventBus.getDefault().post(new PullRefreshEventCallBackModel(PullListMaskController.ListViewState.LIST_NO_MORE));
        }
        return inflater.inflate(R.layout.fragment_newslist, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the adapters must exist before initView gives the pager its adapter, and
        // the views must be bound before the listeners and the first show touch them.
        initParams();
        initView(view);
        initListener();
        initOneShow();     //首次进入新闻与经济日历的显示时间
        initAdapterClick();
        mViewPagerChange();
        // Runs on every view creation, whichever tab is showing, so map can be loaded before the
        // calendar tab is first chosen.
        startHttpCalendarData();   //获取经济日历的数据请求
    }

    /**
     * 初始参数
     */
    private void initParams() {
        mNewsAdapter = new NewsListFragmentAdapter(getActivity());   //新闻的adapter
        mCalendarAdapter = new CalendarListFragmentAdapter(getActivity());  //经济日历的adapter
        mViewPagerAdapter = new CalendarPagerAdapter2(getActivity());  //经济日历中时间轴+一周数据在MyViewPager中的adapter
    }

    /**
     * 将布局id对应的控件初始化
     */
    private void initView(View view) {
        mNoScrollListView = (NoScrollListview) view.findViewById(R.id.newslist_list);   //（新闻+经济日历）获取listView的id
        mText = (TextView) view.findViewById(R.id.calendar_fragment_text);    //暂无数据控件
        calendarLinear = (LinearLayout) view.findViewById(R.id.calendar_linears);

        title = (TextView) view.findViewById(R.id.title);    //标题栏新闻标识
        titleView = view.findViewById(R.id.title_view);   //标题栏新闻下的横线
        calendar = (TextView) view.findViewById(R.id.calendar);  //标题栏日历标识
        calendarView = view.findViewById(R.id.calendar_view);   //标题栏日历下的横线
        calendarDate = (LinearLayout) view.findViewById(R.id.calendar_date);  //日期选择与周数的布局
        calendarPageup = (ImageView) view.findViewById(R.id.calendar_page_up);  //左翻页键
        calendarOverleaf = (ImageView) view.findViewById(R.id.calendar_overleaf);  //右翻页键

        mViewPager = (MyViewPager) view.findViewById(R.id.calendar_viewpager);    //经济日历中时间轴+一周数据
        mViewPager.setNestedpParent((ViewGroup) mViewPager.getParent());
        mWeekLinear = (LinearLayout) view.findViewById(R.id.calendar_week_linear);   //经济日历为空时布局
        mViewPager.setAdapter(mViewPagerAdapter);   //将adapter赋值给MyViewPager可滑动三页面的view
    }

    /**
     * 初始化标题（新闻&经济日历）的点击事件
     */
    private void initListener() {
        title.setOnClickListener(new NewsListFiveClickListener(this));
        calendar.setOnClickListener(new NewsListCalendarClickListener(this));
        calendarPageup.setOnClickListener(new NewsListCalendarPrevListener(this));
        calendarOverleaf.setOnClickListener(new NewsListCalendarNextListener(this));
    }

    /**
     * 初始化第一次展示（新闻&经济日历）
     */
    final void initOneShow() {
        // getResources() throws on a fragment that is not attached, so nothing is restyled while
        // detached.
        if (isAdded()) {
            if (mNewsCalendarFlag) {
                mText.setVisibility(View.GONE);

                title.setTextColor(getResources().getColor(R.color.c_EC6950));
                calendar.setTextColor(getResources().getColor(R.color.c_7988a4));
                ViewUtils.setViewVisibility(titleView, View.VISIBLE);
                ViewUtils.setViewVisibility(calendarView, View.INVISIBLE);
                ViewUtils.setViewVisibility(calendarDate, View.GONE);

                mNoScrollListView.setAdapter(mNewsAdapter);
            } else {
                mText.setVisibility(View.VISIBLE);

                title.setTextColor(getResources().getColor(R.color.c_7988a4));
                calendar.setTextColor(getResources().getColor(R.color.c_EC6950));
                ViewUtils.setViewVisibility(titleView, View.INVISIBLE);
                ViewUtils.setViewVisibility(calendarView, View.VISIBLE);
                ViewUtils.setViewVisibility(calendarDate, View.VISIBLE);

                mNoScrollListView.setAdapter(mCalendarAdapter);
                oneShowData();
            }
        }
    }

    /**
     * 首次进入初始化数据
     */
    private void oneShowData() {
        // With no calendar data, the pager is hidden and initHeight gets a zero-height list, so
        // the filler shows the no-data text.
        if (!ListUtils.isEmpty(map)) {
            mViewPager.setVisibility(View.VISIBLE);
            mWeekLinear.setVisibility(View.GONE);      //经济日历为空时布局不显示
            mViewPagerAdapter.setSelectedTab(mCalendarWeek);    //每天的数据高亮
            mViewPagerAdapter.setDayItems(map);   //将本周的一个日期赋值给MyViewPager的adapter
            // Set after setDayItems so the page shown matches the week index used for
            // calendarItemBeans below.
            mViewPager.setCurrentItem(mNewsCalendarCount);
            oneViewPagerDataItem();
        } else {
            mViewPager.setVisibility(View.GONE);
            mWeekLinear.setVisibility(View.VISIBLE);   //经济日历为空时布局显示
            initHeight();
        }
    }

    /**
     * 首次进入初始经济日历一周的数据
     */
    private void oneViewPagerDataItem() {
        calendarItemBeans.clear();
        calendarItemBeans.addAll(FinanceCalendarGroups.getGroup(mNewsCalendarCount, map));    //经济日历数据赋值给calendarItemBeans集合
        mFlagOneClick = false;
        // Needs getGroup to return at least mCalendarWeek days, or get throws
        // IndexOutOfBoundsException. For example, Friday (5) reads index 4.
        mCalendarAdapter.addAll(calendarItemBeans.get(mCalendarWeek - 1).getContexts());   //经济日历的adapter
        // Posts the matching day event so listeners can highlight it. A value outside 1–5 posts
        // nothing.
        weekData(mCalendarWeek);   //判断今天是周几
        initHeight();
    }

    /**
     * 经济日历显示本周的时，每天的信息
     */
    final void thatWeekClickShow() {
        // Does the same as thatWeekShow but leaves the header colours and underline views as they
        // are.
        if (!ListUtils.isEmpty(map)) {
            calendarItemBeans.clear();
            calendarItemBeans.addAll(FinanceCalendarGroups.getGroup(mNewsCalendarCount, map));

            mViewPager.setVisibility(View.VISIBLE);
            mWeekLinear.setVisibility(View.GONE);
            mViewPager.setCurrentItem(mNewsCalendarCount);
            mViewPagerAdapter.setSelectedTab(mCalendarWeek);

            mCalendarAdapter.addAll(calendarItemBeans.get(mCalendarWeek - 1).getContexts());
            initHeight();
        } else {
            mViewPager.setVisibility(View.GONE);
            mWeekLinear.setVisibility(View.VISIBLE);
            initHeight();
        }
    }

    /**
     * 经济日历的始事件
     */
    private void initAdapterClick() {
        mViewPagerAdapter.setTabListener(new NewsListWeekClickListener(this));
    }

    /**
     * 选中某天后高亮该天，并发送消息刷新该天的数据
     */
    final void daysClickData() {
        // The highlight changes at once, but the list refill is queued at the front of the
        // handler's queue. It therefore runs once the current event handling returns, ahead of
        // other pending messages.
        mViewPagerAdapter.setSelectedTab(mCalendarWeek);
        Message message = mInnerHandler.obtainMessage(MESSAGE_PARAM_INFO);
        mInnerHandler.sendMessageAtFrontOfQueue(message);
    }

    /**
     * 为首次切换页面，应获取该页面的滑动数据标识
     */
    private void mViewPagerChange() {
        mViewPager.addOnPageChangeListener(new NewsListPageChangeListener(this));
    }

    /**
     * 切换经济日历中选择的周查看该周的数据
     */
    final void thatWeekShow() {
        // Restyles the header as the calendar tab, then shows week mNewsCalendarCount on day
        // mCalendarWeek. Callers set those two fields before calling.
        if (!ListUtils.isEmpty(map)) {
            title.setTextColor(getResources().getColor(R.color.c_7988a4));
            calendar.setTextColor(getResources().getColor(R.color.c_EC6950));
            ViewUtils.setViewVisibility(titleView, View.INVISIBLE);
            ViewUtils.setViewVisibility(calendarView, View.VISIBLE);
            ViewUtils.setViewVisibility(calendarDate, View.VISIBLE);

            mViewPager.setVisibility(View.VISIBLE);
            mWeekLinear.setVisibility(View.GONE);
            mViewPager.setCurrentItem(mNewsCalendarCount);
            mViewPagerAdapter.setSelectedTab(mCalendarWeek);

            calendarItemBeans.clear();       //清除数据，解决存进了上一个字段的数据的问题
            calendarItemBeans.addAll(FinanceCalendarGroups.getGroup(mNewsCalendarCount, map));
            mCalendarAdapter.addAll(calendarItemBeans.get(mCalendarWeek - 1).getContexts());
            initHeight();
        } else {
            mViewPager.setVisibility(View.GONE);
            mWeekLinear.setVisibility(View.VISIBLE);
            initHeight();
        }
    }

    /**
     * 点击事件获取发送过来的参数类型
     *
     * @param model
     */
    public void onEvent(PullNewsCalendarHomeModel model) {
        // type must be non-null, because equals is called on it.
        if (model.type.equals(PullNewsCalendarHomeModel.types.NEWS)) {   //点击News
            mNewsCalendarFlag = true;
            initNewsList();
        } else if (model.type.equals(PullNewsCalendarHomeModel.types.CALENDAR)) { //点击Calendar
            mNewsCalendarFlag = false;

            // Set before either branch so that both the first-show path and thatWeekShow fill the
            // adapter that is on screen.
            mNoScrollListView.setAdapter(mCalendarAdapter);
            if (mFlagOneClick) {
                initOneShow();    //第一次点击调用第一次进来初始化的方法
            } else {
                thatWeekShow();   //点击上一周或者下一周数据更新会走数据（合并）
            }
        } else if (model.type.equals(PullNewsCalendarHomeModel.types.LEFT)) {  //点击日历下标左边一周
            // Only the week changes and mCalendarWeek is kept. With Wednesday selected, LEFT shows
            // Wednesday of week 0.
            mNewsCalendarCount = 0;

            thatWeekShow();
        } else if (model.type.equals(PullNewsCalendarHomeModel.types.CENTRE)) { //点击日历下标中间一周
            mNewsCalendarCount = 1;

            thatWeekShow();
        } else if (model.type.equals(PullNewsCalendarHomeModel.types.RIGHT)) { //点击日历下标右边一周
            mNewsCalendarCount = 2;

            thatWeekShow();
        } else if (model.type.equals(PullNewsCalendarHomeModel.types.MON)) { //点击周一数据
            mCalendarWeek = 1;
            daysClickData();
        } else if (model.type.equals(PullNewsCalendarHomeModel.types.TUES)) {//点击周二数据
            mCalendarWeek = 2;
            daysClickData();
        } else if (model.type.equals(PullNewsCalendarHomeModel.types.WEDNES)) {//点击周三数据
            mCalendarWeek = 3;
            daysClickData();
        } else if (model.type.equals(PullNewsCalendarHomeModel.types.THURS)) {//点击周四数据
            mCalendarWeek = 4;
            daysClickData();
        } else if (model.type.equals(PullNewsCalendarHomeModel.types.FRI)) {// 点击周五数据
            mCalendarWeek = 5;
            daysClickData();
        } else if (model.type.equals(PullNewsCalendarHomeModel.types.ONE)) {//加载新闻第一页数据

            // Loads page 1 only while news is on screen and no earlier ONE load is pending.
            if (isNewsListShow && mNewsCalendarFlag) {
                isNewsListShow = false;
                mNewsPage = 1;
                startHttpReuqest(mNewsPage, false);
            }

        } else if (model.type.equals(PullNewsCalendarHomeModel.types.REFRESH)) {
            isNewsListShow = true;
            flag = false;
        } else if (model.type.equals(PullNewsCalendarHomeModel.types.HEIGHT)) {
            // Echoes a HEIGHT event back, then stores the reported height for later initHeight
            // calls.
            EventBus.getDefault().post(new PullNewsCalendarFragmentModel(PullNewsCalendarFragmentModel.types.HEIGHT));
            Calendarheight = model.getHeight();
        }
    }

    /**
     * 初始新闻版
     */
    private void initNewsList() {
        mNewsListFiveFlag = true;
        mText.setVisibility(View.GONE);
        title.setTextColor(getResources().getColor(R.color.c_EC6950));
        calendar.setTextColor(getResources().getColor(R.color.c_7988a4));
        ViewUtils.setViewVisibility(titleView, View.VISIBLE);
        ViewUtils.setViewVisibility(calendarView, View.INVISIBLE);
        ViewUtils.setViewVisibility(calendarDate, View.GONE);

        mNoScrollListView.setAdapter(mNewsAdapter);   //新闻的adapter点击时加载

        // Shows the cached first five items at once. The page is reset so that, after mItem is
        // appended, the first network pull asks for page 2.
        mNewsAdapter.addAll(mItemFive);   //新闻的adapter点击时加载
        mNewsPage = 1;

        EventBus.getDefault().post(new PullRefreshEventCallBackModel(
                PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE));
    }

    public void onEvent(PullRefreshEventModel model) {

        // There are three outcomes: on the news tab with flag set, the pull appends mItem or the
        // next page; on the calendar tab, it reloads the calendar and reports no more; otherwise
        // it only reports that more is available.
        if (flag && mNewsCalendarFlag) {
            if (mNewsListFiveFlag) {
                mNewsListFiveFlag = false;
                mNewsAdapter.addAll(mItem);
                EventBus.getDefault().post(new PullRefreshEventCallBackModel(
                        PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE));

            } else {
                // The page number is incremented before the call, and isRefresh is true to mark an
                // appended page, unlike page 1 from the ONE event.
                startHttpReuqest(++mNewsPage, true);

            }
        } else if (!mNewsCalendarFlag) {        //经济日历数据获取
            // A calendar pull refetches the whole calendar rather than a page.
            startHttpCalendarData();
            EventBus.getDefault().post(new PullRefreshEventCallBackModel(
                    PullListMaskController.ListViewState.LIST_NO_MORE));
        } else {
            EventBus.getDefault().post(new PullRefreshEventCallBackModel(
                    PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE));

        }
    }

    /**
     * 暂无数据与只有几条数据的逻辑控制
     */
    private void initHeight() {
        // Worked example: with Calendarheight 0, if dpToPx(427) gives 854 and the list measures
        // 300, the filler is 554 px with empty text. If the list measures 0, the filler is 854 px
        // and shows the no-data text. A result of zero or below hides the filler.
        int listHeight = ListUtils.getListViewHeight(mNoScrollListView);
        int height;
        if (Calendarheight <= 0) {
            height = ScreenUtils.dpToPx(getContext(), 427.0F) - listHeight;
        } else {
            // With Calendarheight 1200, dpToPx(228) giving 456 and a list of 300, height = 1200 −
            // 456 − 300 = 444.
            height = Calendarheight - ScreenUtils.dpToPx(getContext(), 228.0F) - listHeight;
        }
        if (height > 0) {
            mText.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mText.getLayoutParams();
            layoutParams.height = height;
            if (listHeight == 0) {
                mText.setText("暂无数据");
            } else {
                mText.setText("");
            }
            mText.setLayoutParams(layoutParams);
        } else {
            mText.setVisibility(View.GONE);
        }
    }

    /**
     * http请求
     */
    private void startHttpReuqest(int page, boolean isRefresh) {
        // Requests one page of PAGE_LIMIT items, parsed as NoticeListModel, and passes isRefresh
        // on to the receiver.
        HttpTaskManager.startStringRequest(
                DataRequestUtils.getNoticeList(TAG, page, PAGE_LIMIT),
                JsonParserFactory.parseBaseModel(NoticeListModel.class),
                new NewsListResultReceiver(this, isRefresh));
    }

    /**
     * 经济日历的Http请求
     */
    private void startHttpCalendarData() {
        // Reads the static CtradeCodeManager.ctradeCode when the call is made, so the request uses
        // whatever code is set at that moment.
        HttpTaskManager.startStringRequest(
                DataRequestUtils.getFinanceCalendar(TAG, CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(GetFinanceCalendarModel.class),
                new NewsListCalendarDataReceiver(this));

    }

    /**
     * 取出所选周的经济日历数据，找出今天是周几（高亮显示）
     */
    final void startHttpData() {
        // Picks the day whose getToday() is true. If more than one is, the last wins; if none is,
        // mCalendarWeek keeps its value. Today at index 2 gives 3 (Wednesday).
        calendarItemBeans.clear();
        calendarItemBeans.addAll(FinanceCalendarGroups.getGroup(mNewsCalendarCount, map));    //经济日历数据赋值给calendarItemBeans集合
        for (int i = 0; i < calendarItemBeans.size(); i++) {
            if (calendarItemBeans.get(i).getToday()) {
                mCalendarWeek = i + 1;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the onEvent methods, the pull-refresh one included. It holds only while
        // resumed, so events posted while paused are missed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register in onResume, so no onEvent method runs while the fragment is
        // paused.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getActivityTag() {
        // TAG is also the request tag passed to DataRequestUtils for both requests.
        return TAG;
    }

    /**
     * 判断今天是不是周一，周二，周三，周四，周五
     */
    private void weekData(int week) {
        // Maps 1–5 to the Monday–Friday event types. Any other value posts nothing.
        if (week == 1) {
            EventBus.getDefault().post(new PullNewsCalendarFragmentModel(PullNewsCalendarFragmentModel.types.MON));
        } else if (week == 2) {
            EventBus.getDefault().post(new PullNewsCalendarFragmentModel(PullNewsCalendarFragmentModel.types.TUES));
        } else if (week == 3) {
            EventBus.getDefault().post(new PullNewsCalendarFragmentModel(PullNewsCalendarFragmentModel.types.WEDNES));
        } else if (week == 4) {
            EventBus.getDefault().post(new PullNewsCalendarFragmentModel(PullNewsCalendarFragmentModel.types.THURS));
        } else if (week == 5) {
            EventBus.getDefault().post(new PullNewsCalendarFragmentModel(PullNewsCalendarFragmentModel.types.FRI));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInnerHandler != null) {
            // Passing null removes every pending message, so no queued refill reaches the adapters
            // after destroy.
            mInnerHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Static, and holding the fragment only through a WeakReference, so queued messages do not
     * keep a destroyed fragment alive; a collected fragment makes the message a no-op.
     */
    private static class NewsListHandler extends Handler {
        private WeakReference<NewsListFragment> fragmentRef;

        public NewsListHandler(NewsListFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewsListFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    case MESSAGE_PARAM_INFO:
                        // Does the same day refill as the week views, run after the deferral from
                        // daysClickData, and reads mCalendarWeek as it stands when the message is
                        // handled.
                        fragment.mCalendarAdapter.addAll(fragment.calendarItemBeans.get(fragment.mCalendarWeek - 1).getContexts());
                        fragment.initHeight();
                        break;
                }
            }
        }
    }

}
