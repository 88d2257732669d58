/*
 * Shows one of today's open positions and lets the user close part or all of it at the market
 * price. onCreate reads the commodity id, direction flag and name from the Intent, binds the
 * views, and wires the title bar, the quantity editor and the confirm button. refrashUI draws the
 * position held in entity, caps the quantity input at the held amount and prices the fee.
 * closeMarketPricePosition sends the close request with the entered quantity. A poll listener is
 * registered only between onResume and onPause. An EventBus subscription lasts from onCreate to
 * onDestroy, so a CHECK_FAIL event can close the page.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.client.R;
import com.android.volley.okhttp.RequestParams;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.CloseMarketPricePositionModel;
import com.norlanix.client.model.HomePageCardTemplateModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.model.TodayPositionListModel;
import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 今日持仓平仓页面
 */
public class TodayPositionTradeActivity extends BaseActivity {
    
    /**
     * Used as the request tag in closeMarketPricePosition and returned by getActivityTag.
     */
    final static String TAG = TodayPositionTradeActivity.class.getSimpleName();
    
    private PullListMaskController mViewController;
    
    private TitleBar mTitleBar;
    
    private ErrorMaskView mErrorMaskView;
    
    /**
     * True until the first refrashUI call, which pre-fills the quantity with the full holding;
     * later calls keep whatever the user has typed.
     */
    private boolean isFirstReFrash = true;
    
    private TextView
            name,
            number,
            number2,
            number3,
            tradeTypeTX,
            tradeNumber,
            newPrice,
            add;
    
    EditText setNumber;
    
    TextView ok;
    
    private ImageView dec;
    
    private TextView
            numberButton1,
            numberButton2,
            numberButton3,
            numberButton4,
            canBuyNumber,fee;
    
    /**
     * bsflag comes from the TRADTYPE extra: "1" is shown as a long position closed by selling, "2"
     * as a short position closed by buying; any other value leaves the button label and badge at
     * their layout defaults.
     */
    String
            commodifyId,
            bsflag;

    private String nameText;
    
    private TextView priceAvg;
    
    /**
     * Upper bound for the quantity input, set from the held quantity in refrashUI; it is 0 before
     * then, so any positive number typed earlier is clamped to "0".
     */
    int maxNumber;
    
    /**
     * Starts as null and is not assigned by the methods here; the text watcher checks it for null,
     * but refrashUI reads it without a check, so refrashUI must only run after it is set.
     */
    TodayPositionListModel.ItemEntity entity;
    
    private ArrayList<HomePageCardTemplateModel> mCardTemplateModels = new ArrayList<HomePageCardTemplateModel>();
    
    /*
     * @section View.OnClickListener
     */
    private View.OnClickListener
            mTitleBarLeftTxtListener,
            mTitleBarRightTxtListener;

