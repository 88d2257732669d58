/*
 * Lets the user open a long or short position on one commodity, either at market price or at a
 * limit price with optional take-profit and stop-loss. onCreate reads the intent, builds the
 * views, fills in a followed live-room call, and starts the commodity-list request and, when user
 * info is needed, the firm-info request. The chosen item goodsISChoosed is the shared state:
 * refrashUI reads its quotation and fee data to show prices, fee and deposit, then limitInput
 * derives the limit price, numberMax and the quantity buttons. getOpenMarketPricePosition and
 * getOpenLimitPricePosition build the two order requests. Between onResume and onPause a fast-poll
 * listener refreshes the chosen commodity, and EventBus events are received from onCreate to
 * onDestroy.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.adapter.GoodsTypeAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.connect.ConnectionClassManager;
import com.norlanix.client.http.connect.ConnectionQuality;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.model.FirmInfoModel;
import com.norlanix.client.model.OpenLimitPricePositionModel;
import com.norlanix.client.model.OpenMarketPricePositionModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.MenuItem;
import com.norlanix.client.ui.widget.PopupMenuView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ToastUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OverbookingActivity extends BaseActivity {

    /**
     * Passed as the tag of every HTTP request in this class and returned by getActivityTag.
     */
    static final String TAG = TradeActivity.class.getSimpleName();
    private ListView goodsList;
    private RelativeLayout exchangeChoose;
    private TextView goodsPrice;
    private TextView numberButton1;
    private TextView numberButton2;
    private TextView numberButton3;
    private TextView numberButton4;
    private TextView priceRange;
    private TextView mPrice;
    private TextView lPrice;
    private TextView goodsAdd;
    private ImageView goodsDec;
    private TextView sxf;
    private TextView tradeMax;
    private TextView zybzj;
    TextView kybzj;
    private TextView djbl;
    private ImageView lpriceDec;
    private TextView lPriceAdd;

    private TextView orderprice;
    private TextView orderprice2;
    private TextView orderprice3;
    /**
     * Lots to trade; refrashUI and the fee and deposit figures parse it with Integer.parseInt, so
     * it must hold an integer whenever it is not empty.
     */
    EditText tradeNumber;
    TextView overBook;
    /**
     * Limit price text, prefilled once by limitInput or by initLiveOrder from a followed call,
     * then left to the user.
     */
    EditText tradePriceLimit;
    TextView type_sp;
    /**
     * initLiveOrder shows redLine2 and hides redLine when it switches to the limit tab.
     */
    View redLine;
    View redLine2;
    View shadow;
    /**
     * The limit tab's take-profit / stop-loss area: limitLayout holds the unfold toggle
     * (icon_unfold) and limit_are with the two price fields.
     */
    View limitLayout;
    View limit_are;
    ImageView icon_unfold;
    EditText gainEt;
    EditText lossEt;
    private TextView gainAdd;
    private View gainDec;
    private TextView lossAdd;
    private View lossDec;
    /**
     * The promotion shown after a market order, when the reply carries one.
     */
    View ad_layout;
    ImageView ad_image;
    private View ad_close;

    TextView cancel;
    TextView dismiss;

    PopupWindow popupWindow;
    TitleBar mTitleBar;
    /**
     * Market and limit order cards; initLiveOrder hides the first and shows the second for a limit
     * call.
     */
    RelativeLayout mPriceCard;
    LinearLayout lPriceCard;
    TextView chooseGoodsName;
    View popupWindow_view;
    private ConnectionChangedListener mConnectionChangedListener;

    private View.OnClickListener mTitleBarLeftTxtListener;
    private View.OnClickListener mTitleBarRighttowTxtListener;

    /**
     * The selected commodity, null until a list response arrives; refrashUI does nothing while it
     * is null, and getCommodityInId prefers its id over commodityId.
     */
    CommodityAndQuotationListModel.ItemEntity goodsISChoosed;
    private CommodityAndQuotationListModel.ItemEntity goodsISChoosedPro;

    PopupMenuView mPopupMenuView;

    /**
     * Copied from the chosen item's code on each refrashUI and sent with both order types.
     */
    String commodityIdCode;
    /**
     * The quotation's buy price for a long order and its sell price for a short one, as a string
     * from the last refrashUI; sent only with the market order.
     */
    String buyPrice;

    /**
     * Sent as a string with the market order request.
     */
    private int orderpoint = 50;
    /**
     * Side of the order: 1 long (做多), 2 short (做空); it picks which quotation price becomes
     * buyPrice and how the limit price is derived.
     */
    int bsflag = 1;
    /**
     * Funds used to size the order; while it is 0, limitInput computes numberMax as 0.
     */
    double userAsset = 0;
    /**
     * True while the market tab is active; false makes refrashUI base the deposit on the typed
     * limit price.
     */
    boolean tradePriceType = true;
    boolean isHaveCommityList = false;
    /**
     * Stays -1 unless the intent carries a numeric commodity id.
     */
    int commodityId = -1;
    boolean isNeedTimeRefash = false;
    boolean isNeedInitPopWindow = true;

    /**
     * Upper bound for the lot count, recomputed on every limitInput; 0 when no user info is used.
     */
    int numberMax = 0;

    ArrayList<MenuItem> mMenuList = new ArrayList<MenuItem>();

    /**
     * Lets limitInput fill the limit price only on the first refresh, so poll refreshes do not
     * overwrite what the user typed.
     */
    private boolean isFirstRefrash = true;

    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // parseIntent must run before initView, which reads isNeedUserinfo and bsflag, and
        // initLiveOrder must run after it because it writes into the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overbooking);
        EventBus.getDefault().register(this);
        mConnectionChangedListener = new ConnectionChangedListener();
        parseIntent();
        initView();
        initLiveOrder();

        // isNeedUserinfo was set by parseIntent just above.
        if(isNeedUserinfo){
            getUserData();//获取用户身份
        }
        // Only appends, so it must run once per activity instance or the menu gets duplicate
        // entries.
        loadData();
    }

    /**
     * Reads the title and the commodity id. A missing id or the literal string "null" counts as no
     * id: the first commodity in the list is chosen and isNeedUserinfo is set true whatever the
     * login state. With an id, isNeedUserinfo is true only when the user is logged in and has
     * an account.
     */
    private void parseIntent() {
        Intent mIntent = getIntent();
        mTitle = mIntent.getStringExtra("TITLE");
        // A call followed from the live room (liveOverbookingIntent / liveOrderOverbookingIntent)
        // brings the call's id, route and suggested values; initLiveOrder fills them in.
        liveOrderId = mIntent.getIntExtra(ActivityIntents.LIVE_ORDER_ID, 0);
        extParameter = mIntent.getStringExtra(ActivityIntents.LIVE_TRADE_ROUTE);
        liveTradeType = mIntent.getIntExtra(ActivityIntents.LIVE_TRADE_TYPE, 0);
        liveProfit = mIntent.getDoubleExtra(ActivityIntents.PROFIT, 0);
        liveLoss = mIntent.getDoubleExtra(ActivityIntents.LOSS, 0);
        livePrice = mIntent.getDoubleExtra(ActivityIntents.PRICE, 0);
        setNumber = (int) mIntent.getDoubleExtra(ActivityIntents.NUMBER, 0);
        isSetNumber = setNumber > 0;
        // The id must be numeric text; Integer.parseInt throws NumberFormatException otherwise.
        if (!StringUtils.isEmpty(mIntent.getStringExtra("PARAMS_COMMITYID")) && !mIntent.getStringExtra("PARAMS_COMMITYID").equals("null")) {
            commodityId = Integer.parseInt(mIntent.getStringExtra("PARAMS_COMMITYID"));
            LogUtil.d("TAG", "-----------" + commodityId);
            if (UserInfoManager.getInstance().isLoggedIn()&& AccountInfoManager.getInstance().isLoggedIn()) {
                isNeedUserinfo=true;
            } else {
                isNeedUserinfo=false;
            }
            getCommodityInfo(false);
        } else {
            isNeedUserinfo = true;
            getCommodityInfo(true);
        }

        // TITLE must be present, since equals is called on it; any other title leaves bsflag at
        // its default 1.
        if (mTitle.equals("做多")) {
            bsflag = 1;
        } else if (mTitle.equals("做空")) {
            bsflag = 2;
        }

    }


    /**
     * Fills mMenuList with the long and short entries, in that order.
     */
    private void loadData() {

        MenuItem mItem1 = new MenuItem("做多");
        MenuItem mItem2 = new MenuItem("做空");

        mMenuList.add(mItem1);
        mMenuList.add(mItem2);
    }

    @Override
    protected void initView() {

        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        // Adjusts the title bar to the status bar before the rest of the layout is bound.
        StatusBarUtil.fitTitleBar(OverbookingActivity.this, mTitleBar);

        exchangeChoose = (RelativeLayout) findViewById(R.id.trade_goodstype);
        chooseGoodsName = (TextView) findViewById(R.id.trade_ischoose_goods_name);

        orderprice = (TextView) findViewById(R.id.trade_price);
        orderprice2 = (TextView) findViewById(R.id.trade_price2);
        orderprice3 = (TextView) findViewById(R.id.trade_price3);
        mPrice = (TextView) findViewById(R.id.trade_mprice);
        lPrice = (TextView) findViewById(R.id.trade_lprice);
        mPriceCard = (RelativeLayout) findViewById(R.id.trade_mprice_card);
        lPriceCard = (LinearLayout) findViewById(R.id.trade_lPrice_card);

        goodsAdd = (TextView) findViewById(R.id.trade_goodsadd);
        goodsDec = (ImageView) findViewById(R.id.trade_goodsdec);

        tradeNumber = (EditText) findViewById(R.id.trade_number);
        overBook = (TextView) findViewById(R.id.trade_overbook);
        tradePriceLimit = (EditText) findViewById(R.id.trade_numberlimit);
        lPriceAdd = (TextView) findViewById(R.id.trade_lprice_add);
        lpriceDec = (ImageView) findViewById(R.id.trade_lprice_dec);

        goodsPrice = (TextView) findViewById(R.id.trade_goods_price);

        tradeMax = (TextView) findViewById(R.id.trade_max_number);

        sxf = (TextView) findViewById(R.id.trade_overbook_ssf);
        zybzj = (TextView) findViewById(R.id.trade_overbook_bzzzy_text);
        kybzj = (TextView) findViewById(R.id.trade_overbook_kybzj);
        djbl = (TextView) findViewById(R.id.trade_djbl);

        // Available funds are shown only when user info is used; INVISIBLE keeps the row's space
        // in the layout.
        if (isNeedUserinfo) {
            kybzj.setVisibility(View.VISIBLE);
        } else {
            kybzj.setVisibility(View.INVISIBLE);
        }

        numberButton1 = (TextView) findViewById(R.id.trade_number_button1);
        numberButton2 = (TextView) findViewById(R.id.trade_number_button2);
        numberButton3 = (TextView) findViewById(R.id.trade_number_button3);
        numberButton4 = (TextView) findViewById(R.id.trade_number_button4);

        priceRange = (TextView) findViewById(R.id.trade_price_range);
        type_sp = (TextView) findViewById(R.id.account_from);

        redLine = (View) findViewById(R.id.trade_red_line);
        redLine2 = (View) findViewById(R.id.trade_red_line2);
        shadow = (View) findViewById(R.id.shadow);

        limitLayout = findViewById(R.id.trade_limit_layout);
        limit_are = findViewById(R.id.trade_limit_are);
        icon_unfold = (ImageView) findViewById(R.id.trade_limit_unfold_icon);
        gainEt = (EditText) findViewById(R.id.trade_limit_gain);
        lossEt = (EditText) findViewById(R.id.trade_limit_lose);
        gainAdd = (TextView) findViewById(R.id.trade_limit_gain_add);
        gainDec = findViewById(R.id.trade_limit_gain_dec);
        lossAdd = (TextView) findViewById(R.id.trade_limit_lose_add);
        lossDec = findViewById(R.id.trade_limit_lose_dec);

        ad_layout = findViewById(R.id.trade_ad_layout);
        ad_image = (ImageView) findViewById(R.id.trade_ad_image);
        ad_close = findViewById(R.id.trade_ad_close);

        // The side label follows bsflag from parseIntent, so it matches the title that opened the
        // screen.
        if (bsflag == 1) {
            type_sp.setText("做多");//默认做多
        } else if (bsflag == 2) {
            type_sp.setText("做空");
        }

        LayoutInflater layoutInflater = getLayoutInflater();
        // The popup content is inflated once and reused; goodsList lives inside it, so
        // initPopWindow only works after initView has run.
        popupWindow_view = LayoutInflater.from(getApplication()).inflate(R.layout.goods_type_pop_window, null);
        cancel = (TextView) popupWindow_view.findViewById(R.id.trade_goods_list_cancel);
        dismiss = (TextView) popupWindow_view.findViewById(R.id.trade_goods_list_dismiss);
        goodsList = (ListView) popupWindow_view.findViewById(R.id.trade_goods_list);

        // 标题栏 左右点击事件初始化
        mTitleBarLeftTxtListener = new CloseClickListener(this);
        mTitleBarRighttowTxtListener = new OverbookingTitleRightEmptyClickListener(this);

        mTitleBarLeftTxtListener = new OverbookingFinishClickListener(this);

        mTitleBar.setTitleInfo(R.mipmap.top_icon_back, !TextUtils.isEmpty(mTitle) ? mTitle : mTitle, mTitleBarLeftTxtListener);

        // Setting the selection after setText("1") puts the cursor after the default lot count.
        tradeNumber.setSelection(tradeNumber.getText().length());
        tradeNumber.setText("1");
        tradeNumber.setSelection(tradeNumber.getText().length());
    }

    /**
     * 事件监听
     */
    @Override
    protected void initListener() {
        // Each open builds a new PopupWindow around the same popupWindow_view, and the list item
        // handler dismisses whichever one was built last.
        exchangeChoose.setOnClickListener(new PopupOpenListener(this));


        // The two tabs switch between the market-price and the limit-price order.
        mPrice.setOnClickListener(new MarketPriceTabClickListener(this));

        lPrice.setOnClickListener(new LimitPriceTabClickListener(this));

        // Every edit of the lot count reruns refrashUI, which recomputes fee and deposit and calls
        // limitInput again.
        tradeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refrashUI();
            }
        });

        if (isNeedUserinfo) {//已经登录且激活用户
            // A confirm dialog shows price, lots, fee and deposit; its confirm checks login and
            // account before the order is sent.
            overBook.setOnClickListener(new MarketOrderClickListener(this));
        } else {//未登录或者未激活
            // Not logged in: the login screen opens; logged in without an account: account opening.
            overBook.setOnClickListener(new PositionTradeClickListener(this));
        }

        // Side selector; its listener is given this activity so it can change bsflag and the
        // label.
        type_sp.setOnClickListener(new OverbookingSpinnerClickListener(this));

        // Step buttons for the limit price field.
        lPriceAdd.setOnClickListener(new PriceIncreaseClickListener(this));

        lpriceDec.setOnClickListener(new PriceDecreaseClickListener(this));

        // The take-profit / stop-loss area of a limit order.
        icon_unfold.setOnClickListener(new LimitUnfoldClickListener(this));
        gainAdd.setOnClickListener(new GainIncreaseClickListener(this));
        gainDec.setOnClickListener(new GainDecreaseClickListener(this));
        lossAdd.setOnClickListener(new LossIncreaseClickListener(this));
        lossDec.setOnClickListener(new LossDecreaseClickListener(this));

    }


    /**
     * 获取商品列表并且 获取商品默认商品信息和定价点
     */
    private void getCommodityInfo(final boolean isNeed) {
        // Loads the full commodity list. With isNeed true, the first item becomes the default;
        // otherwise the item of commodityId is chosen. An empty list or an error leaves the screen
        // unchanged.
        HttpTaskManager.startStringRequest(DataRequestUtils.getCommodityInfoRequestParam(TAG, CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(CommodityAndQuotationListModel.class), new CommodityListReceiver(this, isNeed));
    }


    /**
     * 获取用户详细信息
     */
    void getUserData() {

        // When not logged in, both id and key go out as null. When logged in, a null or
        // empty key is sent as "". userAsset stays 0 until the response lands, so numberMax
        // computed before then is 0.
        String userId = null;
        // Both stay null when the user is not logged in.
        String userKey = null;

        if (UserInfoManager.getInstance().isLoggedIn()) {
            userId = UserInfoManager.getInstance().getUserId();
            userKey = TextUtils.isEmpty(UserInfoManager.getInstance().getToken()) ? "" : UserInfoManager.getInstance().getToken();
        }

        HttpTaskManager.startStringRequest(DataRequestUtils.getFirmInfo(TAG, CtradeCodeManager.ctradeCode, userId, userKey),
                JsonParserFactory.parseBaseModel(FirmInfoModel.class), new FirmInfoReceiver(this));
    }

    /**
     * 市价定价
     */
    final void getOpenMarketPricePosition() {


        // Only emptiness is checked here; the count itself is not validated against numberMax.
        if (TextUtils.isEmpty(tradeNumber.getText())) {
            ToastUtil.showToast(getApplicationContext(), "请输入正确的交易数量");
        } else {
            LogUtil.d("TAG", commodityIdCode + "," + bsflag + "," + buyPrice + "," + tradeNumber.getText().toString());
            // Orders that follow a live-room call are counted in analytics before the request goes
            // out.
            if (liveOrderId != 0) {
                MobclickAgent.onEvent(this, "liveroom_bill");
            }
            // The market order carries buyPrice from the last refrashUI, the typed lot count,
            // orderpoint, the live-room id (0 for none) and its route.
            HttpTaskManager.startStringRequest(DataRequestUtils.getOpenMarketPricePosition(TAG, CtradeCodeManager.ctradeCode, commodityIdCode, bsflag + "",
                    buyPrice, tradeNumber.getText().toString(), orderpoint + "", liveOrderId + "", extParameter), JsonParserFactory.parseBaseModel(OpenMarketPricePositionModel
                    .class), new OpenMarketPriceReceiver(this));
        }


    }


    /**
     * 限价定价
     */
    final void getOpenLimitPricePosition() {

        // Both the lot count and the limit price must be non-empty before anything is sent.
        if (TextUtils.isEmpty(tradeNumber.getText())) {
            ToastUtil.showToast(getApplicationContext(), "请输入正确的交易数量");
        } else if (TextUtils.isEmpty(tradePriceLimit.getText())) {
            ToastUtil.showToast(getApplicationContext(), "请输入正确的指定价格");
        } else {
            LogUtil.d("TAG", commodityIdCode + "," + bsflag + "," + buyPrice + "," + tradeNumber.getText().toString());
            if (liveOrderId != 0) {
                MobclickAgent.onEvent(this, "liveroom_bill");
            }
            // Take-profit and stop-loss go with the order only while their area is open; "0" means
            // none.
            String stopLoss = "0";
            String stopProfit = "0";
            if (limit_are.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(lossEt.getText())) {
                    stopLoss = lossEt.getText().toString();
                }
                if (!TextUtils.isEmpty(gainEt.getText())) {
                    stopProfit = gainEt.getText().toString();
                }
            }
            // The limit order sends the typed limit price, not buyPrice, along with the stop
            // values chosen above and the live-room id and route.
            HttpTaskManager.startStringRequest(DataRequestUtils.getOpenLimitPricePosition(TAG, CtradeCodeManager.ctradeCode, commodityIdCode, bsflag + "",
                    tradePriceLimit.getText().toString(), tradeNumber.getText().toString(), "0", stopLoss, stopProfit, liveOrderId + "", extParameter),
                    JsonParserFactory.parseBaseModel(OpenLimitPricePositionModel.class), new OrderResultReceiver(this));
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        // isActiveUser leaves for the re-verification screen when the session is not verified.
        if (isNeedUserinfo) {
            // Called only when user info is used, so a logged-out visitor is not sent to
            // re-verification.
            isActiveUser();
        }

        // Registering here and unregistering in onPause limits polling to the time the screen is
        // in the foreground.
        FastPollScheduler.getInstance().registerListener(mOnScheduleTaskCallBack);
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("OverbookingActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        FastPollScheduler.getInstance().unregisterListener(mOnScheduleTaskCallBack);

        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("OverbookingActivity");
    }

    /**
     * Created once with the activity, so the same instance is registered and unregistered.
     */
    private FastPollScheduler.FastPollListener mOnScheduleTaskCallBack = new CommodityRefreshListener(this);

    @Override
    public String getActivityTag() {
        return TAG;
    }


    /**
     * Requests the quotation of one commodity: the chosen item's id when it has one, otherwise
     * commodityId, which is -1 when the intent gave none.
     */
    final void getCommodityInId() {
        LogUtil.d(TAG, "onInvokeTimerTask ===================== ");

        int COMID = commodityId;//商品编码
        if (goodsISChoosed != null && goodsISChoosed.getList() != null) {
            COMID = goodsISChoosed.getList().getCommodityId();//商品编码
        }
        // Its response is handled by FirstCommodityReceiver with this activity.
        HttpTaskManager.startStringRequest(DataRequestUtils.getCommodityInfoRequestParam(TAG, CtradeCodeManager.ctradeCode, COMID),
                JsonParserFactory.parseBaseModel(CommodityAndQuotationListModel.class), new FirstCommodityReceiver(this));
    }


    /**
     * Requires goodsISChoosed with non-null ext, list and tape entries; it is reached only through
     * refrashUI, which checks for a chosen item.
     */
    private void limitInput() {

        CommodityAndQuotationListModel.ItemEntity.ExtEntity mExt = goodsISChoosed.getExt();
        CommodityAndQuotationListModel.ItemEntity.ListEntity mList = goodsISChoosed.getList();
        CommodityAndQuotationListModel.ItemEntity.TapeEntity mTape = goodsISChoosed.getTape();

        if (isNeedUserinfo) {
            // Lots affordable at fee plus deposit per lot, capped by P_M_H_C. Example: userAsset
            // 1000, fee 8 and deposit 92 give 1000 / 100 = 10 lots; with P_M_H_C 5 the result is
            // 5. If fee plus deposit is 0, the double division gives Infinity, the cast gives
            // Integer.MAX_VALUE and the cap applies.
            numberMax = (int) (userAsset / (mExt.getMssxf() + mExt.getMsbzj()));
            if (numberMax >= goodsISChoosed.getList().getP_M_H_C()) {
                numberMax = goodsISChoosed.getList().getP_M_H_C();
            }
        } else {
            numberMax = 0;
        }

        double minMove = mList.getMinMove();
        double lastPrice = 0;

        double bidDelta = mList.getX_O_B_D_D();
        double askDelta = mList.getX_O_S_D_D();


        // A long limit order must sit below the sell price by bidDelta ticks. Example: sell 300.5,
        // bidDelta 5, minMove 0.1 give 300.5 - 0.5 = 300.0, shown as "低于 300.0".
        if (bsflag == 1) {//买入
            lastPrice = mTape.getSellPrice() - (bidDelta * minMove);
            String limitPrice = StringUtils.formatDecimal(lastPrice);
            priceRange.setText("价格范围  低于 " + limitPrice);
            if (isFirstRefrash) {
                tradePriceLimit.setText(limitPrice + "");
                isFirstRefrash = false;
                // On the first refresh the maximum shows "--", since the funds request may not
                // have answered yet.
                tradeMax.setText("最高可买:" + "--" + "手");
            } else {
                tradeMax.setText("最高可买:" + numberMax + "手");
            }
            tradePriceLimit.setSelection(tradePriceLimit.getText().length());
        } else if (bsflag == 2) {//卖出
            // A short limit order sits above the buy price by askDelta ticks: buy 300.0, askDelta
            // 5, minMove 0.1 give 300.5.
            lastPrice = mTape.getBuyPrice() + (askDelta * minMove);
            String limitPrice = StringUtils.formatDecimal(lastPrice);
            priceRange.setText("价格范围  高于 " + limitPrice);
            if (isFirstRefrash) {
                tradePriceLimit.setText(limitPrice + "");
                isFirstRefrash = false;
                tradeMax.setText("最高可买:" + "--" + "手");
            } else {
                tradeMax.setText("最高可买:" + numberMax + "手");
            }
            tradePriceLimit.setSelection(tradePriceLimit.getText().length());
        }

        // Without user info there is no maximum to show, so the row is removed from the layout.
        if (!isNeedUserinfo) {//未登录
            tradeNumber.setHint("");
            tradeMax.setVisibility(View.GONE);
        } else {
            tradeMax.setVisibility(View.VISIBLE);
        }

        // Listeners are rebound on every refresh, and each new listener replaces the previous one.
        if (isNeedUserinfo) {
            numberButton1.setText("1手");
            numberButton2.setText("1/4");
            numberButton3.setText("1/2");
            numberButton4.setText("全部");

            numberButton1.setOnClickListener(new OneClickListener(this));
            // A quarter or a half of numberMax, rounded down, but at least 1 while numberMax is
            // positive.
            numberButton2.setOnClickListener(new OneQuarterClickListener(this));
            numberButton3.setOnClickListener(new HalfClickListener(this));
            numberButton4.setOnClickListener(new MaxClickListener(this));
        } else {
            // Without user info there is no numberMax, so the shortcuts are fixed lot counts.
            numberButton1.setText("1手");
            numberButton2.setText("10手");
            numberButton3.setText("50手");
            numberButton4.setText("200手");

            numberButton1.setOnClickListener(new OneClickListener(this));
            numberButton2.setOnClickListener(new TenClickListener(this));
            numberButton3.setOnClickListener(new FiftyClickListener(this));
            numberButton4.setOnClickListener(new TwoHundredClickListener(this));
        }

        // With user info the count stops at numberMax; it never goes below 1.
        goodsAdd.setOnClickListener(new IncrementClickListener(this));

        goodsDec.setOnClickListener(new QuantityDecrementListener(this));
    }

    /**
     * Each call sets a new adapter for the given list and hands the same list to the item handler,
     * which maps a clicked position back to its item.
     */
    final void initPopWindow(final List<CommodityAndQuotationListModel.ItemEntity> mList) {
        GoodsTypeAdapter adapter = new GoodsTypeAdapter(mList, getApplication());
        goodsList.setAdapter(adapter);
        goodsList.setOnItemClickListener(new ExchangeItemClickListener(this, mList));
    }


    /**
     * Redraws the chosen commodity from its current quotation; it runs on every lot change and
     * refresh and ends by calling limitInput, which rebuilds the limit price and the quantity
     * controls.
     */
    final void refrashUI() {

        if (goodsISChoosed != null) {
            CommodityAndQuotationListModel.ItemEntity.TapeEntity mTape = goodsISChoosed.getTape();
            chooseGoodsName.setText(goodsISChoosed.getList().getName());
            orderprice2.setText(StringUtils.formatDecimal(mTape.getfPrice()));
            orderprice3.setText(StringUtils.formatDecimal(mTape.getfPercent() * 100) + "%");
            commodityIdCode = goodsISChoosed.getList().getCode();
            if (bsflag == 1) {
                //做多 买入价
                buyPrice = mTape.getBuyPrice() + "";
                // buyPrice is parsed back from its string form only to format it for display.
                goodsPrice.setText(StringUtils.formatDecimal(Double.parseDouble(buyPrice)));
                orderprice.setText(StringUtils.formatDecimal(Double.parseDouble(buyPrice)));
            } else if (bsflag == 2) {
                //做空 卖出价
                buyPrice = mTape.getSellPrice() + "";
                goodsPrice.setText(StringUtils.formatDecimal(Double.parseDouble(buyPrice)));
                orderprice.setText(StringUtils.formatDecimal(Double.parseDouble(buyPrice)));
            }
            float fprice = mTape.getfPrice();
            // Rises and unchanged prices are shown in c_ff5353 and falls in c_46b97c; the "+"
            // prefix is added only for a rise.
            if (fprice > 0) {
                orderprice.setTextColor(getResources().getColor(R.color.c_ff5353));
                orderprice2.setTextColor(getResources().getColor(R.color.c_ff5353));
                orderprice3.setTextColor(getResources().getColor(R.color.c_ff5353));
                goodsPrice.setTextColor(getResources().getColor(R.color.c_ff5353));
                orderprice2.setText("+" + StringUtils.formatDecimal(mTape.getfPrice()));
                orderprice3.setText("+" + StringUtils.formatDecimal(mTape.getfPercent() * 100) + "%");
            } else if (fprice < 0) {
                orderprice.setTextColor(getResources().getColor(R.color.c_46b97c));
                orderprice2.setTextColor(getResources().getColor(R.color.c_46b97c));
                orderprice3.setTextColor(getResources().getColor(R.color.c_46b97c));
                goodsPrice.setTextColor(getResources().getColor(R.color.c_46b97c));
            } else {
                orderprice.setTextColor(getResources().getColor(R.color.c_ff5353));
                orderprice2.setTextColor(getResources().getColor(R.color.c_ff5353));
                orderprice3.setTextColor(getResources().getColor(R.color.c_ff5353));
                goodsPrice.setTextColor(getResources().getColor(R.color.c_ff5353));
            }

            CommodityAndQuotationListModel.ItemEntity.ExtEntity mExt = goodsISChoosed.getExt();

            // Limit mode: deposit per lot is limit price × Ma_V × Ct_S. Example: 300 × 0.1 × 10 =
            // 300 per lot, so 2 lots give 600; a number that does not parse makes it 0.
            if (!tradePriceType) {
                if (TextUtils.isEmpty(tradePriceLimit.getText()) || TextUtils.isEmpty(tradeNumber.getText())) {
                    sxf.setText("手续费 0元");
                    zybzj.setText("占用订金 0" + "元");
                } else {
                    Double limitNumber;
                    try {
                        limitNumber = Double.parseDouble(tradePriceLimit.getText().toString()) * Double.parseDouble(goodsISChoosed.getList()
                                .getMa_V()) * Double.parseDouble(goodsISChoosed.getList().getCt_S());
                    } catch (NumberFormatException e) {
                        limitNumber = 0d;
                    }
                    sxf.setText("手续费 " + StringUtils.formatDecimal(mExt.getMssxf() * Integer.parseInt(tradeNumber.getText().toString())) + "元");
                    zybzj.setText("占用订金 " + StringUtils.formatDecimal(limitNumber * Integer.parseInt(tradeNumber.getText().toString())) + "元");
                    // zj_zybzj is the deposit the confirm dialogs show, in either mode.
                    zj_zybzj = StringUtils.formatDecimal(limitNumber * Integer.parseInt(tradeNumber.getText().toString()));
                }
            } else {
                // Market mode: fee and deposit are the per-lot values from ext multiplied by the
                // lot count, e.g. fee 8 × 3 lots = 24.
                if (TextUtils.isEmpty(tradeNumber.getText())) {
                    sxf.setText("手续费 0元");
                    zybzj.setText("占用订金 0" + "元");
                } else {
                    sxf.setText("手续费 " + StringUtils.formatDecimal(mExt.getMssxf() * Integer.parseInt(tradeNumber.getText().toString())) + "元");
                    zybzj.setText("占用订金 " + StringUtils.formatDecimal(mExt.getMsbzj() * Integer.parseInt(tradeNumber.getText().toString())) + "元");
                    zj_zybzj = StringUtils.formatDecimal(mExt.getMsbzj() * Integer.parseInt(tradeNumber.getText().toString()));
                }
            }

            // Ma_V is a fraction written as text; trimmed and moved two places, "0.15" shows as
            // 15%.
            djbl.setText("订金比例 " + new BigDecimal(goodsISChoosed.getList().getMa_V().trim()).movePointRight(2).intValue() + "%");

            if (isNeedUserinfo) {
                kybzj.setVisibility(View.VISIBLE);
            } else {
                kybzj.setVisibility(View.INVISIBLE);
            }

            // Runs last so the limit price, numberMax and buttons follow the values set above.
            limitInput();

        }
    }


    /**
     * Logs each reported connection quality and shows it as a toast.
     */
    private class ConnectionChangedListener implements ConnectionClassManager.ConnectionClassStateChangeListener {
        @Override
        public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
            LogUtil.i(TAG, "onBandwidthStateChange ===========  " + bandwidthState.toString());
            ToastUtil.showToast(getApplication(), bandwidthState.toString());

        }
    }


    /**
     * Set by parseIntent and initParams; when true, funds, available-deposit view and funds-based
     * lot shortcuts are used.
     */
    boolean isNeedUserinfo = false;
    String zj_zybzj = "0";
    /**
     * True once the take-profit / stop-loss area has been opened.
     */
    boolean isNeedLimitNumber = false;

    /**
     * The live-room call being followed (0: none), its route and its suggested values: trade type
     * (1 market, other limit), take-profit, stop-loss, price, and lots as a percentage of the
     * funds (setNumber, applied once by FirmInfoReceiver while isSetNumber is set).
     */
    int liveOrderId = 0;
    private String extParameter;
    private int liveTradeType;
    private double liveProfit;
    private double liveLoss;
    private double livePrice;
    int setNumber = 0;
    boolean isSetNumber = false;

    /**
     * Fills in a followed live-room call: a limit call opens the limit tab with its price, and its
     * take-profit / stop-loss open their area. The limit price then is not overwritten by the
     * suggested one.
     */
    private void initLiveOrder() {
        // A value of 0 means the screen was not opened from a live-room call.
        if (liveOrderId == 0) {
            return;
        }
        // Any trade type other than 1 switches the screen to the limit tab.
        if (liveTradeType != 1) {
            mPriceCard.setVisibility(View.GONE);
            lPriceCard.setVisibility(View.VISIBLE);
            limitLayout.setVisibility(View.VISIBLE);
            redLine2.setVisibility(View.VISIBLE);
            redLine.setVisibility(View.INVISIBLE);
            tradePriceType = false;
            if (livePrice > 0) {
                tradePriceLimit.setText(StringUtils.formatPrice(livePrice));
                // Marking the first refresh as done keeps limitInput from replacing the call's
                // price with the derived one.
                isFirstRefrash = false;
            }
        }
        // Either value alone opens the area; a value of 0 leaves its field empty.
        if (liveProfit > 0 || liveLoss > 0) {
            limitLayout.setVisibility(View.VISIBLE);
            limit_are.setVisibility(View.VISIBLE);
            isNeedLimitNumber = true;
            icon_unfold.setImageResource(R.mipmap.icon_unfold_up);
            if (liveProfit > 0) {
                gainEt.setText(StringUtils.formatPrice(liveProfit));
            }
            if (liveLoss > 0) {
                lossEt.setText(StringUtils.formatPrice(liveLoss));
            }
        }
    }

    /**
     * 市价下单成功: 提示成交并关闭页面。回复带有推广时, 先加载推广图片(AdImageCallback 显示推广层),
     * 页面留给用户点开或关闭推广。
     */
    final void initActivityWindow(OpenMarketPricePositionModel market) {
        ToastUtil.showToast(getApplicationContext(), "订单提交成功");
        // With no reply, no item or no image URL, the screen closes right after the toast.
        OpenMarketPricePositionModel.ItemBean item = market == null ? null : market.getItem();
        if (item == null || TextUtils.isEmpty(item.getImg_url())) {
            finish();
            return;
        }
        // The same slide-in animation goes to both the image callback and the image click handler.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
        ad_image.setOnClickListener(new AdClickListener(this, item, animation));
        ad_close.setOnClickListener(new AdCloseClickListener(this));
        Picasso.with(this).load(item.getImg_url()).into(ad_image, new AdImageCallback(this, animation));
    }

    /**
     * Opens the re-verification screen (testUserIntent) when the session is not verified.
     */
    private void isActiveUser() {
        if (!QilinApplication.getInstance().getSdkReady()) {//已经登录 却没有激活交易账户
            startActivity(ActivityIntents.testUserIntent(getApplication()));
        }
    }

    /**
     * msg监听
     */
    public void onEvent(PullRefreshEventModel model1) {
        // A CHECK_FAIL pull-refresh event closes this screen.
        if (model1.type.equals(PullListMaskController.ListViewState.CHECK_FAIL)) {
            finish();
        }
    }

    boolean chooseExchange = false;

    /**
     * Re-reads the login and account state after returning to the screen and rebinds overBook.
     * Only when both are present is isNeedUserinfo set, user data requested, and the order
     * confirmed through a dialog showing price, lots, fee and deposit. Otherwise overBook leads
     * to login or to account opening. isNeedUserinfo is not reset here when the flags turn false.
     */
    private void initParams() {

        if (UserInfoManager.getInstance().isLoggedIn() && AccountInfoManager.getInstance().isLoggedIn()) {//已经登录且激活用户
            getUserData();
            isNeedUserinfo = true;
            // Redraws at once with the new isNeedUserinfo, before the user data request started
            // just above has answered.
            refrashUI();
            overBook.setOnClickListener(new LimitOrderClickListener(this));
        } else {
            //未登录, 或已经登录却未开户
            overBook.setOnClickListener(new PositionTradeClickListener(this));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example from login or account opening, rechecks the login
        // state.
        initParams();//重新确认登录状态
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events reach this instance after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


}
