/*
 * Runs one analyst room screen. onCreate reads the team id, builds the three list pages and their
 * pager, and sends the first requests: the room list, the visitor heartbeat, the three lists and
 * the quotes. Each request is tagged with TAG and gets a receiver built around this activity,
 * which is why most fields are package-private rather than private. Between onResume and onPause
 * the quote and minute pollers are registered. Their work, the timed list refreshes and the posted
 * runnables all pass through mHandler. onDestroy empties that queue and cancels every request
 * still tagged TAG.
 */
package com.norlanix.client.module.discovery;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.adapter.InteractListAdapter;
import com.norlanix.client.adapter.LiveListAdapter;
import com.norlanix.client.adapter.LivePointAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.ActiveUserInfoModel;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.model.GetAuthModel;
import com.norlanix.client.model.LiveInteractionModel;
import com.norlanix.client.model.LiveOrderModel;
import com.norlanix.client.model.LivePointModel;
import com.norlanix.client.model.LiveTeamlistModel;
import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.service.MinuteScheduler;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播间: one analyst team's room (team id from liveIntent). Three pages: the live feed of the
 * analysts' posts (points), the interaction chat, and the trade calls. The header shows the team
 * and whether it is live; the bottom bar shows the first two commodities' quotes and opens their
 * chart window. Asking the analyst needs login and the room's level (checkLevel).
 */
public class LiveActivity extends BaseActivity {
    /**
     * Serves both as the tag of every HTTP request sent here, so onDestroy can cancel them all in
     * one call, and as the value getActivityTag returns.
     */
    static final String TAG = LiveActivity.class.getSimpleName();

    /**
     * Rows asked for per page; the result receivers take a shorter page as the last one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Messages of mHandler, sent by the pollers and the runnables: quotes (fast poll), visitor
     * heartbeat (minute poll), the timed refresh of page 0, 1 or 2, and the reload of the feed.
     */
    private static final int MESSAGE_QUOTATION = 10001;
    private static final int MESSAGE_ACTIVE_USER = 10003;
    private static final int MESSAGE_REFRESH_POINT = 10005;
    private static final int MESSAGE_REFRESH_INTERACT = 10006;
    private static final int MESSAGE_REFRESH_ORDER = 10007;
    /**
     * Unlike the three refresh messages above it, the handler does not check isTimerRefash for
     * this one, so it reloads the feed even while the user has scrolled down.
     */
    private static final int MESSAGE_RELOAD_POINT = 10008;
    /**
     * Request and result code of the ask screen.
     */
    private static final int REQUEST_ASK = 10009;
    /**
     * liveInteractionreq values: a customer's post, sent now, as an interaction or as a question.
     */
    private static final String CUSTOMER_TYPE = "1";
    private static final String SEND_TYPE = "0";
    private static final String MESSAGE_INTERACTION = "1";
    /**
     * VERSION goes only with the room list, the auth request and the two post requests; the list,
     * heartbeat and quote requests are built without it.
     */
    private static final String VERSION = "0.1";

    /**
     * Created with the field initialisers, so it exists before onCreate posts anything; its
     * pending work is dropped in onDestroy.
     */
    LiveHandler mHandler = new LiveHandler(this);

    /**
     * 0 when the intent carries no team id. The list requests pass it as an int, while the auth,
     * heartbeat and post requests pass it as a decimal string.
     */
    int teamid;
    /**
     * Null until the room list has answered; checkLevel returns false while it is null, and
     * initLiveRoom must only run once it is set.
     */
    LiveTeamlistModel.ItemBean.TeamListBean teammBean;
    /**
     * Last heartbeat answer; while it is null the visitor id, temp id and temp token go out as
     * empty strings.
     */
    ActiveUserInfoModel mUserInfo;
    /**
     * Login snapshots taken in onCreate and compared in onResume to see whether the user logged in
     * or out on another screen.
     */
    boolean isLogin;
    boolean isAcccount;
    /**
     * The analyst is live (team status 1).
     */
    boolean liveStates;
    boolean isAlertLevel;
    /**
     * The shown list is scrolled to its top, so the timed refresh may reload it.
     */
    boolean isTimerRefash = true;
    boolean isNeedRefrashTchart;
    /**
     * The last quote request has answered, so the next poll may send another.
     */
    boolean isGetGoodsData = true;
    /**
     * 1: the feed shows only the analysts' own posts (viewtype of getLivePoint).
     */
    int onlyMaster;
    String nickname;
    /**
     * Same value that the one-argument post sends in the parent position.
     */
    String parentId = "0";