    /*
     * @section 定时刷新数据回调接口
     */
    private FastPollScheduler.FastPollListener mOnScheduleTaskCallBack = new TodayPositionTimerListener(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying);
        EventBus.getDefault().register(this);
        // parseIntent must come before initView, which reads bsflag, and initListener needs the
        // views bound by initView plus nameText for the title.
        parseIntent();
        loadData();
        initView();
        initListener();
    }
    
    private void parseIntent() {
        Intent intent = getIntent();
        // The values are not checked here; initView, refrashUI and closeMarketPricePosition call
        // bsflag.equals directly, so a TRADTYPE extra must be present.
        commodifyId=intent.getStringExtra("COMMODIFYID");
        bsflag=intent.getStringExtra("TRADTYPE");
        nameText=intent.getStringExtra("NAME");
    }
    
    /*
     * @section 加载数据
     */
    private void loadData() {
    }
    
    /*
     * @section 初始化View
     */
    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.setTitleBar(this, mTitleBar);
        mErrorMaskView = (ErrorMaskView) findViewById(R.id.maskView);
        name = (TextView) findViewById(R.id.trade_today_name);
        number = (TextView) findViewById(R.id.trade_today_number);
        number2 = (TextView) findViewById(R.id.trade_today_number2);
        number3 = (TextView) findViewById(R.id.trade_today_number3);
        tradeTypeTX = (TextView) findViewById(R.id.trade_position_type);
        tradeNumber = (TextView) findViewById(R.id.trade_today_tradenumber);
        newPrice = (TextView) findViewById(R.id.trade_today_newpride);
        setNumber = (EditText) findViewById(R.id.trade_today_setnumber);
        ok = (TextView) findViewById(R.id.trade_today_ok);
        add = (TextView) findViewById(R.id.trade_close_add);
        dec = (ImageView) findViewById(R.id.trade_close_dec);
        numberButton1 = (TextView) findViewById(R.id.trade_number_button1);
        numberButton2 = (TextView) findViewById(R.id.trade_number_button2);
        numberButton3 = (TextView) findViewById(R.id.trade_number_button3);
        numberButton4 = (TextView) findViewById(R.id.trade_number_button4);
        canBuyNumber = (TextView) findViewById(R.id.trade_max_number);
        priceAvg = (TextView) findViewById(R.id.trade_today_priceavg);
        fee= (TextView) findViewById(R.id.trade_overbook_ssf);
          // The confirm label names the opposite side of the position: a long ("1") is closed by
          // selling, a short ("2") by buying.
          if(bsflag.equals("1")){
              ok.setText("平仓卖出");
          }else if(bsflag.equals("2")){
              ok.setText("平仓买入");
          }
    }
    
    @Override
    protected void initListener() {
        mTitleBarLeftTxtListener = new TodayPositionBackListener(this);
        mTitleBarRightTxtListener = new TodayPositionClickListener(this);
        mTitleBar.setTitleInfo(R.mipmap.top_icon_back, nameText,
                mTitleBarLeftTxtListener, mTitleBarRightTxtListener);
        ok.setOnClickListener(new ClosePositionClickListener(this));
        
        add.setOnClickListener(new IncreaseNumberListener(this));
        dec.setOnClickListener(new DecreaseNumberListener(this));
        setNumber.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Stays 0 when the text neither parses nor is all digits, so such text is never
                // clamped.
                int value=0;

                // Empty input is neither clamped nor priced; the fee line keeps its previous text.
                if (TextUtils.isEmpty(s)) return;
                try {
                    // Non-numeric text that does not parse leaves value at 0, so no clamping
                    // happens for it. Digits too large for an int are treated as over the limit.
                    value = Integer.parseInt(s.toString());
                } catch (Exception e) {
                    if (TextUtils.isDigitsOnly(s)) {
                        value = Integer.MAX_VALUE;
                    }
                }
                // Example: with maxNumber 5, typing 12 shows a toast and replaces the text with
                // "5". That setText re-enters this method, where 5 passes the check and the fee is
                // recomputed, before this outer call finishes.
                if (value > maxNumber) {
                    ToastUtil.showToast("预设手数不得超过最大可设数");
                    setNumber.setText(maxNumber+"");
                }
                // The fee is the per-lot fee mssxf times the entered quantity; for example, 2.5
                // per lot and 4 lots gives 10.0 before formatting.
                if (entity != null && !TextUtils.isEmpty(setNumber.getText())) {
                    fee.setText("手续费  "+StringUtils.formatPrice(entity.getExt().getMssxf()*Float.parseFloat(setNumber.getText().toString()))+"元");
                } else {
                    fee.setText("手续费 0.00元");
                }
                // Puts the caret at the end, because a replaced text would otherwise move it.
                setNumber.setSelection(setNumber.getText().length());
            }
        });
        // The quick buttons fill in a quarter, a third, a half or all of maxNumber.
        numberButton1.setOnClickListener(new OneQuarterAmountClickListener(this));
        numberButton2.setOnClickListener(new OneThirdAmountClickListener(this));
        numberButton3.setOnClickListener(new HalfAmountClickListener(this));
        numberButton4.setOnClickListener(new FullAmountClickListener(this));
    }
    
    /*
     * @see com.norlanix.client.ui.BaseActivity#onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so onEvent is still delivered while the page
        // is paused.
        EventBus.getDefault().unregister(this);
    }
    
    /*
     * @see com.norlanix.client.ui.BaseActivity#getActivityTag()
     */
    @Override
    public String getActivityTag() {
        return TAG;
    }
    
    /*
     * @section 处理ON_RESUME,注册定时刷新
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the redirect can also happen when the user returns to this
        // page.
        isActiveUser();
        // The poll listener is registered only while the page is in the foreground; onPause
        // removes the same instance.
        FastPollScheduler.getInstance().registerListener(mOnScheduleTaskCallBack);
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("TodayPositionTradeActivity");
    }
    
    /*
     * @section 处理ON_PAUSE,注销定时刷新
     */
    @Override
    protected void onPause() {
        super.onPause();
        FastPollScheduler.getInstance().unregisterListener(mOnScheduleTaskCallBack);
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("TodayPositionTradeActivity");
    }
    
    /*
     * @section 平仓
     */
    final void closeMarketPricePosition(
            final TodayPositionListModel.ItemEntity data) {
        String mBuySellType = null;
        String mPrice = null;// 当前价
        TodayPositionListModel.ItemEntity.ExtEntity ext = data.getExt();
        TodayPositionListModel.ItemEntity.ListEntity list = data.getList();
        
        // Closing uses the side opposite the position: a long closes as a sell (type "2") at the
        // quoted sell price, and a short closes as a buy (type "1") at the quoted buy price. For
        // any other flag both values stay null.
        if (bsflag.equals("1")) {
            mPrice = "" + ext.getSellPrice();
            mBuySellType = "2";
        }else if (bsflag.equals("2")) {
            mPrice = "" + ext.getBuyPrice();
            mBuySellType = "1";
        }
        
        // The quantity is sent as the raw text of the input field, which the text watcher has
        // already capped at maxNumber.
        final RequestParams url = DataRequestUtils.getCloseMarketPricePosition(TAG,
                CtradeCodeManager.ctradeCode, list.getCommodifyId(), mBuySellType,
                mPrice, setNumber.getText().toString(), 50+"", "1");
        
        // The response is parsed into CloseMarketPricePositionModel and handed to
        // TodayPositionCloseResultReceiver, which is built with this activity.
        HttpTaskManager.startStringRequest(url,
                JsonParserFactory.parseBaseModel(CloseMarketPricePositionModel.class),
                new TodayPositionCloseResultReceiver(this));
    }
    
    /**
     * Redraws every field from entity and resets maxNumber, so it can be called again whenever
     * entity is replaced.
     */
    final void refrashUI() {
        name.setText(entity.getExt().getName());
        number.setText(StringUtils
                .formatPrice(entity.getExt().getHqj()));
        priceAvg.setText(""
                + entity.getExt().getCcj());
        number2.setText(""
                + StringUtils.formatPrice(
                        entity.getExt()
                                .getFPrice()));
        // FPercent is a fraction, so 0.0123 is displayed as 1.23%.
        number3.setText( StringUtils.formatPrice(
                (entity.getExt().getFPercent() * 100))
                + "%");
        // The badge text and colour follow the direction flag: red "多" for "1", green "空" for "2".
        if (bsflag.equals("1")) {
            tradeTypeTX.setText("多");
            tradeTypeTX.setTextColor(TodayPositionTradeActivity.this
                    .getResources().getColor(
                            R.color.c_ff5353));
            tradeTypeTX
                    .setBackgroundResource(R.drawable.do_more_red_bg);
        } else if (bsflag.equals("2")) {
            tradeTypeTX.setText("空");
            tradeTypeTX.setTextColor(TodayPositionTradeActivity.this
                    .getResources().getColor(
                            R.color.c_46b97c));
            tradeTypeTX
                    .setBackgroundResource(R.drawable.do_empty_green_bg);
        }
        double fPrice = entity.getExt().getFPrice();
        // The sign of the price change picks the colour of the price, change and percent fields:
        // red for a rise, green for a fall, neutral for no change. Only a rise gets an explicit
        // "+" prefix, which rewrites the texts set above.
        if (fPrice > 0.0) {
            number.setTextColor(getResources().getColor(
                    R.color.c_ff5353));
            number2.setTextColor(getResources().getColor(
                    R.color.c_ff5353));
            number3.setTextColor(getResources().getColor(
                    R.color.c_ff5353));
            number2.setText("+"
                    + StringUtils.formatPrice(entity
                            .getExt().getFPrice()));
            number3.setText("+"
                    + StringUtils.formatPrice(
                            entity.getExt()
                                    .getFPercent() * 100)
                    + "%");
        } else if (fPrice < 0.0) {
            number.setTextColor(getResources().getColor(
                    R.color.c_46b97c));
            number2.setTextColor(getResources().getColor(
                    R.color.c_46b97c));
            number3.setTextColor(getResources().getColor(
                    R.color.c_46b97c));
        } else {
            number.setTextColor(getResources().getColor(
                    R.color.c_3d3e42));
            number2.setTextColor(getResources().getColor(
                    R.color.c_3d3e42));
            number3.setTextColor(getResources().getColor(
                    R.color.c_3d3e42));
        }
        tradeNumber.setText(""
                + entity.getList().getQuantity());
        // The held quantity is the largest amount that can be closed; the label below it and the
        // text watcher both use this bound.
        maxNumber = entity.getList().getQuantity();
        canBuyNumber.setText("最高可买" + maxNumber + "手");
        newPrice.setText(""
                + StringUtils.formatPrice(
                        entity.getExt().getHqj()));
        // The new maxNumber is assigned first, so this setText passes the text watcher's clamp,
        // which then reprices the fee.
        if (isFirstReFrash) {
            setNumber.setText("" + maxNumber);
            setNumber.setSelection(setNumber.getText().length());
            isFirstReFrash = false;
        }
        // Recomputed here because a refresh can change the per-lot fee even when the quantity text
        // stays the same.
        if (!TextUtils.isEmpty(setNumber.getText())) {
            fee.setText("手续费  "+StringUtils.formatPrice(entity.getExt().getMssxf()*Float.parseFloat(setNumber.getText().toString()))+"元");
        } else {
            fee.setText("手续费 0.00元");
        }
    }
    
    private void isActiveUser() {
        // When the application reports its SDK as not ready, the test-user screen is started on
        // top of this page.
        if (!QilinApplication.getInstance().getSdkReady()) {
            startActivity(ActivityIntents.testUserIntent(getApplication()));
        }
    }
    
    /*
     * 校验失败时关闭页面
     */
    public void onEvent(PullRefreshEventModel event) {
        // Any other event type is ignored; a check failure closes this page.
        if (event.getType() == PullListMaskController.ListViewState.CHECK_FAIL) {
            finish();
        }
    }
}
