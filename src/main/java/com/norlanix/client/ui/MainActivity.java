/*
 * Root screen that embeds one child activity per bottom tab and places the selected child's window
 * decor in the content frame. Each addTab call builds a tab view, its intent and its badge
 * together, so index i in tabViews, tabIntents and HotUpdatePresenter.badges always means the same
 * tab. EventBus events drive the first-run guide chain, the trade badge and reopening of the
 * pop-up ad. The ad is requested at startup only when the guide has already been seen. The static
 * instance lets other code reach the current screen, and it is cleared on destroy only while it
 * still points here.
 */
package com.norlanix.client.ui;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meiqia.core.MQManager;
import com.norlanix.client.R;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.action.link.ActionUrlHandler;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.BannerListModel;
import com.norlanix.client.model.GuideEventModel;
import com.norlanix.client.model.MQMssageEventModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.module.discovery.DiscoveryActivity;
import com.norlanix.client.module.homepage.HomePageActivity;
import com.norlanix.client.module.profile.MyProfileActivity;
import com.norlanix.client.module.trade.TradeActivity;
import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.UIGuideView;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.StringUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：底部四个标签 首页 / 交易 / 直播 / 我的，每个标签是一个子页面，由 LocalActivityManager 启动
 * （子页面用 getParent() 找到本页面）。另外负责活动弹窗广告、标签引导、标签红点和退出确认。
 */
public class MainActivity extends ActivityGroup {

    /**
     * Also used as the request tag, so onDestroy can cancel every banner request started here.
     */
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * These indices address TAB_TAGS, tabViews, tabIntents and badges. They hold only because
     * initView calls addTab in this same order.
     */
    static final int TAB_HOME = 0;
    static final int TAB_TRADE = 1;
    static final int TAB_LIVE = 2;
    static final int TAB_ME = 3;

    /**
     * getBannerList.do 的活动弹窗类型
     */
    private static final String AD_BANNER_TYPE = "2";

    /**
     * 只展示一次的活动：time 为 -1
     */
    private static final String ONCE_TIME = "-1";

    /**
     * The ids under which the LocalActivityManager keeps each child. Starting the same id again
     * brings back the existing child instead of creating a new one.
     */
    private static final String[] TAB_TAGS = {"home", "trade", "live", "me"};

    /**
     * Set in onCreate.
     */
    private static MainActivity instance;

    private final List<Intent> tabIntents = new ArrayList<Intent>();
    private final List<View> tabViews = new ArrayList<View>();
    private LinearLayout tabBar;
    private FrameLayout tabContent;
    /**
     * Starts at -1 so that the first setCurrentTab(TAB_HOME) is not skipped by the same-tab check.
     */
    private int currentTab = -1;

    /**
     * 活动弹窗
     */
    View adLayout;
    /**
     * Package-private so that the listener classes of this package can hide or show the ad.
     */
    View adClose;
    private ImageView adImage;
    private View adRegister;

    /**
     * 引导时盖住底部标签的阴影
     */
    private View tabShadow;

    /**
     * Kept so that a new guide first hides the previous one, and so that onDestroy can hide
     * whatever is still on screen.
     */
    UIGuideView guideView;

    /**
     * Created at field init, before addTab adds the badge views to it.
     */
    final HotUpdatePresenter mPresenter = new HotUpdatePresenter();

    /**
     * Receives FastPollScheduler ticks only between onResume and onPause.
     */
    private final TimerTickHandler timerTickHandler = new TimerTickHandler(this);

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any child page is started, so children can already reach this screen
        // through getInstance.
        instance = this;
        setContentView(R.layout.activity_main);
        initView();
        // 先注册再启动首页标签：子页面创建时发出的引导事件也能收到
        EventBus.getDefault().register(this);
        initListener();

