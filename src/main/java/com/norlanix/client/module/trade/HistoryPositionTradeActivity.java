/*
 * Screen for closing all or part of one held position at market price. While the screen is in the
 * foreground, the fast-poll callback fetches the position list. refrashUI shows the chosen
 * entity's price, profit, direction and lot count and sets maxNumber as the cap for the lot field.
 * The lot field is limited by NumberInputWatcher and drives the fee line, and the quick buttons
 * and +/- also change it. The OK button calls closeMarketPricePosition with the typed lots and the
 * opposite direction of bsflag, and a CHECK_FAIL event on EventBus closes the screen.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.CloseMarketPricePositionModel;
import com.norlanix.client.model.HistoryPostionListModel;
import com.norlanix.client.model.HomePageCardTemplateModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.module.homepage.HomePageActivity;
import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HistoryPositionTradeActivity extends BaseActivity {

    /**
     * Built from HomePageActivity's class name, so getActivityTag and the request tag from this
     * screen carry that name.
     */
    static final String TAG = HomePageActivity.class.getSimpleName();
    private static final int MESSAGE_PARAM_INFO = 0X03E9;
    WeakHandler mHandler = new WeakHandler(this);
    private ErrorMaskView mErrorMaskView;
    PullListMaskController mViewController;

    private TitleBar mTitleBar;
    private final int DELAYMILLIS = 200;
    private String commodifyId;
    /**
     * Direction of the held position, from the "TRADTYPE" extra. "1" is shown as long (多) and
     * closed by selling, and "2" is shown as short (空) and closed by buying. refrashUI and
     * closeMarketPricePosition call bsflag.equals, so the extra must be present.
     */
    private String bsflag;
    private ArrayList<HomePageCardTemplateModel> mCardTemplateModels = new ArrayList<HomePageCardTemplateModel>();

    private TextView name;
    private TextView priceAvg;
    private TextView number;
    private TextView number2;
    private TextView number3;
    private TextView tradeNumber;
    private TextView newPrice;
    EditText setNumber;
    TextView ok;
    private TextView add;
    private ImageView dec;
    private TextView numberButton1;
    private TextView numberButton2;
    private TextView numberButton3;
    private TextView numberButton4;
    private TextView canBuyNumber;
    private TextView fee;

    /**
     * Lets only the first refrashUI fill the lot field with the whole holding, so later refreshes
     * keep what the user typed.
     */
    private boolean isFirstReFrash = true;
    HistoryPostionListModel.ItemEntity entity;
    /**
     * Lots held (getCcs), updated on every refrashUI; it is the upper limit for typed quantities
     * and the base for the quick buttons.
     */
    int maxNumber;
    private String nameText;
    private TextView tradeTypeTX;
    private String trade_hId;
    /**
     * Position ID from the "H_ID" extra; closeMarketPricePosition sends it as trade_hId.
     */
    String H_id;
      @Override
      protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_buying);
          // Paired with the unregister in onDestroy; while registered, onEvent receives every
          // posted PullRefreshEventModel.
          EventBus.getDefault().register(this);
          parseIntent();
          loadData();
          // initView must run after parseIntent because it reads bsflag to label the OK button,
          // and initListener must run after initView because it attaches to the views found there.
          initView();
          initListener();
      }
    private void parseIntent() {
        Intent intent=getIntent();
              commodifyId=intent.getStringExtra("COMMODIFYID");
              bsflag=intent.getStringExtra("TRADTYPE");
              H_id=intent.getStringExtra("H_ID");
              nameText=intent.getStringExtra("NAME");
    }


    private void loadData() {
    }

    @Override
    protected void initView() {

        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.fitTitleBar(this, mTitleBar);

        mErrorMaskView = (ErrorMaskView) findViewById(R.id.maskView);
        mViewController = new PullListMaskController(new PullRefreshView(getApplication()), mErrorMaskView);

        name = (TextView) findViewById(R.id.trade_today_name);//品种名称
        priceAvg = (TextView) findViewById(R.id.trade_today_priceavg);//成交均价
        number= (TextView) findViewById(R.id.trade_today_number);//最新价
        number2= (TextView) findViewById(R.id.trade_today_number2);//实时盈亏
        number3= (TextView) findViewById(R.id.trade_today_number3);//盈亏百分比
        tradeTypeTX=(TextView) findViewById(R.id.trade_position_type);//键盘上多空标识
        tradeNumber= (TextView) findViewById(R.id.trade_today_tradenumber);//键盘上持仓手数
        newPrice = (TextView) findViewById(R.id.trade_today_newpride);//价格
        setNumber = (EditText) findViewById(R.id.trade_today_setnumber);
        ok = (TextView) findViewById(R.id.trade_today_ok);
        add=(TextView) findViewById(R.id.trade_close_add);
        dec=(ImageView) findViewById(R.id.trade_close_dec);
        numberButton1=(TextView) findViewById(R.id.trade_number_button1);
        numberButton2=(TextView) findViewById(R.id.trade_number_button2);
        numberButton3=(TextView) findViewById(R.id.trade_number_button3);
        numberButton4=(TextView) findViewById(R.id.trade_number_button4);
        canBuyNumber=(TextView) findViewById(R.id.trade_max_number);
        fee=(TextView)findViewById(R.id.trade_overbook_ssf);
        // A bsflag other than "1" or "2" leaves the button with its layout text.
        if(bsflag!=null){
            if(bsflag.equals("1")){
                ok.setText("平仓卖出");
            }else if(bsflag.equals("2")){
                ok.setText("平仓买入");
            }
        }
      }
      @Override
      protected void initListener() {

        mTitleBarLeftTxtListener = new CloseActivityClickListener(this);
        //title右侧按钮监听
        mTitleBarRightTxtListener = new EmptyClickListener(this);
        mTitleBar.setTitleInfo(R.mipmap.top_icon_back,nameText,mTitleBarLeftTxtListener,mTitleBarRightTxtListener);
        mViewController.setRefreshListener(new PullRefreshTrigger(this));

        mViewController.setLoadMoreListener(new LoadMoreTrigger(this));

        mViewController.setRetryClickListener(new RetryClickListener(this));
          ok.setOnClickListener(new CloseMarketPriceClickListener(this));
          add.setOnClickListener(new IncreaseNumberClickListener(this));
          dec.setOnClickListener(new DecreaseNumberClickListener(this));
          // Typed quantities outside 1..maxNumber go back to 1.
          setNumber.addTextChangedListener(new NumberInputWatcher(this));
          setNumber.addTextChangedListener(new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {

              }

              @Override
              public void onTextChanged(CharSequence s, int start, int before, int count) {

              }

              @Override
              public void afterTextChanged(Editable s) {
                  // The fee is the per-lot rate times lots. Example: getMssxf() 2.5 and 4 lots
                  // give 10.0 before formatDecimal.
                  if(TextUtils.isEmpty(setNumber.getText()) || entity == null){
                      fee.setText("手续费 0.00元");
                  }else{
                      fee.setText("手续费  "+ StringUtils.formatDecimal(entity.getExt().getMssxf() * Float.parseFloat(setNumber.getText().toString()))+"元");
                  }
              }
          });
          // The quick buttons fill in a quarter, a third, a half or all of the holding.
          numberButton1.setOnClickListener(new QuarterNumberClickListener(this));
          numberButton2.setOnClickListener(new ThirdNumberClickListener(this));
          numberButton3.setOnClickListener(new HalfNumberClickListener(this));
          numberButton4.setOnClickListener(new MaxNumberClickListener(this));
      }

    @Override
      public void onDestroy() {
          super.onDestroy();
          EventBus.getDefault().unregister(this);

      }

      @Override
      public String getActivityTag() {
          return TAG;
      }
      @Override
    protected void onResume() {
        super.onResume();
            // The check runs on every resume, not just on create, so returning to this screen
            // checks the SDK again.
            isActiveUser();
        // Polling runs only between onResume and onPause, which unregisters the same callback
        // instance.
        FastPollScheduler.getInstance().registerListener(mOnScheduleTaskCallBack);
          MobclickAgent.onResume(this);
          MobclickAgent.onPageStart("HistoryPositionTradeActivity");
      }
    /**
     * Each fast-poll tick fetches the positions and picks the one whose H_ID equals H_id.
     */
    private HistoryPositionTimerTask mOnScheduleTaskCallBack = new HistoryPositionTimerTask(this);
    Runnable refreshTaskRunnable = new Runnable() {

        @Override
        public void run() {
            // The same request as a poll tick: all positions, of which the one whose H_ID equals
            // H_id is shown.
            HttpTaskManager.startStringRequest(
                    DataRequestUtils.getHistoryPostionList(TAG, CtradeCodeManager.ctradeCode),
                    JsonParserFactory.parseBaseModel(HistoryPostionListModel.class),
                    new PositionListResultReceiver(mOnScheduleTaskCallBack));
        }

    };
    Runnable retryTaskRunnable = new Runnable() {

        @Override
        public void run() {
              loadData();
        }

    };
    Runnable loadmoreTaskRunnable = new Runnable() {

        @Override
        public void run() {

        }

    };

      @Override
      protected void onPause() {
          super.onPause();
          FastPollScheduler.getInstance().unregisterListener(mOnScheduleTaskCallBack);
          MobclickAgent.onPause(this);
          MobclickAgent.onPageEnd("HistoryPositionTradeActivity");
      }

    /**
     * 操作平仓持仓
     *
     * @param entity 要平仓的持仓
     */
    final void closeMarketPricePosition(HistoryPostionListModel.ItemEntity entity) {
        String directionFlag = null;
        String price = null;
        HistoryPostionListModel.ItemEntity.ExtEntity mExt = entity.getExt();
        HistoryPostionListModel.ItemEntity.ListEntity mList = entity.getList();
        // Closing reverses the direction: a long ("1") sells at the sell price with flag "2", and
        // a short ("2") buys at the buy price with flag "1". Example: bsflag "1" and getSellPrice
        // 3120.5 send price "3120.5" and direction "2".
        if (bsflag.equals("1")) {
            price = "" + mExt.getSellPrice();
            directionFlag = "2";
        } else if (bsflag.equals("2")) {
            price = "" + mExt.getBuyPrice();
            directionFlag = "1";
        }
        trade_hId=H_id;
        // The lot count is the field text as it stands, and the position is identified by both
        // mList.getCO_I() and trade_hId.
        HttpTaskManager.startStringRequest(DataRequestUtils.getCloseMarketPricePositionSetId(
                        TAG, CtradeCodeManager.ctradeCode, mList.getCO_I(), directionFlag, price
                   , setNumber.getText().toString(), "50", "2", trade_hId),
                JsonParserFactory.parseBaseModel(CloseMarketPricePositionModel.class),
                new ClosePositionResultReceiver(this));
    }

      /**
       * Copies the current entity into the views; a null entity leaves the screen as it was.
       */
      final void refrashUI() {
          if (entity == null) {
              return;
          }
          name.setText(entity.getExt().getName());
          number.setText(""+entity.getExt().getHqj());
          number2.setText("" + entity.getExt().getFPrice());
          // FPercent is a fraction: 0.0523 is shown as formatDecimal(5.23) followed by "%".
          number3.setText(StringUtils.formatDecimal(entity.getExt().getFPercent() * 100.0) + "%");
          priceAvg.setText(""+entity.getExt().getCcj());
          if(bsflag.equals("1")){
              tradeTypeTX.setText("多");
              tradeTypeTX.setTextColor(getResources().getColor(R.color.c_ff5353));
              tradeTypeTX.setBackgroundResource(R.drawable.do_more_red_bg);
          }else if(bsflag.equals("2")){
              tradeTypeTX.setText("空");
              tradeTypeTX.setTextColor(getResources().getColor(R.color.c_46b97c));
              tradeTypeTX.setBackgroundResource(R.drawable.do_empty_green_bg);
          }
          double fPrice = entity.getExt().getFPrice();
          // A profit is red and gets a "+" added to both values, a loss is green and keeps its own
          // minus sign, and zero uses the neutral color. Example: FPrice 12.0 and FPercent 0.015
          // show "+12.0" and "+" followed by formatDecimal(1.5) and "%".
          if (fPrice > 0) {
              number.setTextColor(getResources().getColor(R.color.c_ff5353));
              number2.setTextColor(getResources().getColor(R.color.c_ff5353));
              number3.setTextColor(getResources().getColor(R.color.c_ff5353));
              number2.setText("+"+ entity.getExt().getFPrice());
              number3.setText("+"+ StringUtils.formatDecimal(entity.getExt().getFPercent() * 100.0) + "%");
          } else if (fPrice < 0) {
              number.setTextColor(getResources().getColor(R.color.c_46b97c));
              number2.setTextColor(getResources().getColor(R.color.c_46b97c));
              number3.setTextColor(getResources().getColor(R.color.c_46b97c));
          } else {

              number.setTextColor(getResources().getColor(R.color.c_3d3e42));
              number2.setTextColor(getResources().getColor(R.color.c_3d3e42));
              number3.setTextColor(getResources().getColor(R.color.c_3d3e42));
          }
          tradeNumber.setText("" + entity.getExt().getCcs());
          // maxNumber follows the latest holding, so after a partial close the next refresh lowers
          // the cap and the "最高可买" text.
          maxNumber=entity.getExt().getCcs();
          newPrice.setText(""+ entity.getExt().getHqj());//最新价格
          canBuyNumber.setText("最高可买"+maxNumber+"手");
          newPrice.setText(""+entity.getExt().getHqj());
          // Puts the whole holding in the field and moves the cursor to the end so the user can
          // edit from there.
          if (isFirstReFrash) {
              setNumber.setText(""+maxNumber);
              setNumber.setSelection(setNumber.getText().length());
              isFirstReFrash=false;
          }
          // Uses the same fee rule as the lot watcher, applied again here because the per-lot rate
          // can change with each refresh even when the text does not.
          if(TextUtils.isEmpty(setNumber.getText())){
              fee.setText("手续费 0.00元");
          }else {
              fee.setText("手续费  " + StringUtils.formatDecimal(entity.getExt().getMssxf() * Float.parseFloat(setNumber.getText().toString())) + "元");
          }
      }
      /**
       * 检查当前用户是否已激活，未激活时打开对应页面
       */
      private void isActiveUser() {
          if (!QilinApplication.getInstance().getSdkReady()) {
              startActivity((ActivityIntents.testUserIntent(getApplication())));
          }
      }

  /**
   * Holds the activity only through a WeakReference, so queued messages do not keep a finished
   * activity alive, and messages that arrive after it is collected are dropped.
   */
  static class WeakHandler extends Handler {

      private WeakReference<HistoryPositionTradeActivity> activityRef;

      public WeakHandler(HistoryPositionTradeActivity activity){
          activityRef=new WeakReference<HistoryPositionTradeActivity>(activity);
      }
      @Override
      public void handleMessage(Message msg) {
          super.handleMessage(msg);
          HistoryPositionTradeActivity activity=activityRef.get();
          if(activity!=null){
              switch (msg.what){
                  case MESSAGE_PARAM_INFO:
                      break;
              }
          }
      }
  }
    /**
     * Called by EventBus for every posted PullRefreshEventModel; only CHECK_FAIL closes the
     * screen, and other types are ignored.
     */
    public void onEvent(PullRefreshEventModel event) {
        if (event.getType() == PullListMaskController.ListViewState.CHECK_FAIL) {
            finish();
        }
    }

    private View.OnClickListener mTitleBarLeftTxtListener;
    private View.OnClickListener mTitleBarRightTxtListener;


}