    CommodityAndQuotationListModel dataModel;
    ArrayList<CommodityAndQuotationListModel.ItemEntity> list;
    CommodityAndQuotationListModel.ItemEntity chooseModel;
    int commodityId;

    private TitleBar mTitleBar;
    View master_layout;
    ImageView master_icon;
    private TextView masterName;
    private TextView liveStateText;
    private TextView signatureText;
    private TextView askText;
    private TextView helpText;
    TextView master_state;
    TextView prompt;
    View tab_Layout;
    TextView viewPoint;
    TextView interact;
    TextView live;
    View line;
    View line2;
    View line3;
    View question_icon;
    ViewPager liveVp;
    /**
     * Index 0 is the feed page, 1 the interaction page and 2 the trade call page, the same order
     * as the tabs; LiveViewPagerAdapter is given this activity to reach them.
     */
    List<View> viewContainter = new ArrayList<View>();
    View bottom_bar;
    private View goods200gLayout;
    private View goods200kgLayout;
    private TextView entryText;
    TextView goods_flag_200g;
    TextView price_200g;
    TextView price_200g_percent;
    TextView goods_flag_200kg;
    TextView price_200kg;
    TextView price_200kg_percent;
    View chart_shadow;
    View window_layout;
    View price_layout;
    TextView goods_name;
    TextView goods_price;
    TextView jk_price;
    TextView zj_price;
    private View hideChart;
    private View buyOrder;
    private View shortSell;

    PullRefreshView viewPointList;
    PullRefreshView interactList;
    PullRefreshView liveList;
    PullListMaskController pointMaskController;
    PullListMaskController interactMaskController;
    PullListMaskController mLiveListViewController;
    EditText inputText;
    private View sendText;

    /**
     * Groups of feed rows. Loading more reads element 0 of the last group as the paging cursor, so
     * a group kept here must hold at least one row.
     */
    List<List<LivePointModel.ItemBean>> livePointList = new ArrayList<List<LivePointModel.ItemBean>>();
    List<List<LiveInteractionModel.ItemBean>> interactListData = new ArrayList<List<LiveInteractionModel.ItemBean>>();
    /**
     * Trade calls are kept as one flat list, not as groups like the other two pages.
     */
    List<LiveOrderModel.ItemBean> liveListData = new ArrayList<LiveOrderModel.ItemBean>();
    LivePointAdapter livePointAdapter;
    InteractListAdapter interactListAdapter;
    LiveListAdapter liveListAdapter;

    /**
     * Each runnable is built once and kept in a field, so the same instance can be removed from
     * mHandler before it is posted again, as onActivityResult does with refreshPointTaskRunnable.
     */
    Runnable loadmoreTaskRunnable = new LivePointLoadRunnable(this);
    Runnable loadmorePointTaskRunnable = new LoadMoreLiveOrderTask(this);
    Runnable loadmoreInteractTaskRunnable = new LoadMoreInteractionTask(this);
    Runnable refreshPointTaskRunnable = new HandlerRefreshRunnable(this);
    Runnable retryPointTaskRunnable = new HandlerRefreshRunnable(this);

