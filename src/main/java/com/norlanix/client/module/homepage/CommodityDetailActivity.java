package com.norlanix.client.module.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.norlanix.client.R;
import com.norlanix.client.adapter.CommodityDetailAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.CommdityCardTemplateModel;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.model.NoticeListModel;
import com.norlanix.client.model.TitleBarStatusModel;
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
 * 描述：商品详情页面
 */
public class CommodityDetailActivity extends BaseActivity {
    /**
     * Also passed as the tag on notice list requests.
     */
    static final String TAG = CommodityDetailActivity.class.getSimpleName();

    /**
     * Not loading, refresh icon hidden
     * */
    public static final int STATUS_NORMAL = 0;
    /**
     * The is loading status
     * */
    public static final int STATUS_LOADING = 1;

    /**
     * Trans view hide
     * */
    public static final int STATUS_POP_NORMAL = 2;
    /**
     * Trans view show
     * */
    public static final int STATUS_POP_SHOW = 3;


    private TitleBar mTitleBar;

    private PullRefreshView mPullRefreshView;

    PullListMaskController mViewController;

    private CommodityDetailAdapter mCommodityAdapter;

    private Button mBtnBuyMore;//多仓
    private Button mBtnBuyEmpty;//空仓

    CommodityAndQuotationListModel.ItemEntity mItemEntity;

    /**
     * 公告每页条数
     */
    private static final int PAGE_LIMIT = 20;
    int mNewsPage = 0;

    String mTitle;

    ArrayList<NoticeListModel.ItemEntity> cacheNewsList = new ArrayList<>();

    private ArrayList<CommdityCardTemplateModel> mCardTemplateModels = new ArrayList<>();

    private ImageView mFullScreenBtn;
    private View mTransBgView;

    /**
     * Static with a weak reference so queued messages and delayed runnables don't keep a destroyed
     * activity alive; once it has been collected, messages are ignored.
     */
    static class MessageHandler extends Handler {

        private WeakReference<CommodityDetailActivity> activityRef;

        public MessageHandler(CommodityDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommodityDetailActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Applied one second after the event, because onTitleBarStatusEvent delays and
                // replaces these messages.
                case MESSAGE_PARAM_INFO:
                    // 改变标题栏状态
                    Bundle data_info = (Bundle) msg.obj;
                    activity.showTitleBarStatus(data_info.getInt(PARAMS_PARAM_STATUS));
                    break;
                case MESSAGE_PARAM_TRANS:
                    Bundle data_trans = (Bundle)msg.obj;
                    ArrayList temp = (ArrayList) data_trans.getSerializable(MESSAGE_KEY_LIST);
                    boolean isLoadMore = data_trans.getBoolean(MESSAGE_KEY_LOADMORE);

                    // A first page or refresh goes through addAll, a further page through addMore.
                    if (!isLoadMore) {
                        // refresh
                        activity.mCommodityAdapter.addAll(temp);
                    } else {
                        // append data
                        activity.mCommodityAdapter.addMore(temp);
                    }
                    activity.mViewController.a(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
                    break;

                case MESSAGE_PARAM_REFRESH:
                    activity.mViewController.a(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);

                    activity.mCommodityAdapter.addAll(activity.mCardTemplateModels);
                    break;
            }
        }
    }

    // -----------------------------MessageHandler-------------------------------
    private final static String MESSAGE_KEY_LIST = "MESSAGE_KEY_LIST";
    private final static String MESSAGE_KEY_LOADMORE = "MESSAGE_KEY_LOADMORE";

    /**
     * These only have to be distinct from each other within mHandler.
     */
    private final static int MESSAGE_PARAM_INFO = 0x13881;
    private final static int MESSAGE_PARAM_TRANS = 0x13882;
    private final static int MESSAGE_PARAM_REFRESH = 0x13883;

    // ----------------------------------------------------------------------
    MessageHandler mHandler = new MessageHandler(CommodityDetailActivity.this);

    /**
     * 公告刷新数据
     */
    Runnable refreshTaskRunnable = new Runnable() {

        @Override
        public void run() {
            // Resets to page 0 and clears both the templates and the adapter before asking for
            // page 1; the response then raises mNewsPage to 1.
            mNewsPage = 0;
            // 清理原有公告排版模版数据。
            if (mCardTemplateModels != null) {
                mCardTemplateModels.clear();
            }
            mCommodityAdapter.clearData();
            startHttpReuqest(1, false);
        }
    };

    /**
     * 公告网络请求异常重试数据
     */
    Runnable retryTaskRunnable = new Runnable() {

        @Override
        public void run() {
            // Asks for page 1 again without resetting mNewsPage or clearing the adapter.
            startHttpReuqest(1, false);
        }
    };

