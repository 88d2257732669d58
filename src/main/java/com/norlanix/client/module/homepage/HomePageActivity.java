package com.norlanix.client.module.homepage;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.adapter.HomePageAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.message.InnerMsgViewController;
import com.norlanix.client.model.HomePageCardTemplateModel;
import com.norlanix.client.model.InnerMsgModel;
import com.norlanix.client.model.NoticeListModel;
import com.norlanix.client.model.PullRefreshEventCallBackModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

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
    private HomePageAdapter mHomePageAdapter;
    /**
     * data
     */
    private ArrayList<HomePageCardTemplateModel> mCardTemplateModels = new ArrayList<HomePageCardTemplateModel>();
    /**
     * Index of the last requested notice page; 0 means the first page, whose response replaces the
     * cache.
     */
    int mNewsPage = 0;
    private int mCommodityId = -1;
    private RelativeLayout loginLayout;
    private Button titleBtn;
    private TextView advertisement;
    private LinearLayout mMsgParent;
    private boolean isNeedShow = false;
    /*内部消息广播接收器*/
    private InnerMsgReceiver mInnerMsgReceiver;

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
        com.norlanix.client.service.d.a().a(mOnScheduleTaskCallBack);
    }


    private int count = 1;

    /**
     * 定时任务回调
     */
    private com.norlanix.client.service.d.a_2 mOnScheduleTaskCallBack
            = new com.norlanix.client.service.d.a_2() {
        @Override
        public void onScheduleTask() {
            if (mPullRefreshView != null) {
                boolean pullRefreshViewIsVisible =
                        mPullRefreshView.isScroolToTop();
                // The scheduled fetch runs only while the list is scrolled to the top and count is
                // positive; otherwise the tick is ignored.
                if (!pullRefreshViewIsVisible || count <= 0) {
                    return;
                }

                com.norlanix.client.util.s.b(TAG, "onScheduleCallBack");
                GetInnerMsgHelper.getInstance().getInnerMsg(
                        InnerMsgModel.InnerMsgTagEnum.RECOMMEND_INNER_MSG,
                        null
                );
            }
        }
    };

    Runnable refreshTaskRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(MESSAGE_PARAM_REFRESH);
        }
    };

    Runnable retryTaskRunnable = new Runnable() {
        @Override
        public void run() {
            // Retry always restarts from the first page.
            mNewsPage = 0;
            startHttpReuqest(mNewsPage, false);
        }
    };

    Runnable loadmoreTaskRunnable = new Runnable() {
        @Override
        public void run() {
            // The page counter advances before the request, so after two load-mores it is 2.
            mNewsPage += 1;
            startHttpReuqest(mNewsPage, true);
        }
    };

    /*注册内部消息广播监听器*/
    private void registInnerMsgListener() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norlanix.client.innermsg");
        android.support.v4.content.m.a(this).a(mInnerMsgReceiver, intentFilter);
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
                        InnerMsgViewController.a().b();
				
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
     * Uses the first four entries of CARD_LIST, which must hold at least four, or the loop throws.
     * Calling it again would append a second set of cards.
     */
    final void loadTemplateData() {
        for (int i = 0; i < 4; i++) {
            HomePageCardTemplateModel model = new HomePageCardTemplateModel();
            model.setTemplateId(HomePageCardTemplateModel.CARD_LIST[i]);
            mCardTemplateModels.add(model);
        }
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        com.norlanix.client.util.n.a(this, mTitleBar);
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


    }

    private View.OnClickListener mTitleBarLeftTxtListener;
    private View.OnClickListener mTitleBarRightTxtListener;
    private View.OnClickListener giftListener;

    @Override
    protected void initListener() {
        // The registration in onCreate delivers PullRefreshEventModel to onEvent; this one routes
        // PullRefreshEventCallBackModel to onHomePullRefreshEvent. The single unregister(this) in
        // onDestroy is the matching teardown.
        EventBus.getDefault().register(this, "onHomePullRefreshEvent", PullRefreshEventCallBackModel.class);
        mTitleBarLeftTxtListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (com.norlanix.client.account.h.a().c()) {
                    startActivity(com.norlanix.client.system.d.w(getApplication()));
                } else {
                    noLoginDialog(getString(R.string.no_login_info), false);
                }
            }
        };
        mTitleBarRightTxtListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(com.norlanix.client.system.d.h(getApplication()));
            }
        };
        giftListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (com.norlanix.client.account.h.a().c()) {
                    startActivity(com.norlanix.client.system.d.c(getApplication(), 0, ""));
                } else {
                    noLoginDialog(getString(R.string.no_login_info), false);
                }
            }
        };
        mTitleBar.setTitleInfo(R.string.homepage_titlebar_lefttitle, R.mipmap.icon_message, mTitleBarLeftTxtListener,
                mTitleBarRightTxtListener, R.mipmap.icon_gift, giftListener);
        mTitleBar.findViewById(R.id.titlebar_lefticon).setVisibility(View.INVISIBLE);
        mViewController.a(new PullRefreshView.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is refilled DELAYMILLIS (200 ms) after the pull, through
                // MESSAGE_PARAM_REFRESH on the handler.
                mHandler.sendEmptyMessageDelayed(MESSAGE_PARAM_REFRESH, DELAYMILLIS);

                /*发送定时任务回调*/
                com.norlanix.client.service.d.a().a();
            }
        });
        mViewController.b(new PullRefreshView.OnGetMoreListener() {
            @Override
            public void onGetMore() {
                // With nothing cached, the next page is requested. Otherwise the whole cache is
                // replayed to the adapter as load-more data and no request is made.
                if (cacheNewsList.size() == 0) {
                    mNewsPage += 1;
                    startHttpReuqest(mNewsPage, true);
                } else {
                    Message msg = new Message();
                    msg.what = MESSAGE_PARAM_TRANS;
                    Bundle bundle = new Bundle();
                    // 拷贝当前数据
                    ArrayList<NoticeListModel.ItemEntity> copyData = new ArrayList<NoticeListModel.ItemEntity>(cacheNewsList);
                    bundle.putSerializable(MESSAGE_KEY_LIST, copyData);
                    bundle.putBoolean(MESSAGE_KEY_LOADMORE, true);
                    msg.obj = bundle;
                    mHandler.sendMessage(msg);
                }

            }
        });
        mViewController.a(new ErrorMaskView.OnMaskViewListener() {
            @Override
            public void onRetry() {
                // Retry always restarts from page 0. When items are cached they are replayed as a
                // full (non-load-more) list instead of refetching.
                mNewsPage = 0;
                if (cacheNewsList.size() == 0) {
                    startHttpReuqest(0, false);
                } else {
                    Bundle bundle = new Bundle();
                    Message msg = new Message();
                    msg.what = MESSAGE_PARAM_TRANS;
                    bundle.putSerializable(MESSAGE_KEY_LIST, cacheNewsList);
                    bundle.putBoolean(MESSAGE_KEY_LOADMORE, false);
                    msg.obj = bundle;
                    mHandler.sendMessage(msg);
                }
            }
        });
        mTitleBar.setOnDoubleClickListener(
                new TitleBar.OnDoubleClickListener() {

                    @Override
                    public void onDoubleClick() {
                        if (mPullRefreshView != null) {
                            mPullRefreshView.setSelection(0);
                        }

                    }
                });
        // The list starts in the empty-loading state until data or a state event arrives.
        mViewController.a(PullListMaskController.ListViewState.EMPTY_LOADING);
    }

    final void initViewStatus() {
        com.norlanix.client.util.s.a(TAG, "initViewStatus ============"
                + "  QilinUserManager.getInstance().isLogin()   == " + com.norlanix.client.account.h.a().c());
        com.norlanix.client.util.s.a(TAG, "initViewStatus ============"
                + "  AccountsManager.getInstance().isHasAccount()  == " + com.norlanix.client.account.c.a().b());
        // Covers all four combinations of login and account state. Logged in with an account hides
        // the banner; the other three show it with a button. Listeners are rebound on every call,
        // replacing the previous ones, since this also runs from the login and account listeners.
        if (com.norlanix.client.account.h.a().c() && com.norlanix.client.account.c.a().b()) {
            loginLayout.setVisibility(View.GONE);
        } else if (com.norlanix.client.account.h.a().c() && !com.norlanix.client.account.c.a().b()) {
            loginLayout.setVisibility(View.VISIBLE);
            // Setting a listener makes the banner clickable, so taps outside its button are
            // consumed by the layout itself.
            loginLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            titleBtn.setText("\u7acb\u5373\u5f00\u6237");
            advertisement.setText("\u6295\u8d44\u542f\u52a8\u672a\u6765");
            titleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(com.norlanix.client.system.d.d(getApplication(), true, 0));
                }
            });
        } else if (!com.norlanix.client.account.h.a().c() && !com.norlanix.client.account.c.a().b()) {
            loginLayout.setVisibility(View.VISIBLE);
            titleBtn.setText("\u7acb\u5373\u767b\u5f55");
            advertisement.setText("\u6295\u8d44\u542f\u52a8\u672a\u6765");
            titleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(com.norlanix.client.system.d.c(getApplication(), false, false, null));
                }
            });
            loginLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (!com.norlanix.client.account.h.a().c() && com.norlanix.client.account.c.a().b()) {
            titleBtn.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            advertisement.setText("\u6295\u8d44\u542f\u52a8\u672a\u6765");
            titleBtn.setText("\u7acb\u5373\u767b\u5f55");
            titleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(com.norlanix.client.system.d.c(getApplication(), false, false, null));
                }
            });
            loginLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * 用户登录信息变化监听器
     */
    private UserLoginManager.a_2 mUpdateUserListener = new UserLoginManager.a_2() {

        @Override
        public void updateUserLoginListener() {
            com.norlanix.client.util.s.a(TAG, "updateUserLoginListener =======");
            initViewStatus();
        }
    };

    /**
     * 注册用户登录消息监听器
     */
    private void registUserInfoChangeListener() {
        UserLoginManager.a().a(mUpdateUserListener);
    }

    /**
     * 反注册用户登录消息监听器
     */
    private void unregistUserInfoChangeListener() {
        UserLoginManager.a().b(mUpdateUserListener);
    }

    private com.norlanix.client.account.c.a_2 mAccountInfoChangedListener =
            new com.norlanix.client.account.c.a_2() {
                @Override
                public void syncStatus(boolean hasAccount) {
                    initViewStatus();
                }
            };

    private void registAccountListInfoChangeListener() {

        com.norlanix.client.account.c.a().a(mAccountInfoChangedListener);

    }

    /**
     * 反注册账户信息变化监听器
     */
    private void unregistAccountListInfoChangeListener() {

        com.norlanix.client.account.c.a().b(mAccountInfoChangedListener);
    }

    public void onHomePullRefreshEvent(PullRefreshEventCallBackModel backModel) {
        com.norlanix.client.util.s.a(TAG, "onPullRefreshEventCallBack ======== " + backModel.getType());
        // getType() must return a PullListMaskController.ListViewState, or this cast throws.
        mViewController.a((PullListMaskController.ListViewState) backModel.getType());
    }

    final void startHttpReuqest(final int page, final boolean isLoadmore) {
        HttpTaskManager.startStringRequest(
                DataRequestUtils.getNoticeList(TAG, page, PAGE_LIMIT), JsonParserFactory.parseBaseModel(NoticeListModel.class),
                new HttpTaskManager.OnHttpResponseListener() {

                    @Override
                    public void onResponse(int errCode, String errStr, Object result, ArrayList<?> SecdataList) {
                        if (isFinishing()) {
                            return;
                        }
                        // Success needs errCode to match and result to be a NoticeListModel. The
                        // mNewsPage field is read here when the response arrives, not the page
                        // argument, so a response lands as a first page only if the field is still
                        // 0 at that moment. A first-page response clears cacheNewsList before the
                        // new items are appended, so the cache then holds only that page.
                        if (errCode == com.norlanix.client.http.h.HTTP_CODE_REQUEST_SUCCEED
                                && result != null && result instanceof NoticeListModel) {
                            com.norlanix.client.util.s.b(TAG, "news request succeed");
                            mViewController.a(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
                            if (mNewsPage == 0) {
                                mViewController.a(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
                                cacheNewsList.clear();
                            }
                            if (result instanceof NoticeListModel) {
                                if (((NoticeListModel) result).getItemList() != null) {

                                    if (((NoticeListModel) result).getItemList() != null) {
                                        List<NoticeListModel.ItemEntity> items = ((NoticeListModel) result)
                                                .getItemList().getItems();
                                        dispatchNewsTemplateData(items, isLoadmore);
                                    }

                                }
                            }
                        } else {
                            // On any failure the list still goes back to the normal has-more state
                            // and the load-more footer is stopped, so the user can pull or scroll
                            // again to retry.
                            com.norlanix.client.util.s.b(TAG, "news request error => " + errStr);
                            mViewController.a(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
                            mPullRefreshView.loadMoreCompleted();
                        }
                    }

                });
    }

    final void dispatchNewsTemplateData(final List<NoticeListModel.ItemEntity> list, final boolean isLoadmore) {

        com.norlanix.client.util.ad.b(new Runnable() {
            @Override
            public void run() {

                // An empty page posts nothing, so the adapter and view state stay as the response
                // handler left them. Non-empty pages are appended to cacheNewsList, so the cache
                // grows by up to PAGE_LIMIT items per page, for example 60 items after pages 0, 1
                // and 2.
                if (!list.isEmpty()) {

                    cacheNewsList.addAll(list);

                    Message msg = new Message();
                    msg.what = MESSAGE_PARAM_TRANS;
                    Bundle bundle = new Bundle();
                    // Only the newly received items are sent to the adapter, copied into an
                    // ArrayList so they can go into the Bundle as Serializable.
                    ArrayList<NoticeListModel.ItemEntity> HomePageArr = new ArrayList<NoticeListModel.ItemEntity>();
                    HomePageArr.clear();
                    HomePageArr.addAll(list);
                    bundle.putSerializable(MESSAGE_KEY_LIST, HomePageArr);
                    bundle.putBoolean(MESSAGE_KEY_LOADMORE, isLoadmore);
                    msg.obj = bundle;
                    mHandler.sendMessage(msg);

                }
            }
        });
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
        com.norlanix.client.service.d.a().b(mOnScheduleTaskCallBack);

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
        android.support.v4.content.m.a(this).a(mInnerMsgReceiver);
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
            startActivity(com.norlanix.client.system.d.w(getApplication()));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start. startService on a running service just delivers another start
        // command.
        startService(com.norlanix.client.system.d.q(getApplicationContext()));
    }

    final void noLoginDialog(final String tipContent, final boolean isUnLogin) {
        com.norlanix.client.ui.widget.i dlg = new com.norlanix.client.ui.widget.i();
        dlg.a(new com.norlanix.client.ui.widget.i.a_2() {
            @Override
            public void onConfirm() {
                // The confirm callback can fire after the activity has started finishing, so no
                // activity is launched then.
                if (isFinishing())
                    return;
                startActivity(com.norlanix.client.system.d.c(getApplication(), false, false, null));
            }
        });
        dlg.b(this, tipContent).setCancelable(false);

    }

    // events部分
    class MsgHandler extends Handler {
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
                    activity.mViewController.a(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
                    activity.mHomePageAdapter.addAll(activity.mCardTemplateModels);
                }
                break;
                case MESSAGE_PARAM_TRANS: {
                    Bundle obj = (Bundle) msg.obj;
                    ArrayList<NoticeListModel.ItemEntity> list = (ArrayList<NoticeListModel.ItemEntity>) obj.getSerializable(MESSAGE_KEY_LIST);
                    boolean isLoadmore = obj.getBoolean(MESSAGE_KEY_LOADMORE);
                    // A full list goes through addAll and a load-more page through addMore. Either
                    // way the list then returns to the normal has-more state.
                    if (!isLoadmore) {
                        activity.mHomePageAdapter.addAll(list);
                    } else {
                        activity.mHomePageAdapter.addMore(list);
                    }
                    activity.mViewController.a(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
                }
                break;
                case MESSAGE_PARAM_INNERMSG: {
                    // Inner messages are shown only while the app process is in the foreground;
                    // otherwise the message is dropped, not requeued.
                    if (isAppInForeground()) {
                        Bundle bundle = (Bundle) msg.obj;
                        // isNeedShow is true while a message view is up and is cleared when that
                        // view removes its layout.
                        isNeedShow = true;
                        /*获取消息实体*/
                        InnerMsgModel.ItemEntity.ListEntity model = (InnerMsgModel.ItemEntity.ListEntity) bundle.getSerializable("KEY_INNER_MSG");
                        InnerMsgViewController.a().a(activity, activity.mMsgParent
                                , InnerMsgViewController.InnerMsgMode.VIEW_MODE_SYSTEM, model,
                                new InnerMsgViewController.InnerMsgViewListener() {
                                    @Override
                                    public void removeLayout() {
                                        if (isNeedShow) {
                                            isNeedShow = false;
                                        }
                                    }

                                    @Override
                                    public void goToJumpViewListener(InnerMsgModel.ItemEntity.ListEntity model) {
                                    }

                                    @Override
                                    public void getInnerMsg(InnerMsgModel msg) {
                                    }

                                    @Override
                                    public void getSystemMsg(final InnerMsgModel msg) {
                                    }
                                });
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
            ActivityManager manager = (ActivityManager) QilinApplication.a().getApplicationContext().
                    getSystemService(android.content.Context.ACTIVITY_SERVICE);
            String packageName = QilinApplication.a().getApplicationContext().getPackageName();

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
