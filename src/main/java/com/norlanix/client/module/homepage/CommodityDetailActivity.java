/*
 * Shows a commodity detail page: a list that holds three fixed card templates followed by paged
 * notices. It also has a commodity chooser under the title and long and short buttons. onCreate
 * reads the commodity from the intent, builds the templates, finds the views and sets the
 * listeners. It starts the commodity list request at once, and after 500 ms it shows loading, asks
 * for notice page 1 and posts a commodity event. MessageHandler applies list data, refresh steps
 * and title bar status on the main thread. mNewsPage, mCardTemplateModels and the adapter are
 * shared by the handler, the runnables and the listener objects that hold this activity.
 * TitleBarStatusModel events switch the title icons and the overlay.
 */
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

import com.norlanix.client.R;
import com.norlanix.client.adapter.CommodityDetailAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.CommdityCardTemplateModel;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.model.NoticeListModel;
import com.norlanix.client.model.TitleBarStatusModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.UiThreadUtils;
import com.norlanix.client.util.ViewUtils;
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
     * TAG is the request tag for both the notice request and the commodity list request.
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


    TitleBar mTitleBar;

    private PullRefreshView mPullRefreshView;

    PullListMaskController mViewController;

    private CommodityDetailAdapter mCommodityAdapter;

    private Button mBtnBuyMore;//多仓
    private Button mBtnBuyEmpty;//空仓

    /**
     * Set by parseIntent from the intent extra; mTitle is derived from it before the title bar is
     * built.
     */
    CommodityAndQuotationListModel.ItemEntity mItemEntity;

    /**
     * 公告每页条数
     */
    private static final int PAGE_LIMIT = 20;
    /**
     * Holds the page asked for most recently, not the last page received. It is 0 after
     * resetAdapterData.
     */
    int mNewsPage = 0;

    String mTitle;

    ArrayList<NoticeListModel.ItemEntity> cacheNewsList = new ArrayList<>();

    /**
     * Filled once by loadTemplateData with three templates. It is emptied by resetAdapterData and
     * added to the adapter again on each refresh.
     */
    private ArrayList<CommdityCardTemplateModel> mCardTemplateModels = new ArrayList<>();

    private ImageView mFullScreenBtn;
    private View mTransBgView;

    /** 标题栏下拉的商品选择列表 */
    View chooseLayout;
    ListView chooseList;
    ArrayList<CommodityAndQuotationListModel.ItemEntity> list;

    /**
     * The handler is static and keeps the activity only through a WeakReference, so a delayed
     * message does not hold a destroyed activity. Once that activity has been collected, messages
     * are dropped.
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
                case MESSAGE_PARAM_INFO:
                    // 改变标题栏状态
                    Bundle data_info = (Bundle) msg.obj;
                    // The status was packed under PARAMS_PARAM_STATUS by onEvent.
                    activity.showTitleBarStatus(data_info.getInt(PARAMS_PARAM_STATUS));
                    break;
                case MESSAGE_PARAM_TRANS:
                    Bundle data_trans = (Bundle)msg.obj;
                    // The list arrives serialized in a Bundle under MESSAGE_KEY_LIST, with the
                    // load-more flag beside it.
                    ArrayList temp = (ArrayList) data_trans.getSerializable(MESSAGE_KEY_LIST);
                    boolean isLoadMore = data_trans.getBoolean(MESSAGE_KEY_LOADMORE);

                    if (!isLoadMore) {
                        // refresh: the fixed cards, then the first notice page
                        activity.mCommodityAdapter.addAll(activity.mCardTemplateModels);
                        activity.mCommodityAdapter.addMore(temp);
                    } else {
                        // append data
                        activity.mCommodityAdapter.addMore(temp);
                    }
                    // This state is set after both paths, whatever the page size, so load-more
                    // stays available.
                    activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
                    break;

                case MESSAGE_PARAM_REFRESH:
                    // A pull refresh ends the refresh animation, puts the cards back and asks for
                    // page 1 again as a refresh.
                    activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);

                    activity.mCommodityAdapter.addAll(activity.mCardTemplateModels);
                    activity.startHttpReuqest(1, false);
                    break;
            }
        }
    }

    // -----------------------------MessageHandler-------------------------------
    private final static String MESSAGE_KEY_LIST = "MESSAGE_KEY_LIST";
    private final static String MESSAGE_KEY_LOADMORE = "MESSAGE_KEY_LOADMORE";

    /**
     * These ids need only differ from each other and from any other message sent to mHandler.
     */
    private final static int MESSAGE_PARAM_INFO = 0x13881;
    private final static int MESSAGE_PARAM_TRANS = 0x13882;
    private final static int MESSAGE_PARAM_REFRESH = 0x13883;

    // ----------------------------------------------------------------------
    MessageHandler mHandler = new MessageHandler(CommodityDetailActivity.this);

    /**
     * 公告刷新数据
     */
    Runnable refreshTaskRunnable = new CommodityRefreshTask(this);

    /**
     * 公告网络请求异常重试数据
     */
    Runnable retryTaskRunnable = new Runnable() {

        @Override
        public void run() {
            // Asks for page 1 again without clearing the adapter.
            startHttpReuqest(1, false);
        }
    };

    /**
     * 加载更多公告数据
     */
    Runnable loadmoreTaskRunnable = new Runnable() {

        @Override
        public void run() {
            // mNewsPage is the page asked for last, so the next page is one past it.
            startHttpReuqest(mNewsPage + 1, true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_detail);
        // Only onEvent(TitleBarStatusModel) is subscribed; onDestroy unregisters.
        EventBus.getDefault().register(this);
        parseIntent();
        loadTemplateData();//加载模板数据
        initView();
        initListener();

        // The 500 ms delay lets the cards show first; the list then switches to the loading state
        // and asks for page 1.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_LOADING);
                startHttpReuqest(1, false);
            }
        }, 500);
        // The cards take their commodity from this event, once they are up.
        mHandler.postDelayed(new CommodityEventPostTask(this), 500);
        // The commodity list for the chooser is fetched at once, without the delay.
        startCommodityHttpRequest();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        mItemEntity = (CommodityAndQuotationListModel.ItemEntity) intent.getSerializableExtra("PARAMS_COMMODITY_MODEL");
        // The entity, its list and the list name must all be non-null. An empty name is allowed
        // and gives the title "详情".
        if (mItemEntity == null || mItemEntity.getList() == null || null == mItemEntity.getList().getName()) {
            LogUtil.d(TAG, "mItemEntity == null || mItemEntity.getList() == null"); //NON-NLS
            finish();
            return;
        }
        mTitle = TextUtils.isEmpty(mItemEntity.getList().getName()) ? "详情" : mItemEntity.getList().getName();
    }


    /**
     * Copies the first three ids of CARD_LIST in order, so CARD_LIST must hold at least three
     * entries. It must run before initView, which adds these models to the adapter.
     */
    final void loadTemplateData() {
        for (int i = 0; i < 3; i++) {
            CommdityCardTemplateModel model = new CommdityCardTemplateModel();
            model.setTemplateId(CommdityCardTemplateModel.CARD_LIST[i]);
            mCardTemplateModels.add(model);
        }
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.fitTitleBar(this, mTitleBar);

        mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
        ErrorMaskView mErrorMaskView = (ErrorMaskView) findViewById(R.id.maskView);
        mViewController = new PullListMaskController(mPullRefreshView, mErrorMaskView);
        // The mask starts dismissed so the cards are visible at once; the delayed task in onCreate
        // later switches to EMPTY_LOADING.
        mViewController.setViewState(PullListMaskController.ListViewState.DISMISS_MASK);

        mCommodityAdapter = new CommodityDetailAdapter(this);
        mPullRefreshView.setAdapter(mCommodityAdapter);
        mCommodityAdapter.addAll(mCardTemplateModels);

        mBtnBuyMore = (Button) findViewById(R.id.action_buymore);
        mBtnBuyEmpty = (Button) findViewById(R.id.action_buyempty);
        mFullScreenBtn = (ImageView) findViewById(R.id.action_fullscreen);
        mTransBgView = findViewById(R.id.transBgView);
        chooseLayout = findViewById(R.id.choose_layout);
        chooseList = (ListView) findViewById(R.id.choose_list);
    }

    private View.OnClickListener mTitleBarLeftTxtListener;

    private View.OnClickListener mTitleBarRightIconListener;

    private View.OnClickListener mTitleBarRightRefreshListener;

    @Override
    protected void initListener() {
        mTitleBarLeftTxtListener = new FinishClickListener(this);

        mTitleBarRightIconListener = new RefreshClickListener(this);

        mTitleBarRightRefreshListener = new TitleBarStatusClickListener(this);

        // The back icon finishes the page, the right icon refreshes, the refreshing icon has its
        // own listener, and a tap on the title toggles the commodity chooser.
        mTitleBar.setTitleInfo(R.mipmap.top_icon_back, mTitle, R.mipmap.top_icon_refresh,
                mTitleBarLeftTxtListener, mTitleBarRightIconListener, mTitleBarRightRefreshListener,
                new ChooseToggleClickListener(this));
        chooseList.setOnItemClickListener(new ChooseItemClickListener(this));

        // The mask's empty tap posts a full refresh; its retry posts a retry that keeps the page
        // counter and adapter contents.
        mViewController.setMaskClickListener(new RefreshClickListener(this));

        mViewController.setRetryClickListener(new RetryClickListener(this));
        // 设置头部刷新事件
        mViewController.setRefreshListener(new PullRefreshListener(this));
        mViewController.setLoadMoreListener(new CommodityLoadMoreListener(this));

        // 进入全屏
        mFullScreenBtn.setOnClickListener(new CommodityAnalyticsClickListener(this));

        // 多仓
        mBtnBuyMore.setOnClickListener(new LongPositionClickListener(this));

        // 空仓
        mBtnBuyEmpty.setOnClickListener(new ShortPositionClickListener(this));
    }

    /**
     * 商品列表, for the chooser under the title.
     */
    private void startCommodityHttpRequest() {
        HttpTaskManager.startStringRequest(DataRequestUtils.getCommodityInfoRequestParam(TAG, CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(CommodityAndQuotationListModel.class),
                new CommodityDataResultReceiver(this));
    }

    /**
     * The page number is stored before the request starts. For example, after page 1 a load-more
     * asks for page 2 and stores 2; a later refresh stores 1 again.
     */
    final void startHttpReuqest(int forwardPage, final boolean isLoadMore) {
        // The page asked for last; load-more asks for the one after it.
        mNewsPage = forwardPage;
        HttpTaskManager.startStringRequest(DataRequestUtils.getNoticeList(TAG, forwardPage, PAGE_LIMIT),
                JsonParserFactory.parseBaseModel(NoticeListModel.class),
                new NoticeListResultReceiver(this, isLoadMore));
    }

    final void dispatchNewsTemplateData(final List<NoticeListModel.ItemEntity> receiveData, final boolean isLoadMore) {
        // The list is turned into templates on a background thread, by a task that holds this
        // activity and the load-more flag.
        UiThreadUtils.runInBackground(new NewsTemplateLoadTask(this, receiveData, isLoadMore));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending runnable and message, including the 500 ms start
            // tasks and delayed status updates, so none runs after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    private static final String PARAMS_PARAM_STATUS = "PARAMS_PARAM_STATUS";

    /**
     * Loading and normal statuses are debounced: each one removes the pending INFO message and
     * posts itself after 1000 ms. If LOADING and then NORMAL arrive within a second, only NORMAL
     * is applied. Pop statuses take effect at once, and other values are ignored.
     */
    public void onEvent(TitleBarStatusModel event) {
        if (event == null) {
            return;
        }
        LogUtil.i(TAG, "onTitleBarStatusEvent ======== " + event.getStatus());
        int status = event.getStatus();

        switch (status) {
            case STATUS_NORMAL:
            case STATUS_LOADING:
                mHandler.removeMessages(MESSAGE_PARAM_INFO);
                Bundle data = new Bundle();
                data.putInt(PARAMS_PARAM_STATUS, status);
                Message msg = mHandler.obtainMessage(MESSAGE_PARAM_INFO, data);
                mHandler.sendMessageDelayed(msg, 1000);
                break;

            case STATUS_POP_NORMAL:
            case STATUS_POP_SHOW:
                showTransBgStatus(status);
                break;
        }
    }

    /**
     * Any value other than the two pop statuses leaves the overlay as it is.
     */
    private void showTransBgStatus(int status) {
        if (status == STATUS_POP_NORMAL) {
            ViewUtils.setViewVisibility(mTransBgView, View.GONE);
        } else if (status == STATUS_POP_SHOW) {
            ViewUtils.setViewVisibility(mTransBgView, View.VISIBLE);
        }
    }

    /**
     * The reset refreshTaskRunnable runs before the cards are reloaded; it tolerates a null
     * adapter.
     */
    public void resetAdapterData() {
        // With the counter at 0, the next load-more asks for page 1.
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
     * LOADING swaps the right icon for the refresh icon, NORMAL swaps them back, and other values
     * change nothing.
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

    /**
     * Other screens use this to open the page for a given commodity, with the intent built by
     * ActivityIntents.
     */
    public static void startActivity(Context context, CommodityAndQuotationListModel.ItemEntity itemEntity) {
        context.startActivity(ActivityIntents.commodityDetailIntent(context, itemEntity));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the analytics event on every resume, not only the first one.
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
        // Runs on every onStart. Starting a service that is already running delivers another start
        // command to it instead of a second instance.
        startService(ActivityIntents.timingDataServiceIntent(getApplicationContext()));
    }

    private final int DELAYMILLIS = 200;

}