        // 引导已经看过：直接请求活动弹窗；否则等引导结束（GuideHomeListener）再请求
        if (!"WELCOME_GUIDE_STORE_NO".equals(CacheFacade.getWelcomeGuideStore(this))) {
            // A missing stored flag also counts as seen, because equals on the constant returns
            // false for null.
            startHttpReuqest();
        }
        // Handled after the tabs exist, so an action can switch to a tab.
        handleLaunchData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later calls to getIntent then return this newest intent, not the one that first created
        // the screen.
        setIntent(intent);
        handleLaunchData(intent);
    }

    private void initView() {
        tabBar = (LinearLayout) findViewById(R.id.main_tabs);
        tabContent = (FrameLayout) findViewById(R.id.main_tab_content);
        // The order of these four calls fixes the tab indices.
        addTab(TAB_TAGS[TAB_HOME], R.string.main_tab_home, R.drawable.main_tab_home, new Intent(this, HomePageActivity.class));
        addTab(TAB_TAGS[TAB_TRADE], R.string.main_tab_trade, R.drawable.main_tab_trade, new Intent(this, TradeActivity.class));
        addTab(TAB_TAGS[TAB_LIVE], R.string.main_tab_live, R.drawable.main_tab_live, new Intent(this, DiscoveryActivity.class));
        addTab(TAB_TAGS[TAB_ME], R.string.main_tab_me, R.drawable.main_tab_me, new Intent(this, MyProfileActivity.class));

        adLayout = findViewById(R.id.main_ad_layout);
        adClose = findViewById(R.id.main_ad_close);
        adImage = (ImageView) findViewById(R.id.main_ad_image);
        adRegister = findViewById(R.id.main_ad_register);
        tabShadow = findViewById(R.id.main_tab_shadow);
    }

    private void addTab(String tag, int label, int icon, Intent intent) {
        // Inflated with tabBar as the parent so its layout attributes resolve, but not attached;
        // addView attaches it below.
        View indicator = LayoutInflater.from(this).inflate(R.layout.main_tab_item, tabBar, false);
        ((ImageView) indicator.findViewById(R.id.main_tab_icon)).setImageResource(icon);
        ((TextView) indicator.findViewById(R.id.main_tab_label)).setText(label);
        indicator.setTag(tag);
        // The badge goes in at the same index as the tab, which notifyHotUpdate and clearHotUpdate
        // rely on.
        mPresenter.badges.add(indicator.findViewById(R.id.main_tab_badge));
        // Zero width with weight 1 gives every tab an equal share, a quarter each with four tabs.
        tabBar.addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tabViews.add(indicator);
        tabIntents.add(intent);
    }

    private void initListener() {
        for (int i = 0; i < tabViews.size(); i++) {
            // A final copy of the loop index is captured by the listener.
            final int tab = i;
            tabViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(tab);
                }
            });
        }
        // Shows the home tab, which starts its child page here, after EventBus registration.
        setCurrentTab(TAB_HOME);
        // 弹窗背景和标签阴影吃掉点击，不让点击落到下面的页面
        adLayout.setOnClickListener(new EmptyClickListener(this));
        findViewById(R.id.main_ad_frame).setOnClickListener(new ClickTraceListener(this));
        tabShadow.setOnClickListener(new NoopClickListener(this));
        // Only shown to users who are not logged in; see initActivityWindow.
        adRegister.setOnClickListener(new IntentStartClickListener(this));
    }

    /**
     * 链接启动（QilinEntryActivity → SplashActivity → 本页面）带来的 qla:// 地址
     */
    private void handleLaunchData(Intent intent) {
        // A null intent or a missing extra leaves launchData null, and nothing is done.
        String launchData = intent == null ? null : intent.getStringExtra(ActivityIntents.LAUNCH_DATA);
        if (StringUtils.isNotEmpty(launchData)) {
            ActionUrlHandler action = new ActionUrlHandler(this, launchData);
            // Only qla addresses are acted on. Any other address is ignored.
            if (action.isQla()) {
                action.handle();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Paired with unregisterListener in onPause, so ticks never reach a paused screen.
        FastPollScheduler.getInstance().registerListener(timerTickHandler);
        // The unread count is fetched again on every resume, and HotUpdateListener receives the
        // result.
        MQManager.a(this).getUnreadMessages(new HotUpdateListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        FastPollScheduler.getInstance().unregisterListener(timerTickHandler);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, so no event reaches a screen that is half torn down.
        EventBus.getDefault().unregister(this);
        // Cancels banner requests still in flight, so their callbacks do not touch this destroyed
        // screen.
        HttpTaskManager.cancelAllRequests(TAG);
        if (guideView != null) {
            guideView.hide();
        }
        // A newer MainActivity may already be the instance. It must not be cleared when an older
        // one is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Public switches for child pages. No switch to the me tab is offered here.
     */
    public void switchToHomePageTab() {
        setCurrentTab(TAB_HOME);
    }

    public void switchToTradeTab() {
        setCurrentTab(TAB_TRADE);
    }

    public void switchToLiveTab() {
        setCurrentTab(TAB_LIVE);
    }

    /**
     * 显示第 tab 个标签：启动（或恢复）它的子页面，把子页面的窗口放进内容区
     */
    private void setCurrentTab(int tab) {
        // Tapping the tab already shown does nothing.
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        // Starts the child the first time; later calls reuse it through its tag and return its
        // window.
        Window window = getLocalActivityManager().startActivity(TAB_TAGS[tab], tabIntents.get(tab));
        View decor = window.getDecorView();
        // Removing the old decor first means only one child is shown. A decor added again must not
        // still have a parent.
        tabContent.removeAllViews();
        tabContent.addView(decor, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        decor.setVisibility(View.VISIBLE);
        // Focus moves into the child's decor, so key events and input reach the child page.
        decor.setFocusableInTouchMode(true);
        ((ViewGroup) decor).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        decor.requestFocus();
        for (int i = 0; i < tabViews.size(); i++) {
            // Only the chosen indicator is selected, and its drawable state shows which tab is
            // current.
            tabViews.get(i).setSelected(i == tab);
        }
        // 进入“我的”即看到了系统消息
        if (tab == TAB_ME) {
            mPresenter.clearHotUpdate(TAB_ME);
        }
    }

    /**
     * 返回键先于子页面处理：弹出退出确认
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is always consumed here, on both key down and key up, so child pages never receive
        // it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first key down counts. Holding back does not open several dialogs.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                // While the ad is up, back only hides it. The exit dialog comes on the next press.
                if (adLayout.getVisibility() == View.VISIBLE) {
                    adLayout.setVisibility(View.INVISIBLE);
                } else {
                    showExitDialog();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void showExitDialog() {
        DialogBuilder dialogBuilder = new DialogBuilder();
        // What happens on confirm is decided by ExitDialogCallback.
        dialogBuilder.setDialogListener(new ExitDialogCallback(this));
        dialogBuilder.showQuitDialog(this, getString(R.string.main_exit_confirm));
    }

    /**
     * 请求活动弹窗
     */
    final void startHttpReuqest() {
        // Type 2 is the pop-up ad list. BannerLoadCallback decides whether and which item to show.
        HttpTaskManager.startStringRequest(DataRequestUtils.getBannerList(TAG, AD_BANNER_TYPE),
                JsonParserFactory.parseBaseModel(BannerListModel.class), new BannerLoadCallback(this));
    }

    /**
     * 只展示一次的活动（time 为 -1）的位置，没有时为 -1
     */
    final int getOnceActivity(BannerListModel model) {
        // The first match wins. For example, times "3", "-1", "-1" give 1. An empty list gives -1.
        for (int i = 0; i < model.getItem().size(); i++) {
            if (ONCE_TIME.equals(model.getItem().get(i).getTime())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 展示第 position 个活动；once 时记下它的图片，同一张图不再弹出。图片载入后弹窗才出现（AdLoadCallback）。
     */
    final void initActivityWindow(BannerListModel model, int position, boolean once) {
        // position must be a valid index of the item list.
        BannerListModel.ItemEntity entity = model.getItem().get(position);
        if (once) {
            // The stored image URL marks this once-only item as shown.
            CacheFacade.setActivityUrl(this, entity.getImg_url());
        }
        // The open time is stored every time, whether or not the item is once-only.
        CacheFacade.setTimeOpenActivity(this, String.valueOf(DateUtils.currentTimeMillis()));
        // The register button is hidden for users who are already logged in.
        adRegister.setVisibility(UserInfoManager.getInstance().isLoggedIn() ? View.GONE : View.VISIBLE);
        adImage.setOnClickListener(new BannerClickListener(this, model, position));
        // Picasso loads the image asynchronously. The pop-up appears only in AdLoadCallback, so a
        // failed load shows nothing.
        Picasso.with(this).load(entity.getImg_url()).into(adImage, new AdLoadCallback(this));
    }

    /**
     * 标签引导：盖住整个页面，只露出第 tab 个标签，旁边是说明图。
     */
    private void showTabGuide(int tab, int guideImage, UIGuideView.GuideDismissListener listener) {
        // Hides the previous guide so that only one overlay is on screen.
        if (guideView != null) {
            guideView.hide();
        }
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(guideImage);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The guide highlights the chosen tab view and places the picture to its right on the
        // shadow color.
        guideView = UIGuideView.GuideViewBuilder
                .newInstance(this)
                .setTargetView(tabViews.get(tab))
                .setCustomGuideView(imageView)
                .setDirection(UIGuideView.Direction.RIGHT)
                .setShape(UIGuideView.MyShape.RECTANGLE)
                .setBgColor(getResources().getColor(R.color.main_shadow))
                .setOnGuideFinishedListener(listener)
                .build();
        guideView.show();
    }

    /**
     * 首页引导：TABSHADOW / TABSHADOW_HIDE 盖住、露出底部标签；首页引导结束（INIT_WINDOW）后是交易标签的引导，
     * 再（GUIDE4）是直播标签的引导，最后存下引导标记并请求活动弹窗（GuideHomeListener）。
     */
    public void onEvent(GuideEventModel event) {
        // Order of the chain: the home guide fires TABSHADOW and TABSHADOW_HIDE, INIT_WINDOW
        // starts the trade tab guide, and GUIDE4 starts the live tab guide.
        if (event.type == GuideEventModel.types.TABSHADOW) {
            tabShadow.setVisibility(View.VISIBLE);
        } else if (event.type == GuideEventModel.types.TABSHADOW_HIDE) {
            tabShadow.setVisibility(View.GONE);
        } else if (event.type == GuideEventModel.types.INIT_WINDOW) {
            // GuideFinishListener runs when the trade tab guide ends.
            showTabGuide(TAB_TRADE, R.mipmap.guide_tab_trade, new GuideFinishListener(this));
        } else if (event.type == GuideEventModel.types.GUIDE4) {
            showTabGuide(TAB_LIVE, R.mipmap.guide_tab_live, new GuideHomeListener(this));
        }
    }

    /**
     * 客服消息：收到新消息时重新查未读，点开客服后清掉红点
     */
    public void onEvent(MQMssageEventModel event) {
        if (event.type == MQMssageEventModel.types.RECEIVMESSAGE) {
            MQManager.a(this).getUnreadMessages(new HotUpdateListener(this));
        } else if (event.type == MQMssageEventModel.types.CLEARREDPOINT) {
            // Index 1 is the trade tab badge.
            mPresenter.clearHotUpdate(TAB_TRADE);
        }
    }

    /**
     * 首页的活动图标（ACTIVITY_OPEN）：再打开只展示一次的那个活动
     */
    public void onEvent(PullRefreshEventModel event) {
        if (event.type == PullListMaskController.ListViewState.ACTIVITY_OPEN) {
            // The response goes to BannerCallback, not to the startup BannerLoadCallback, so
            // reopening follows its own rules.
            HttpTaskManager.startStringRequest(DataRequestUtils.getBannerList(TAG, AD_BANNER_TYPE),
                    JsonParserFactory.parseBaseModel(BannerListModel.class), new BannerCallback(this));
        }
    }

    /**
     * 标签红点：第 n 个标签（1 交易 — 客服消息，3 我的 — 系统消息）
     */
    static class HotUpdatePresenter {

        /**
         * Filled by addTab, with the badge of tab i at index i.
         */
        final List<View> badges = new ArrayList<View>();

        void notifyHotUpdate(int tab) {
            // tab must be between 0 and 3. Any other value throws IndexOutOfBoundsException.
            badges.get(tab).setVisibility(View.VISIBLE);
        }

        void clearHotUpdate(int tab) {
            badges.get(tab).setVisibility(View.GONE);
        }
    }
}