    /**
     * Final instances, so the object registered in onResume is the same one that onPause
     * unregisters.
     */
    private final FastPollScheduler.FastPollListener mQuotationPollTask = new QuotationPollTask(this);
    private final MinuteScheduler.MinuteListener mPoll1MinTask = new Poll1MinTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        // Missing extra gives 0, which is then sent as the team in every request below.
        teamid = getIntent().getIntExtra(ActivityIntents.TEAM_LIST, 0);
        isLogin = UserInfoManager.getInstance().isLoggedIn();
        isAcccount = AccountInfoManager.getInstance().isLoggedIn();
        // initView must run first, because initListener attaches to the views it looks up and to
        // the mask controllers it creates.
        initView();
        initListener();
        // Puts the commodity card fragment into chart_container, using two empty strings as its
        // arguments.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.chart_container, LiveroomCardFragment.newInstance("", "")).commit();
        startteamListrequest();
        startActiveUserInfoRequest();
        // Feed reqtype 0 with isRefresh true, so msgid stays 0 and the newest page is asked for.
        startGetLivePoint(0, true);
        // Interactions and trade calls use reqtype 2 with id 0 for their newest page.
        startGetLiveInteractionList(2, 0, true);
        startGetLiveOrder(2, 0, true);
        // Sent once here; after that the fast poller asks again, but only while isGetGoodsData is
        // true.
        startQuotationHttpRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the login or account screens: the room is asked for again, since the
        // user's level and permission come with it.
        boolean login = UserInfoManager.getInstance().isLoggedIn();
        boolean account = AccountInfoManager.getInstance().isLoggedIn();
        if (login != isLogin || account != isAcccount) {
            isLogin = login;
            isAcccount = account;
            startteamListrequest();
        }
        // Pollers run only while the screen is in front, because onPause removes them again.
        FastPollScheduler.getInstance().registerListener(mQuotationPollTask);
        MinuteScheduler.getInstance().registerListener(mPoll1MinTask);
        // Analytics session and page timing for this screen, closed again in onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("LiveActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        FastPollScheduler.getInstance().unregisterListener(mQuotationPollTask);
        MinuteScheduler.getInstance().unregisterListener(mPoll1MinTask);
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("LiveActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and runnable, including the delayed
        // refreshes, so nothing runs against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        // Cancels all requests still in flight that were tagged with this activity's TAG.
        HttpTaskManager.cancelAllRequests(TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A question was sent: the feed it goes to is reloaded once the request has had time to
        // answer.
        if (requestCode == REQUEST_ASK && resultCode == REQUEST_ASK) {
            // Removing the runnable first leaves only one reload pending when results come in
            // fast; the reload runs 1000 ms later.
            mHandler.removeCallbacks(refreshPointTaskRunnable);
            mHandler.postDelayed(refreshPointTaskRunnable, 1000);
        }
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        // Adjusts the title bar for the status bar before the rest of the screen is laid out.
        StatusBarUtil.fitTitleBar(this, mTitleBar);

        master_layout = findViewById(R.id.master_layout);
        master_icon = (ImageView) findViewById(R.id.master_icon);
        masterName = (TextView) findViewById(R.id.live_master_name);
        liveStateText = (TextView) findViewById(R.id.live_state);
        signatureText = (TextView) findViewById(R.id.live_signature);
        master_state = (TextView) findViewById(R.id.master_state);
        askText = (TextView) findViewById(R.id.live_ask);
        helpText = (TextView) findViewById(R.id.live_help);
        prompt = (TextView) findViewById(R.id.prompt);

        tab_Layout = findViewById(R.id.tab_layout);
        viewPoint = (TextView) findViewById(R.id.tab_point);
        interact = (TextView) findViewById(R.id.tab_interact);
        live = (TextView) findViewById(R.id.tab_order);
        line = findViewById(R.id.line);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        question_icon = findViewById(R.id.question_icon);
        liveVp = (ViewPager) findViewById(R.id.live_vp);

        bottom_bar = findViewById(R.id.bottom_bar);
        goods200gLayout = findViewById(R.id.goods_200g_layout);
        goods200kgLayout = findViewById(R.id.goods_200kg_layout);
        goods_flag_200g = (TextView) findViewById(R.id.goods_flag_200g);
        price_200g = (TextView) findViewById(R.id.price_200g);
        price_200g_percent = (TextView) findViewById(R.id.price_200g_percent);
        goods_flag_200kg = (TextView) findViewById(R.id.goods_flag_200kg);
        price_200kg = (TextView) findViewById(R.id.price_200kg);
        price_200kg_percent = (TextView) findViewById(R.id.price_200kg_percent);
        entryText = (TextView) findViewById(R.id.live_entry);

        chart_shadow = findViewById(R.id.chart_shadow);
        window_layout = findViewById(R.id.window_layout);
        price_layout = findViewById(R.id.price_layout);
        goods_name = (TextView) findViewById(R.id.goods_name);
        goods_price = (TextView) findViewById(R.id.goods_price);
        jk_price = (TextView) findViewById(R.id.jk_price);
        zj_price = (TextView) findViewById(R.id.zj_price);
        hideChart = findViewById(R.id.hide_chart);
        buyOrder = findViewById(R.id.buy_order);
        shortSell = findViewById(R.id.short_sell);

        // The three pages, in the order of the tabs: feed, interaction, trade calls.
        LayoutInflater inflater = LayoutInflater.from(this);
        // The feed and trade call pages inflate the same layout, so their ids repeat. Each page's
        // views must be looked up through its own root, never through findViewById on the
        // activity.
        View pointPage = inflater.inflate(R.layout.page_live_list, null);
        View interactPage = inflater.inflate(R.layout.page_live_interact, null);
        View orderPage = inflater.inflate(R.layout.page_live_list, null);
        viewContainter.add(pointPage);
        viewContainter.add(interactPage);
        viewContainter.add(orderPage);

        viewPointList = (PullRefreshView) pointPage.findViewById(R.id.live_list);
        // Each list is paired with the error mask from its own page; the controller is where
        // initListener hooks refresh, load-more and retry.
        pointMaskController = new PullListMaskController(viewPointList, (ErrorMaskView) pointPage.findViewById(R.id.live_mask));
        livePointAdapter = new LivePointAdapter(this, livePointList);
        viewPointList.setAdapter(livePointAdapter);

        interactList = (PullRefreshView) interactPage.findViewById(R.id.live_list);
        interactMaskController = new PullListMaskController(interactList, (ErrorMaskView) interactPage.findViewById(R.id.live_mask));
        interactListAdapter = new InteractListAdapter(this, interactListData);
        interactList.setAdapter(interactListAdapter);
        // The input box and the send button exist only on the interaction page.
        inputText = (EditText) interactPage.findViewById(R.id.input_text);
        sendText = interactPage.findViewById(R.id.send_message);

        liveList = (PullRefreshView) orderPage.findViewById(R.id.live_list);
        mLiveListViewController = new PullListMaskController(liveList, (ErrorMaskView) orderPage.findViewById(R.id.live_mask));
        liveListAdapter = new LiveListAdapter(this, liveListData);
        liveList.setAdapter(liveListAdapter);

        // Set last, once all three pages are in viewContainter.
        liveVp.setAdapter(new LiveViewPagerAdapter(this));
    }

    @Override
    protected void initListener() {
        mTitleBar.setTitleInfoLiveShare(R.mipmap.top_icon_back, getString(R.string.live_room_title),
                R.mipmap.icon_live_service, new FinishClickListener(this), new ServiceClickListener(this));

        master_state.setOnClickListener(new MasterToggleClickListener(this));
        askText.setOnClickListener(new LiveRoomAskClickListener(this));
        helpText.setOnClickListener(new LiveRoomHelpClickListener(this));
        prompt.setOnClickListener(new LoginCheckClickListener(this));

        viewPoint.setOnClickListener(new LiveTabClickListener(this));
        interact.setOnClickListener(new InteractClickListener(this));
        live.setOnClickListener(new PointClickListener(this));
        liveVp.addOnPageChangeListener(new TabPageChangeListener(this));

        goods200gLayout.setOnClickListener(new Goods200gClickListener(this));
        goods200kgLayout.setOnClickListener(new Goods200kgClickListener(this));
        entryText.setOnClickListener(new LiveRoomFollowClickListener(this));
        chart_shadow.setOnClickListener(new CloseChartClickListener(this));
        hideChart.setOnClickListener(new HideChartClickListener(this));
        buyOrder.setOnClickListener(new BuyOrderClickListener(this));
        shortSell.setOnClickListener(new ShortSellClickListener(this));

        pointMaskController.setRefreshListener(new LiveActivityRefreshListener(this));
        pointMaskController.setLoadMoreListener(new PointLoadMoreListener(this));
        pointMaskController.setRetryClickListener(new RetryPointClickListener(this));
        // Each list gets its own scroll listener, but all three write the one isTimerRefash flag,
        // so it reflects whichever list scrolled last.
        viewPointList.setOnScrollListener(new LiveRoomListScrollListener(this));

        interactMaskController.setRefreshListener(new LiveInteractionRefreshListener(this));
        interactMaskController.setLoadMoreListener(new LiveInteractionLoadMoreListener(this));
        interactList.setOnScrollListener(new LiveRoomListScrollListener(this));
        // Row clicks are handled only on the interaction list.
        interactList.setOnItemClickListener(new InteractItemClickListener(this));
        sendText.setOnClickListener(new SendMessageClickListener(this));

        mLiveListViewController.setRefreshListener(new LiveOrderRefreshListener(this));
        mLiveListViewController.setLoadMoreListener(new LoadMoreRefreshListener(this));
        liveList.setOnScrollListener(new LiveRoomListScrollListener(this));
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * 直播间列表: the rooms with the caller's level and permission; TeamListResultReceiver picks
     * this room out.
     */
    final void startteamListrequest() {
        // Called from onCreate and again from onResume when the login state has changed, so the
        // header, the prompt and the user's level follow the current user.
        HttpTaskManager.startStringRequest(DataRequestUtils.getLiveTeamlist(TAG, CtradeCodeManager.ctradeCode, VERSION),
                JsonParserFactory.parseBaseModel(LiveTeamlistModel.class), new TeamListResultReceiver(this));
    }

    /**
     * Fills the header from teammBean.
     */
    final void initLiveRoom() {
        // Needs teammBean and its live team to be non-null; the header text and the live flag both
        // come from this object.
        LiveTeamlistModel.ItemBean.TeamListBean.LiveTeamBean team = teammBean.getLiveTeam();
        liveStates = team.getStatus() == 1;
        // Member nicknames are joined with two spaces. For members A and B the header reads "<team
        // names>  A  B"; with no members it ends in two spaces.
        StringBuilder names = new StringBuilder();
        if (teammBean.getTeamMemberList() != null) {
            for (LiveTeamlistModel.ItemBean.TeamListBean.TeamMemberListBean member : teammBean.getTeamMemberList()) {
                if (names.length() > 0) {
                    names.append("  ");
                }
                names.append(member.getNickname());
            }
        }
        masterName.setText(team.getNames() + "  " + names);
        signatureText.setText(team.getSignature());
        // Red text for live, grey for resting.
        if (liveStates) {
            liveStateText.setText(R.string.live_state_on);
            liveStateText.setTextColor(getResources().getColor(R.color.c_ff5353));
        } else {
            liveStateText.setText(R.string.live_state_off);
            liveStateText.setTextColor(getResources().getColor(R.color.c_757980));
        }
        // Auth 1 means the room is already opened for this user; any other value shows the prompt
        // that asks for permission.
        prompt.setText(team.getAuth() == 1 ? R.string.live_prompt_opened : R.string.live_prompt_auth);
        // Loads the team image into master_icon and shows the default logo until it arrives; the
        // callback is given this activity.
        Picasso.with(this).load(team.getNewImageUrl()).placeholder(R.mipmap.bg_background_default_logo)
                .into(master_icon, new PicassoImageCallback(this));
    }

    /**
     * Greys the analyst's picture while the room is resting.
     */
    final void getImageBlackAndWhite(LiveTeamlistModel.ItemBean.TeamListBean bean, ImageView icon) {
        // Before the image has loaded there is no drawable, so there is nothing to filter and the
        // method returns.
        Drawable drawable = icon.getDrawable();
        if (bean == null || drawable == null) {
            return;
        }
        if (1 != bean.getLiveTeam().getStatus()) {
            // mutate() gives this drawable its own state, so the colour filter does not spread to
            // other drawables that share the same resource state.
            drawable.mutate();
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 turns the colour matrix into a greyscale one.
            colorMatrix.setSaturation(0);
            drawable.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        } else {
            // A live room clears the filter, so an image greyed earlier gets its colour back.
            drawable.clearColorFilter();
        }
        // Setting the drawable again makes the ImageView redraw with the filter change.
        icon.setImageDrawable(drawable);
    }

    /**
     * Whether the logged-in user may ask in this room: the room is opened for the user. Otherwise
     * a dialog offers to open it (the user's level reaches the room's) or to pay in money (it does
     * not). Without login, or before the room has loaded, it is false and shows nothing.
     */
    final boolean checkLevel() {
        if (!isLogin || teammBean == null) {
            return false;
        }
        LiveTeamlistModel.ItemBean.TeamListBean.LiveTeamBean team = teammBean.getLiveTeam();
        if (team.getAuth() == 1) {
            return true;
        }
        DialogBuilder builder = new DialogBuilder();
        // A user level equal to the room level is enough. For example, user level 3 with room
        // level 2 offers to open the room, while user level 1 with room level 2 shows the dialog
        // about the level.
        if (team.getUserLevel() >= team.getLevel()) {
            builder.setDialogListener(new AuthDialogListener(this));
            builder.showTitleAndTwoButtonDialog(this, getString(R.string.live_auth_tip),
                    getString(R.string.live_auth_button), getString(R.string.live_dialog_cancel));
        } else {
            builder.setDialogListener(new TeamDialogListener(this));
            builder.showTitleAndTwoButtonDialog(this, getString(R.string.live_level_tip),
                    getString(R.string.live_level_button), getString(R.string.live_dialog_cancel));
        }
        // Still false after a dialog is shown; what happens next depends on the button the user
        // picks in the dialog's listener.
        return false;
    }

    /**
     * Asks a visitor to log in first.
     */
    final void buildSingBtnDialogProperty() {
        DialogBuilder builder = new DialogBuilder();
        builder.setDialogListener(new DualActionListener(this));
        // The cancel label is given first and the login label second; DualActionListener handles
        // both buttons.
        builder.showTitleAndTwoButtonDialog(this, getString(R.string.live_login_tip),
                getString(R.string.live_dialog_cancel), getString(R.string.live_login_button));
    }

    /**
     * 开通直播间权限.
     */
    final void startOpenAuth() {
        // Room permission request for this team; its answer goes to AuthResultReceiver.
        HttpTaskManager.startStringRequest(DataRequestUtils.getLiveAuth(TAG, CtradeCodeManager.ctradeCode, "" + teamid, VERSION),
                JsonParserFactory.parseBaseModel(GetAuthModel.class), new AuthResultReceiver(this));
    }

    /**
     * Visitor heartbeat of the room; the answer's visitor id and token go with the next one.
     */
    final void startActiveUserInfoRequest() {
        // The heartbeat sends back the visitor id, temp id and temp token from the previous
        // answer, so each beat goes on from the one before.
        ActiveUserInfoModel.ItemBean info = mUserInfo == null ? null : mUserInfo.getItem();
        // A visitor who is not logged in sends an empty user id and token.
        String muid = isLogin ? UserInfoManager.getInstance().getUserId() : "";
        String mutoken = isLogin ? UserInfoManager.getInstance().getToken() : "";
        HttpTaskManager.startStringRequest(DataRequestUtils.getActiveUserInfo(TAG, CtradeCodeManager.ctradeCode,
                info == null ? "" : "" + info.getId(), info == null ? "" : info.getTempid(),
                info == null ? "" : info.getTemptoken(), "" + teamid, muid, mutoken),
                JsonParserFactory.parseBaseModel(ActiveUserInfoModel.class), new UserInfoResultReceiver(this));
    }

    /**
     * The feed. reqtype 0 asks for the newest page, 1 for the page older than the last group
     * shown (paged by message id).
     */
    final void startGetLivePoint(int reqtype, boolean isRefresh) {
        // A refresh, or an empty feed, keeps msgid at 0. When loading more, msgid is the id of the
        // first row of the last group; for example, if that row's id is 5321, rows older than 5321
        // are asked for.
        int msgid = 0;
        if (!isRefresh && !livePointList.isEmpty()) {
            msgid = livePointList.get(livePointList.size() - 1).get(0).getId();
        }
        HttpTaskManager.startStringRequest(DataRequestUtils.getLivePointList(TAG, CtradeCodeManager.ctradeCode, teamid,
                reqtype, PAGE_SIZE, msgid, 0, 0, 0, 0, onlyMaster),
                JsonParserFactory.parseBaseModel(LivePointModel.class), new LivePointResultReceiver(this, isRefresh));
    }

    /**
     * The interactions: reqtype 2 with id 0 for the newest page, 1 with the last group's id for
     * older ones.
     */
    final void startGetLiveInteractionList(int reqtype, int msgid, boolean isRefresh) {
        // The caller picks the cursor; the handler's timed refresh uses reqtype 2 with id 0.
        HttpTaskManager.startStringRequest(DataRequestUtils.getLiveInteractionList(TAG, CtradeCodeManager.ctradeCode, teamid,
                reqtype, PAGE_SIZE, msgid),
                JsonParserFactory.parseBaseModel(LiveInteractionModel.class), new InteractListResultReceiver(this, isRefresh));
    }

    /**
     * The trade calls, paged like the interactions.
     */
    final void startGetLiveOrder(int reqtype, int msgid, boolean isRefresh) {
        // The answer goes to LiveListResultReceiver with the same isRefresh flag, so a refresh and
        // a load-more can be handled differently.
        HttpTaskManager.startStringRequest(DataRequestUtils.getLiveOrder(TAG, CtradeCodeManager.ctradeCode, teamid,
                reqtype, PAGE_SIZE, msgid),
                JsonParserFactory.parseBaseModel(LiveOrderModel.class), new LiveListResultReceiver(this, isRefresh));
    }

    /**
     * Posts an interaction.
     */
    final void startQuestionHttpReupest(String content) {
        // Parent "0", and the answer goes to SendMessageResultReceiver; the overload below uses a
        // different receiver.
        HttpTaskManager.startStringRequest(DataRequestUtils.getLiveInteractionreq(TAG, CtradeCodeManager.ctradeCode,
                CUSTOMER_TYPE, SEND_TYPE, MESSAGE_INTERACTION, content, "" + teamid, "0", VERSION),
                JsonParserFactory.parseBaseModel(LiveInteractionModel.class), new SendMessageResultReceiver(this));
    }

    /**
     * Posts a reply to the interaction parentId.
     */
    final void startQuestionHttpReupest(String content, String parentId) {
        // Same request fields as the overload above, apart from the caller's parent id; the answer
        // goes to SendQuestionResultReceiver.
        HttpTaskManager.startStringRequest(DataRequestUtils.getLiveInteractionreq(TAG, CtradeCodeManager.ctradeCode,
                CUSTOMER_TYPE, SEND_TYPE, MESSAGE_INTERACTION, content, "" + teamid, parentId, VERSION),
                JsonParserFactory.parseBaseModel(LiveInteractionModel.class), new SendQuestionResultReceiver(this));
    }

    /**
     * Quotes of the exchange's commodities, for the two tiles and the chart window.
     */
    final void startQuotationHttpRequest() {
        // Cleared before sending, so the MESSAGE_QUOTATION case skips fast polls while this
        // request has not yet answered.
        isGetGoodsData = false;
        HttpTaskManager.startStringRequest(DataRequestUtils.getCommodityInfoRequestParam(TAG, CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(CommodityAndQuotationListModel.class), new GoodsDataReceiver(this));
    }

    /**
     * Holds the activity weakly; messages that arrive after it is gone are dropped.
     */
    static class LiveHandler extends Handler {

        /**
         * A weak reference lets the activity be collected even while messages are still queued on
         * this handler.
         */
        private final WeakReference<LiveActivity> activityRef;

        LiveHandler(LiveActivity activity) {
            activityRef = new WeakReference<LiveActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LiveActivity activity = activityRef.get();
            // Also drops messages while the activity is finishing, not only after it has been
            // collected.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_QUOTATION:
                    if (activity.isGetGoodsData) {
                        // The fast poll asks for new quotes only when the previous request has
                        // answered.
                        activity.startQuotationHttpRequest();
                    }
                    break;
                case MESSAGE_ACTIVE_USER:
                    // Every minute poll sends one heartbeat, carrying the ids from the last
                    // answer.
                    activity.startActiveUserInfoRequest();
                    break;
                // The timed refresh reloads the newest page only while its list is at the top, so
                // a user reading older rows is not moved.
                case MESSAGE_REFRESH_POINT:
                    if (activity.isTimerRefash) {
                        activity.startGetLivePoint(0, true);
                    }
                    break;
                case MESSAGE_REFRESH_INTERACT:
                    if (activity.isTimerRefash) {
                        activity.startGetLiveInteractionList(2, 0, true);
                    }
                    break;
                case MESSAGE_REFRESH_ORDER:
                    if (activity.isTimerRefash) {
                        activity.startGetLiveOrder(2, 0, true);
                    }
                    break;
                case MESSAGE_RELOAD_POINT:
                    // An explicit reload that ignores the scroll position.
                    activity.startGetLivePoint(0, true);
                    break;
                default:
                    break;
            }
        }
    }
}
