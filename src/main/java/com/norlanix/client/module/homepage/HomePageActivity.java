package com.norlanix.client.module.homepage;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.adapter.CalendarPagerAdapter2;
import com.norlanix.client.adapter.HomePageAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.message.InnerMsgViewController;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.model.AppSettingModel;
import com.norlanix.client.model.FirmInfoModel;
import com.norlanix.client.model.GetFinanceCalendarModel;
import com.norlanix.client.model.HomePageCardTemplateModel;
import com.norlanix.client.model.InnerMsgModel;
import com.norlanix.client.model.NoticeListModel;
import com.norlanix.client.model.PullRefreshEventCallBackModel;
import com.norlanix.client.model.PullNewsCalendarFragmentModel;
import com.norlanix.client.model.PullNewsCalendarHomeModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.service.HourlyPollScheduler;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.MyViewPager;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.UiThreadUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 *
 */
public class HomePageActivity extends BaseActivity {

    private static final String MESSAGE_KEY_LIST = "MESSAGE_KEY_LIST";
    private static final String MESSAGE_KEY_LOADMORE = "MESSAGE_KEY_LOADMORE";
    static final String TAG = HomePageActivity.class.getSimpleName();
    private static final int MESSAGE_PARAM_INFO = 5001;
    private static final int MESSAGE_PARAM_TRANS = 5002;
    private static final int MESSAGE_PARAM_REFRESH = 5003;
    private static final int MESSAGE_PARAM_INNERMSG = 5004;


    /**
     * Page size sent with every notice list request.
     */
    private static final int PAGE_LIMIT = 20;
    /**
     * Every notice item received since the last first-page response, replayed on retry and
     * get-more.
     */
    ArrayList<NoticeListModel.ItemEntity> cacheNewsList = new ArrayList<NoticeListModel.ItemEntity>();
    MsgHandler mHandler = new MsgHandler(this);
    private final int DELAYMILLIS = 200;
    /**
     * view data
     */
    private TitleBar mTitleBar;
    PullRefreshView mPullRefreshView;
    PullListMaskController mViewController;
    private ErrorMaskView mErrorMaskView;
    HomePageAdapter mHomePageAdapter;
    /**
     * data
     */
    ArrayList<HomePageCardTemplateModel> mCardTemplateModels = new ArrayList<HomePageCardTemplateModel>();
    /**
     * Index of the last requested notice page; 0 means the first page, whose response replaces the
     * cache.
     */
    int mNewsPage = 0;
    private int mCommodityId = -1;
    RelativeLayout loginLayout;
    Button titleBtn;
    TextView advertisement;
    private LinearLayout mMsgParent;
    private boolean isNeedShow = false;
    /*内部消息广播接收器*/
    private InnerMsgReceiver mInnerMsgReceiver;
    /** app 配置: 按钮与标语文字 */
    AppSettingModel settingModel;
    /** 账户已签约 / 账户数据已取得 */
    boolean isSign;
    boolean isHaveUserData;