    /**
     * 加载更多公告数据
     */
    Runnable loadmoreTaskRunnable = new Runnable() {

        @Override
        public void run() {
            // mNewsPage counts the responses that had an item, so the next page is one past it.
            startHttpReuqest(mNewsPage + 1, true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_detail);
        // Only onTitleBarStatusEvent is subscribed, for TitleBarStatusModel; onDestroy
        // unregisters.
        EventBus.getDefault().register(this, "onTitleBarStatusEvent", TitleBarStatusModel.class);
        parseIntent();
        loadTemplateData();//加载模板数据
        initView();
        initListener();

        // The first load waits 500 ms and is posted through mHandler, so onDestroy's
        // removeCallbacksAndMessages cancels it if the page closes first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewController.a(PullListMaskController.ListViewState.EMPTY_LOADING);
                startHttpReuqest(1, false);
            }
        }, 500);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        mItemEntity = (CommodityAndQuotationListModel.ItemEntity) intent.getSerializableExtra("PARAMS_COMMODITY_MODEL");
        if (mItemEntity == null || mItemEntity.getList() == null || null == mItemEntity.getList().getName()) {
            com.norlanix.client.util.s.d(TAG, "mItemEntity == null || mItemEntity.getList() == null"); //NON-NLS
            // finish() only schedules the close; onCreate still goes on to loadTemplateData,
            // initView and initListener.
            finish();
            return;
        }
        // An empty name falls back to "详情".
        mTitle = TextUtils.isEmpty(mItemEntity.getList().getName()) ? "详情" : mItemEntity.getList().getName();
    }


    final void loadTemplateData() {
        // Takes exactly the first three CARD_LIST entries, so CARD_LIST needs at least three. This
        // must run before initView, which adds these models to the adapter.
        for (int i = 0; i < 3; i++) {
            CommdityCardTemplateModel model = new CommdityCardTemplateModel();
            model.setTemplateId(CommdityCardTemplateModel.CARD_LIST[i]);
            mCardTemplateModels.add(model);
        }
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        com.norlanix.client.util.n.a(this, mTitleBar);

        mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
        ErrorMaskView mErrorMaskView = (ErrorMaskView) findViewById(R.id.maskView);
        mViewController = new PullListMaskController(mPullRefreshView, mErrorMaskView);
        // The mask starts dismissed so the template cards show at once; the delayed first load
        // then switches to EMPTY_LOADING.
        mViewController.a(PullListMaskController.ListViewState.DISMISS_MASK);

        mCommodityAdapter = new CommodityDetailAdapter(this);
        mPullRefreshView.setAdapter(mCommodityAdapter);
        mCommodityAdapter.addAll(mCardTemplateModels);

        mBtnBuyMore = (Button) findViewById(R.id.action_buymore);
        mBtnBuyEmpty = (Button) findViewById(R.id.action_buyempty);
        mFullScreenBtn = (ImageView) findViewById(R.id.action_fullscreen);
        mTransBgView = findViewById(R.id.transBgView);
    }

    private View.OnClickListener mTitleBarLeftTxtListener;

    private View.OnClickListener mTitleBarRightIconListener;

    private View.OnClickListener mTitleBarRightRefreshListener;

    @Override
    protected void initListener() {
        mTitleBarLeftTxtListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };

        mTitleBarRightIconListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(com.norlanix.client.system.d.D(CommodityDetailActivity.this, mItemEntity));
            }
        };

        mTitleBarRightRefreshListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on the click thread at once, not posted through mHandler like the mask and
                // pull refresh paths.
                refreshTaskRunnable.run();// 点击刷新按钮刷新数据
            }
        };

        mTitleBar.setTitleInfo(R.mipmap.top_icon_back, mTitle, R.mipmap.top_icon_refresh,
                mTitleBarLeftTxtListener, mTitleBarRightIconListener, mTitleBarRightRefreshListener);

        // The first mask listener posts a full refresh; the second posts a retry that keeps the
        // page counter and adapter contents.
        mViewController.a(new ErrorMaskView.OnRefreshClickListener() {
            @Override
            public void onRefreshClick(View mView) {
                mHandler.post(refreshTaskRunnable);
            }
        });

        mViewController.b(new ErrorMaskView.OnRefreshClickListener() {
            @Override
            public void onRefreshClick(View mView) {
                mHandler.post(retryTaskRunnable);
            }
        });
        // 设置头部刷新事件
        mViewController.a(new PullRefreshView.OnHeaderListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshBase<ListView> view) {
                // Delayed by DELAYMILLIS (200 ms) before the refresh runs.
                mHandler.postDelayed(refreshTaskRunnable, DELAYMILLIS);
            }
        });

        // 进入全屏
        mFullScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.norlanix.client.system.d.a(CommodityDetailActivity.this);
            }
        });

        mBtnBuyMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 多仓
                com.norlanix.client.system.d.a(CommodityDetailActivity.this);
            }
        });

        mBtnBuyEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 空仓
                com.norlanix.client.system.d.a(CommodityDetailActivity.this);
            }
        });
    }

    final void startHttpReuqest(int forwardPage, final boolean isLoadMore) {
        HttpTaskManager.startStringRequest(DataRequestUtils.getNoticeList(TAG, forwardPage, PAGE_LIMIT),
                JsonParserFactory.parseBaseModel(NoticeListModel.class),
                new Response.Listener<NoticeListModel>() {
                    @Override
                    public void onResponse(final NoticeListModel response) {
                        // With no item, nothing changes: no page increment, no adapter update and
                        // no mask change.
                        if (response.getItem() == null) {
                            return;
                        }

                        mNewsPage++;

                        if (!isLoadMore) {
                            // 清理原有公告排版模版数据。
                            if (mCardTemplateModels != null)
                                mCardTemplateModels.clear();
                            mCommodityAdapter.clearData();
                        }

                        final ArrayList<NoticeListModel.ItemEntity> temp = response.getItem().getList();

                        // When QilinApplication.a().e() is true, the list goes only into
                        // cacheNewsList and the adapter is left as it is. clone() copies the list
                        // but not its elements. A null list throws on clone or addAll.
                        if (!QilinApplication.a().e()) {
                            dispatchNewsTemplateData(temp, isLoadMore);
                        } else {
                            if (!isLoadMore) {
                                // 如果是刷新，重置缓存区
                                cacheNewsList.clear();
                                cacheNewsList = (ArrayList<NoticeListModel.ItemEntity>) temp.clone();
                            } else {
                                // 如果是加载更多，将数据追加到缓存区
                                cacheNewsList.addAll(temp);
                            }
                        }
                    }
                }
        );
    }

    final void dispatchNewsTemplateData(final List<NoticeListModel.ItemEntity> receiveData, final boolean isLoadMore) {
        com.norlanix.client.util.ad.b(new Runnable() {

            @Override
            public void run() {
                // The copy turns a null list into an empty one and gives the Bundle a serializable
                // ArrayList.
                ArrayList<NoticeListModel.ItemEntity> temp = new ArrayList<>();
                if (receiveData != null) {
                    temp.addAll(receiveData);
                }

                // 交给主线程更新列表
                Bundle data = new Bundle();
                data.putSerializable(MESSAGE_KEY_LIST, temp);
                data.putBoolean(MESSAGE_KEY_LOADMORE, isLoadMore);
                // Whatever thread ad.b runs this on, adapter updates happen only in handleMessage.
                mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_PARAM_TRANS, data));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops every pending message and runnable, including the delayed first load and any
            // queued title bar status.
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    private static final String PARAMS_PARAM_STATUS = "PARAMS_PARAM_STATUS";

    public void onTitleBarStatusEvent(TitleBarStatusModel event) {
        if (event == null) {
            return;
        }
        com.norlanix.client.util.s.a(TAG, "onTitleBarStatusEvent ======== " + event.getStatus());
        int status = event.getStatus();

        switch (status) {
            case STATUS_NORMAL:
            case STATUS_LOADING:
                // Removing the pending message first means repeated NORMAL/LOADING events
                // collapse, and only the last one is applied 1000 ms later.
                mHandler.removeMessages(MESSAGE_PARAM_INFO);
                Bundle data = new Bundle();
                data.putInt(PARAMS_PARAM_STATUS, status);
                Message msg = mHandler.obtainMessage(MESSAGE_PARAM_INFO, data);
                mHandler.sendMessageDelayed(msg, 1000);
                break;

            case STATUS_POP_NORMAL:
            case STATUS_POP_SHOW:
                // Overlay changes are applied at once, with no delay or merging.
                showTransBgStatus(status);
                break;
        }
    }

    private void showTransBgStatus(int status) {
        if (status == STATUS_POP_NORMAL) {
            com.norlanix.client.util.al.a(mTransBgView, View.GONE);
        } else if (status == STATUS_POP_SHOW) {
            com.norlanix.client.util.al.a(mTransBgView, View.VISIBLE);
        }
    }

    /**
     * Same reset as refreshTaskRunnable but without a request; it tolerates a null adapter.
     */
    public void resetAdapterData() {
        mNewsPage = 0;
        // 清理原有公告排版模版数据。
        if (mCardTemplateModels != null) {
            mCardTemplateModels.clear();
        }
        if (mCommodityAdapter != null) {
            mCommodityAdapter.clearData();
        }
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * Statuses other than NORMAL and LOADING leave the title bar unchanged.
     */
    final void showTitleBarStatus(int status) {
        if (status == STATUS_LOADING) {
            mTitleBar.showRightIcon(false);
            mTitleBar.showRightRefreshIcon(true);
        } else if (status == STATUS_NORMAL) {
            mTitleBar.showRightIcon(true);
            mTitleBar.showRightRefreshIcon(false);
        }
    }

    public static void startActivity(Context context, CommodityAndQuotationListModel.ItemEntity itemEntity) {
        context.startActivity(com.norlanix.client.system.d.a(context, itemEntity));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "quotation_map");
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("CommodityDetailActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("CommodityDetailActivity");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Started on every onStart, not only the first.
        startService(com.norlanix.client.system.d.q(getApplicationContext()));
    }

    private final int DELAYMILLIS = 200;

}