    /*
     * 新闻/日历吸顶栏: a copy of the news card's head, shown over the list once that card reaches
     * the title bar; its taps drive the card through PullNewsCalendarHomeModel events.
     */
    /** the title bar's background, faded in as the list scrolls */
    View title_layout;
    LinearLayout calendarLinear;
    TextView title;
    TextView calendar;
    View titleView;
    View calendarView;
    LinearLayout calendarDate;
    MyViewPager mViewPager;
    private CalendarPagerAdapter2 mViewPagerAdapter;
    /** list row of the news card: the pull header, then banner, profit, quotation, hot activities */
    int titleBarCount = 5;
    boolean isShowListBar;
    int top;
    /** true until the news card has been told the list's height */
    boolean height_flag = true;
    /** the sticky bar is showing */
    boolean mCalendarNewsFlag;
    /** true: news tab, false: calendar tab */
    boolean mNewsCalendarflag = true;
    /** the week shown: 0 last, 1 this, 2 next */
    int mNewsCalendarCount = 1;
    /** the weekday picked, 1 (Monday) to 5 (Friday) */
    int mCalendarWeek = 1;
    boolean mViewPagerSlideFlag;
    boolean mViewPagerChangeFlag;
    private boolean mViewPagerListened;
    private Map<Integer, ArrayList<GetFinanceCalendarModel.ItemBean>> mCalendarMap = new HashMap<Integer, ArrayList<GetFinanceCalendarModel.ItemBean>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        EventBus.getDefault().register(this);
        // Order matters here. initParams creates the receiver that registInnerMsgListener
        // registers. loadTemplateData must fill mCardTemplateModels before initView hands them to
        // the adapter. initView must find the views before initViewStatus and initListener use
        // them.
        initParams();
        loadTemplateData();
        initView();
        initViewStatus();
        initListener();
        registUserInfoChangeListener();
        registAccountListInfoChangeListener();
        registInnerMsgListener();
        /*添加至定时任务回调列表*/
        HourlyPollScheduler.getInstance().registerListener(mOnScheduleTaskCallBack);
        getAppSetting();
    }


    private int count = 1;

    /**
     * 定时任务回调: reloads the home cards every hour.
     */
    private HourlyPollScheduler.HourlyPollListener mOnScheduleTaskCallBack = new HomeRefreshListener(this);

    Runnable refreshTaskRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(MESSAGE_PARAM_REFRESH);
        }
    };

    /** Retry rebuilds the home cards. */
    Runnable retryTaskRunnable = new ResetDataRunnable(this);

    /** The news card loads its next page when told there is more. */
    Runnable loadmoreTaskRunnable = new PullRefreshPostRunnable(this);

    /*注册内部消息广播监听器*/
    private void registInnerMsgListener() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norlanix.client.innermsg");
        LocalBroadcastManager.getInstance(this).registerReceiver(mInnerMsgReceiver, intentFilter);
    }

    private void initParams() {
        /*实例化一个广播接收器*/
        mInnerMsgReceiver = new InnerMsgReceiver();
    }


    /*内部消息接收器，负责向主线程发送指令*/
    class InnerMsgReceiver extends BroadcastReceiver {
        /**
         * This method is called when the BroadcastReceiver is receiving an Intent
         * broadcast.  During this time you can use the other methods on
         * BroadcastReceiver to view/modify the current result values.  This method
         * is always called within the main thread of its process, unless you
         * explicitly asked for it to be scheduled on a different thread using
         * {@link android.content.Context#registerReceiver(android.content.BroadcastReceiver,
         * android.content.IntentFilter, String, android.os.Handler)}. When it runs on the main
         * thread you should
         * never perform long-running operations in it (there is a timeout of
         * 10 seconds that the system allows before considering the receiver to
         * be blocked and a candidate to be killed). You cannot launch a popup dialog
         * in your implementation of onReceive().
         * <p/>
         * <p><b>If this BroadcastReceiver was launched through a &lt;receiver&gt; tag,
         * then the object is no longer alive after returning from this
         * function.</b>  This means you should not perform any operations that
         * return a result to you asynchronously -- in particular, for interacting
         * with services, you should use
         * {@link android.content.Context#startService(android.content.Intent)}
         * instead of
         * {@link android.content.Context#bindService(android.content.Intent,
         * android.content.ServiceConnection, int)}.  If you wish to interact
         * with a service that is already running, you can use
         * {@link #peekService}.
         * <p/>
         * <p>The Intent filters used in {@link android.content.Context#registerReceiver}
         * and in application manifests are <em>not</em> guaranteed to be exclusive. They
         * are hints to the operating system about how to find suitable recipients. It is
         * possible for senders to force delivery to specific recipients, bypassing filter
         * resolution.  For this reason, {@link #onReceive(Context, Intent) onReceive()}
         * implementations should respond only to known actions, ignoring any unexpected
         * Intents that they may receive.
         *
         * @param context The Context in which the receiver is running.
         * @param intent  The Intent being received.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {

                String action = intent.getAction();
                // The action string must match the one registered in registInnerMsgListener, and
                // the "KEY_INNER_MSG" extra must hold an InnerMsgModel.ItemEntity.ListEntity, or
                // the cast throws.
                if (!TextUtils.isEmpty(action) && "com.norlanix.client.innermsg".equals(action)) {
                    InnerMsgModel.ItemEntity.ListEntity model = (InnerMsgModel.ItemEntity.ListEntity) intent.getSerializableExtra("KEY_INNER_MSG");
                    if (model != null) {
				
						/*清除之前所有消息*/
                        InnerMsgViewController.getInstance().dismiss();
				
						/*发送消息*/
                        mHandler.removeMessages(MESSAGE_PARAM_INNERMSG);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("KEY_INNER_MSG", model);
                        Message message = mHandler.obtainMessage(MESSAGE_PARAM_INNERMSG, bundle);
                        mHandler.sendMessageDelayed(message, 1000);

                    }
                }
            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "homepage");
        // onPageStart and onPageEnd must use the same page name so Umeng pairs them.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("HomePageActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("HomePageActivity");
    }

    /**
     * Uses the first five entries of CARD_LIST for a logged-in user (banner, profit, quotation, hot
     * activities and the news card) and those of CARD_VISITOR_LIST for a visitor. Calling it again
     * would append a second set of cards.
     */
    final void loadTemplateData() {
        int[] cards = UserInfoManager.getInstance().isLoggedIn() ? HomePageCardTemplateModel.CARD_LIST
                : HomePageCardTemplateModel.CARD_VISITOR_LIST;
        for (int i = 0; i < 5; i++) {
            HomePageCardTemplateModel model = new HomePageCardTemplateModel();
            model.setTemplateId(cards[i]);
            mCardTemplateModels.add(model);
        }
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.fitTitleBar(this, mTitleBar);
        mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
        mErrorMaskView = (ErrorMaskView) findViewById(R.id.maskView);
        titleBtn = (Button) findViewById(R.id.accountTitle);
        loginLayout = (RelativeLayout) findViewById(R.id.login_layout);
        advertisement = (TextView) findViewById(R.id.Advertisement);
        mMsgParent = (LinearLayout) findViewById(R.id.msg_parent);
        mViewController = new PullListMaskController(mPullRefreshView, mErrorMaskView);
        mHomePageAdapter = new HomePageAdapter(this);
        mPullRefreshView.setAdapter(mHomePageAdapter);
        mHomePageAdapter.addAll(mCardTemplateModels);

        title_layout = findViewById(R.id.title_layout);
        calendarLinear = (LinearLayout) findViewById(R.id.calendar_linears);
        title = (TextView) findViewById(R.id.title);
        titleView = findViewById(R.id.title_view);
        calendar = (TextView) findViewById(R.id.calendar);
        calendarView = findViewById(R.id.calendar_view);
        calendarDate = (LinearLayout) findViewById(R.id.calendar_date);
        mViewPager = (MyViewPager) findViewById(R.id.calendar_viewpager);
        mViewPagerAdapter = new CalendarPagerAdapter2(this);
        mViewPager.setAdapter(mViewPagerAdapter);
    }

    private View.OnClickListener mTitleBarLeftTxtListener;
    private View.OnClickListener mTitleBarRightTxtListener;
    private View.OnClickListener giftListener;

    @Override
    protected void initListener() {
        // The registration in onCreate delivers PullRefreshEventModel, PullRefreshEventCallBackModel
        // and PullNewsCalendarFragmentModel to the onEvent methods. The single unregister(this) in
        // onDestroy is the matching teardown.
        mTitleBarLeftTxtListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoManager.getInstance().isLoggedIn()) {
                    startActivity(ActivityIntents.testUserIntent(getApplication()));
                } else {
                    noLoginDialog(getString(R.string.no_login_info), true);
                }
            }
        };
        mTitleBarRightTxtListener = new LoggedInClickListener(this);
        // The activity icon (shown after ACTIVITY_LIVE) opens the activity again.
        giftListener = new PullRefreshClickListener(this);
        mTitleBar.setTitleInfo(R.string.homepage_titlebar_lefttitle, R.mipmap.icon_message, mTitleBarLeftTxtListener,
                mTitleBarRightTxtListener, R.mipmap.icon_gift, giftListener);
        mTitleBar.findViewById(R.id.titlebar_lefticon).setVisibility(View.INVISIBLE);
        mViewController.setRefreshListener(new TopRefreshListener(this));
        mViewController.setLoadMoreListener(new HomePageLoadMoreListener(this));
        mViewController.setRetryClickListener(new HomePageRetryClickListener(this));
        mTitleBar.setOnDoubleClickListener(new TitleBarClickListener(this));
        mPullRefreshView.setOnScrollListener(new HomeScrollListener(this));
        title.setOnClickListener(new NewsTabClickListener(this));
        calendar.setOnClickListener(new CalendarTabClickListener(this));
        findViewById(R.id.calendar_page_up).setOnClickListener(new LeftArrowClickListener(this));
        findViewById(R.id.calendar_overleaf).setOnClickListener(new RightArrowClickListener(this));
        // The list starts in the empty-loading state until data or a state event arrives.
        mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_LOADING);
    }

    final void initViewStatus() {
        LogUtil.i(TAG, "initViewStatus ============"
                + "  QilinUserManager.getInstance().isLogin()   == " + UserInfoManager.getInstance().isLoggedIn());
        LogUtil.i(TAG, "initViewStatus ============"
                + "  AccountsManager.getInstance().isHasAccount()  == " + AccountInfoManager.getInstance().isLoggedIn());
        // Covers all four combinations of login and account state. Logged in with an account hides
        // the banner; the other three show it with a button. Listeners are rebound on every call,
        // replacing the previous ones, since this also runs from the login and account listeners.
        if (UserInfoManager.getInstance().isLoggedIn() && AccountInfoManager.getInstance().isLoggedIn()) {
            loginLayout.setVisibility(View.GONE);
            // An empty account gets the transfer-in prompt back (FirmInfoReceiver).
            startFirmInfoRequest();
        } else if (UserInfoManager.getInstance().isLoggedIn() && !AccountInfoManager.getInstance().isLoggedIn()) {
            loginLayout.setVisibility(View.VISIBLE);
            // Setting a listener makes the banner clickable, so taps outside its button are
            // consumed by the layout itself.
            loginLayout.setOnClickListener(new NoOpClickListener(this));
            titleBtn.setText("\u7acb\u5373\u5f00\u6237");
            advertisement.setText("\u6295\u8d44\u542f\u52a8\u672a\u6765");
            titleBtn.setOnClickListener(new OpenAccountClickListener(this));
        } else if (!UserInfoManager.getInstance().isLoggedIn() && !AccountInfoManager.getInstance().isLoggedIn()) {
            loginLayout.setVisibility(View.VISIBLE);
            titleBtn.setText("\u7acb\u5373\u767b\u5f55");
            advertisement.setText("\u6295\u8d44\u542f\u52a8\u672a\u6765");
            titleBtn.setOnClickListener(new RegisterClickListener(this));
            loginLayout.setOnClickListener(new LoggedOutLoginLayoutNoOpClickListener(this));
        } else if (!UserInfoManager.getInstance().isLoggedIn() && AccountInfoManager.getInstance().isLoggedIn()) {
            titleBtn.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            advertisement.setText("\u6295\u8d44\u542f\u52a8\u672a\u6765");
            titleBtn.setText("\u7acb\u5373\u767b\u5f55");
            titleBtn.setOnClickListener(new RegisterBottomClickListener(this));
            loginLayout.setOnClickListener(new AccountOnlyLoginLayoutNoOpClickListener(this));
        }
    }

    /**
     * 交易账户资金: the firm info of the logged-in user's account.
     */
    private void startFirmInfoRequest() {
        HttpTaskManager.startStringRequest(DataRequestUtils.getFirmInfo(TAG, CtradeCodeManager.ctradeCode,
                UserInfoManager.getInstance().getUserId(), UserInfoManager.getInstance().getToken()),
                JsonParserFactory.parseBaseModel(FirmInfoModel.class), new FirmInfoReceiver(this));
    }

    /**
     * app 配置 (button and slogan texts, survey).
     */
    final void getAppSetting() {
        HttpTaskManager.startStringRequest(DataRequestUtils.getAPPSetting(TAG, CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(AppSettingModel.class), new AppSettingReceiver(this));
    }

    /**
     * Reloads the account list (then the app settings) and rebuilds the home cards.
     */
    final void getUserDataAndNotice() {
        HttpTaskManager.startStringRequest(DataRequestUtils.getAccountInfoList(TAG),
                JsonParserFactory.parseBaseModel(AccountInfosModel.class), new AccountInfoReceiver(this));
        mHandler.post(retryTaskRunnable);
    }

    /**
     * 用户登录信息变化监听器
     */
    private UserLoginManager.UserLoginListener mUpdateUserListener = new UserInfoUpdateListener(this);

    /**
     * 注册用户登录消息监听器
     */
    private void registUserInfoChangeListener() {
        UserLoginManager.getInstance().addListener(mUpdateUserListener);
    }

    /**
     * 反注册用户登录消息监听器
     */
    private void unregistUserInfoChangeListener() {
        UserLoginManager.getInstance().removeListener(mUpdateUserListener);
    }

    private AccountInfoManager.AccountListener mAccountInfoChangedListener =
            new AccountSwitchCallback(this);

    private void registAccountListInfoChangeListener() {

        AccountInfoManager.getInstance().addListener(mAccountInfoChangedListener);

    }

    /**
     * 反注册账户信息变化监听器
     */
    private void unregistAccountListInfoChangeListener() {

        AccountInfoManager.getInstance().removeListener(mAccountInfoChangedListener);
    }

    public void onEvent(PullRefreshEventCallBackModel backModel) {
        LogUtil.i(TAG, "onPullRefreshEventCallBack ======== " + backModel.getType());
        // getType() must return a PullListMaskController.ListViewState, or this cast throws.
        mViewController.setViewState((PullListMaskController.ListViewState) backModel.getType());
    }

    final void startHttpReuqest(final int page, final boolean isLoadmore) {
        HttpTaskManager.startStringRequest(
                DataRequestUtils.getNoticeList(TAG, page, PAGE_LIMIT), JsonParserFactory.parseBaseModel(NoticeListModel.class),
                new NoticeListReceiver(this, isLoadmore));
    }

    final void dispatchNewsTemplateData(final List<NoticeListModel.ItemEntity> list, final boolean isLoadmore) {

        UiThreadUtils.runInBackground(new NewsTemplateRunnable(this, list, isLoadmore));
    }

    /**
     * 重置页面数据
     */
    public void resetAdapterData() {
        // After this reset the card template list is empty, so a later MESSAGE_PARAM_REFRESH adds
        // no cards. The next response is treated as page 0.
        mNewsPage = 0;
        if (mCardTemplateModels != null) {
            mCardTemplateModels.clear();
        }
        if (mHomePageAdapter != null) {
            mHomePageAdapter.clearData();
        }

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        /*删除定时任务监听*/
        HourlyPollScheduler.getInstance().unregisterListener(mOnScheduleTaskCallBack);

        if (mHandler != null) {
            mHandler.removeMessages(MESSAGE_PARAM_INFO);
            mHandler.removeMessages(MESSAGE_PARAM_TRANS);
            // Removing all callbacks and messages also drops any delayed refresh or inner-message
            // post, so none reach the adapter after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }

        // Each unregister pairs with a registration made in onCreate; the listeners and receiver
        // would otherwise keep this activity reachable.
        EventBus.getDefault().unregister(this);
        unregistUserInfoChangeListener();
        unregistAccountListInfoChangeListener();

        /*注销广播接收器*/
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mInnerMsgReceiver);
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    public void onEvent(PullRefreshEventModel eventModel) {
        // type must not be null. The left title icon starts INVISIBLE in initListener and is shown
        // only after an ACTIVITY_LIVE event.
        if (eventModel.type.equals(PullListMaskController.ListViewState.ACTIVITY_LIVE)) {
            mTitleBar.findViewById(R.id.titlebar_lefticon).setVisibility(View.VISIBLE);

        } else if (eventModel.type.equals(PullListMaskController.ListViewState.ACTIVITY_NULL)) {
            mTitleBar.findViewById(R.id.titlebar_lefticon).setVisibility(View.INVISIBLE);
        } else if (eventModel.type.equals(PullListMaskController.ListViewState.CHECK_USER)) {
            startActivity(ActivityIntents.testUserIntent(getApplication()));
        }
    }

    /**
     * The news card's own head: its tab, week and day follow into the sticky bar, its calendar
     * data fills the sticky week pager, and its answer to HEIGHT ends the height hand-over.
     */
    public void onEvent(PullNewsCalendarFragmentModel model) {
        if (model.type.equals(PullNewsCalendarFragmentModel.types.NEWS)) {
            mNewsCalendarflag = true;
        } else if (model.type.equals(PullNewsCalendarFragmentModel.types.CALENDAR)) {
            mNewsCalendarflag = false;
        } else if (model.type.equals(PullNewsCalendarFragmentModel.types.DATAS)) {
            mCalendarMap = model.getItemBeans();
            mHandler.post(new InitChartListTask(this));
        } else if (model.type.equals(PullNewsCalendarFragmentModel.types.LEFT)) {
            mNewsCalendarCount = 0;
            weekClick();
        } else if (model.type.equals(PullNewsCalendarFragmentModel.types.CENTRE)) {
            mNewsCalendarCount = 1;
            weekClick();
        } else if (model.type.equals(PullNewsCalendarFragmentModel.types.RIGHT)) {
            mNewsCalendarCount = 2;
            weekClick();
        } else if (model.type.equals(PullNewsCalendarFragmentModel.types.MON)) {
            mCalendarWeek = 1;
            weekClick();
        } else if (model.type.equals(PullNewsCalendarFragmentModel.types.TUES)) {
            mCalendarWeek = 2;
            weekClick();
        } else if (model.type.equals(PullNewsCalendarFragmentModel.types.WEDNES)) {
            mCalendarWeek = 3;
            weekClick();
        } else if (model.type.equals(PullNewsCalendarFragmentModel.types.THURS)) {
            mCalendarWeek = 4;
            weekClick();
        } else if (model.type.equals(PullNewsCalendarFragmentModel.types.FRI)) {
            mCalendarWeek = 5;
            weekClick();
        } else if (model.type.equals(PullNewsCalendarFragmentModel.types.HEIGHT)) {
            height_flag = false;
        }
    }

    /**
     * Fills the sticky week pager with the calendar data.
     */
    final void initChartList() {
        if (!ListUtils.isEmpty(mCalendarMap)) {
            mViewPagerAdapter.setDayItems(mCalendarMap);
            weekClick();
        }
    }

    /**
     * Shows the picked week and day in the sticky week pager.
     */
    final void weekClick() {
        mViewPagerAdapter.setSelectedTab(mCalendarWeek);
        mViewPager.setCurrentItem(mNewsCalendarCount);
    }

    /**
     * Keeps the sticky week pager on the week shown, while the sticky bar shows the calendar.
     */
    final void weekChange() {
        if (mViewPager.getCurrentItem() != mNewsCalendarCount) {
            mViewPager.setCurrentItem(mNewsCalendarCount);
        }
    }

    /**
     * Listens to the sticky week pager's swipes, once.
     */
    final void viewPagerLinenter() {
        if (!mViewPagerListened) {
            mViewPagerListened = true;
            mViewPager.addOnPageChangeListener(new HomePageViewPagerListener(this));
        }
    }

    /**
     * Day taps in the sticky week pager.
     */
    final void viewPagerClick() {
        mViewPagerAdapter.setTabListener(new HomePageWeekClickListener(this));
    }

    /**
     * Tells the news card the list's height, which it fills below a short calendar day.
     */
    final void initWindowHeight() {
        if (mPullRefreshView.getHeight() > 0) {
            EventBus.getDefault().post(new PullNewsCalendarHomeModel(PullNewsCalendarHomeModel.types.HEIGHT,
                    mPullRefreshView.getHeight()));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start. startService on a running service just delivers another start
        // command.
        startService(ActivityIntents.timingDataServiceIntent(getApplicationContext()));
    }

    final void noLoginDialog(final String tipContent, final boolean isUnLogin) {
        DialogBuilder dlg = new DialogBuilder();
        dlg.setDialogListener(new LoginDialogCallback(this, isUnLogin));
        dlg.showTitleAndConfirmDialog(this, tipContent).setCancelable(false);

    }

    /**
     * What the inner-message actions are raised from: the message handler.
     */
    interface HomePageActivityCallback {
    }

    // events部分
    class MsgHandler extends Handler implements HomePageActivityCallback {
        /**
         * Pending messages hold the activity only weakly, and messages arriving after it is
         * collected are ignored.
         */
        private WeakReference<HomePageActivity> activityRef;

        public MsgHandler(HomePageActivity activity) {
            activityRef = new WeakReference<HomePageActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final HomePageActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_PARAM_REFRESH: {
                    activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
                    activity.mHomePageAdapter.addAll(activity.mCardTemplateModels);
                    // The news card loads its first page again at the next scroll.
                    EventBus.getDefault().post(new PullNewsCalendarHomeModel(PullNewsCalendarHomeModel.types.REFRESH));
                }
                break;
                case MESSAGE_PARAM_TRANS: {
                    Bundle obj = (Bundle) msg.obj;
                    ArrayList<HomePageCardTemplateModel> list = (ArrayList<HomePageCardTemplateModel>) obj.getSerializable(MESSAGE_KEY_LIST);
                    boolean isLoadmore = obj.getBoolean(MESSAGE_KEY_LOADMORE);
                    // A full list goes through addAll and a load-more page through addMore. Either
                    // way the list then returns to the normal has-more state.
                    if (!isLoadmore) {
                        activity.mHomePageAdapter.addAll(activity.mCardTemplateModels);
                        activity.mHomePageAdapter.addMore(list);
                    } else {
                        activity.mHomePageAdapter.addMore(list);
                    }
                    activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
                }
                break;
                case MESSAGE_PARAM_INNERMSG: {
                    // Inner messages are shown only while the app process is in the foreground;
                    // otherwise the message is dropped, not requeued.
                    if (isAppInForeground()) {
                        Bundle bundle = (Bundle) msg.obj;
                        // isNeedShow is set once a message view has been shown.
                        isNeedShow = true;
                        /*获取消息实体*/
                        InnerMsgModel.ItemEntity.ListEntity model = (InnerMsgModel.ItemEntity.ListEntity) bundle.getSerializable("KEY_INNER_MSG");
                        InnerMsgViewController.getInstance().show(activity, activity.mMsgParent
                                , InnerMsgViewController.InnerMsgMode.VIEW_MODE_SYSTEM, model,
                                new InnerMsgItemListener(this, activity, model));
                    }
                }
                break;
                default:

            }
        }

		/**
         * 判断程序是否在前台展示
		 * */
        public boolean isAppInForeground() {
            ActivityManager manager = (ActivityManager) QilinApplication.getInstance().getApplicationContext().
                    getSystemService(android.content.Context.ACTIVITY_SERVICE);
            String packageName = QilinApplication.getInstance().getApplicationContext().getPackageName();

            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos;
            runningAppProcessInfos = manager.getRunningAppProcesses();


            if (runningAppProcessInfos != null) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessInfos) {
                    // Only the process whose name equals the package name counts, so processes
                    // with a suffixed name are never matched. A null process list is treated as
                    // background.
                    if (runningAppProcessInfo.processName.equals(packageName)
                            && runningAppProcessInfo.importance ==
                            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
    }

}
