package com.norlanix.client.module.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.norlanix.client.R;
import com.norlanix.client.account.c;
import com.norlanix.client.account.h;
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
import com.norlanix.client.module.user.EditInforActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.system.d;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.NormalDialog;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.ui.widget.az;
import com.norlanix.client.util.ac;
import com.norlanix.client.util.af;
import com.norlanix.client.util.n;
import com.norlanix.client.util.s;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Order screen for one commodity. bsflag holds the side (1 for "做多", 2 for "做空"). goodsISChoosed
 * holds the selected quote. isNeedUserinfo decides whether real lot limits and the deposit panel
 * apply. Most views fill in only after a commodity quote has arrived.
 */
public class OverbookingActivity extends BaseActivity {

    static final String TAG = TradeActivity.class.getSimpleName();
    private ArrayAdapter<String> adapter;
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
    EditText tradeNumber;
    TextView overBook;
    EditText tradePriceLimit;
    TextView type_sp;
    View redLine;
    View redLine2;
    View shadow;

    TextView cancel;
    TextView dismiss;

    PopupWindow popupWindow;
    TitleBar mTitleBar;
    RelativeLayout mPriceCard;
    LinearLayout lPriceCard;
    TextView chooseGoodsName;
    View popupWindow_view;
    private ConnectionChangedListener mConnectionChangedListener;

    private View.OnClickListener mTitleBarLeftTxtListener;
    private View.OnClickListener mTitleBarRighttowTxtListener;

    CommodityAndQuotationListModel.ItemEntity goodsISChoosed;
    private CommodityAndQuotationListModel.ItemEntity goodsISChoosedPro;

    com.norlanix.client.ui.widget.a_2 mPopupMenuView;

    String commodityIdCode;
    String buyPrice;

    /**
     * Sent unchanged with every market-price order; nothing on this screen changes it.
     */
    private int orderpoint = 50;
    int bsflag = 1;
    double userAsset = 0;
    /**
     * True sends orders through the market-price request, false through the limit-price request.
     * In this class only the side menu changes it, and it sets it to false; nothing here sets it
     * back to true.
     */
    boolean tradePriceType = true;
    boolean isHaveCommityList = false;
    /**
     * -1 means no commodity id came with the intent. getCommodityInfo(true) then replaces it with
     * the id of the first listed commodity.
     */
    int commodityId = -1;
    boolean isNeedTimeRefash = false;
    /**
     * The commodity popup list is bound only on the first successful list response, so later list
     * reloads do not rebind the adapter.
     */
    boolean isNeedInitPopWindow = true;

    int numberMax = 0;

    ArrayList<az> mMenuList = new ArrayList<az>();

    /**
     * Only the first limitInput pass writes the suggested limit price into the field. Later quote
     * refreshes therefore do not overwrite a price the user has typed.
     */
    private boolean isFirstRefrash = true;

    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overbooking);
        EventBus.getDefault().register(this);
        mConnectionChangedListener = new ConnectionChangedListener();
        // parseIntent must run before initView, because initView reads isNeedUserinfo to show
        // kybzj and bsflag to label type_sp.
        parseIntent();
        initView();

        if(isNeedUserinfo){
            getUserData();//获取用户身份
        }
        loadData();
    }

    /**
     * Reads the title and the commodity id. A missing id or the literal string "null" counts as no
     * id: the first commodity in the list is chosen and isNeedUserinfo is set true whatever h and
     * c report. With an id, isNeedUserinfo is true only when h.a().c() and c.a().b() are both
     * true.
     */
    private void parseIntent() {
        Intent mIntent = getIntent();
        mTitle = mIntent.getStringExtra("TITLE");
        if (!ac.c(mIntent.getStringExtra("PARAMS_COMMITYID")) && !mIntent.getStringExtra("PARAMS_COMMITYID").equals("null")) {
            commodityId = Integer.parseInt(mIntent.getStringExtra("PARAMS_COMMITYID"));
            s.d("TAG", "-----------" + commodityId);
            if (h.a().c()&& c.a().b()) {
                isNeedUserinfo=true;
            } else {
                isNeedUserinfo=false;
            }
            getCommodityInfo(false);
        } else {
            isNeedUserinfo = true;
            getCommodityInfo(true);
        }

        // Any title other than the two side labels leaves bsflag at its default of 1.
        if (mTitle.equals("做多")) {
            bsflag = 1;
        } else if (mTitle.equals("做空")) {
            bsflag = 2;
        }

    }


    /**
     * The side menu reports positions into this list, but the item handler matches by name, so
     * reordering changes only the display order. Each call appends, so it runs once per screen.
     */
    private void loadData() {

        az mItem1 = new az("做多");
        az mItem2 = new az("做空");

        mMenuList.add(mItem1);
        mMenuList.add(mItem2);
    }

    @Override
    protected void initView() {

        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        n.a(OverbookingActivity.this, mTitleBar);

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

        if (bsflag == 1) {
            type_sp.setText("做多");//默认做多
        } else if (bsflag == 2) {
            type_sp.setText("做空");
        }

        LayoutInflater layoutInflater = getLayoutInflater();
        popupWindow_view = LayoutInflater.from(getApplication()).inflate(R.layout.goods_type_pop_window, null);
        cancel = (TextView) popupWindow_view.findViewById(R.id.trade_goods_list_cancel);
        dismiss = (TextView) popupWindow_view.findViewById(R.id.trade_goods_list_dismiss);
        goodsList = (ListView) popupWindow_view.findViewById(R.id.trade_goods_list);

        // 标题栏 左右点击事件初始化
        mTitleBarLeftTxtListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        mTitleBarRighttowTxtListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };

        mTitleBarLeftTxtListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };

        mTitleBar.setTitleInfo(R.mipmap.top_icon_back, !TextUtils.isEmpty(mTitle) ? mTitle : mTitle, mTitleBarLeftTxtListener);

        // Gives a default quantity of one lot. The selection call after setText puts the cursor at
        // the end.
        tradeNumber.setSelection(tradeNumber.getText().length());
        tradeNumber.setText("1");
        tradeNumber.setSelection(tradeNumber.getText().length());
    }

    /**
     * 事件监听
     */
    @Override
    protected void initListener() {
        // Branches on h.a().c() and c.a().b(). If the first is true and the second false, an
        // activation prompt is shown. If the first is false, a login prompt is shown. Otherwise
        // the commodity popup opens. Each open builds a new PopupWindow around the same
        // popupWindow_view, and the list item handler dismisses whichever one was built last.
        exchangeChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //激活账户
                if (h.a().c() && !c.a().b()) {//已经登录，未填写资料提示激活账户
                    new NormalDialog(OverbookingActivity.this).builder().Title("系统提示").Message("激活账户，立即成为正式会员吧！")
                            .Positive("马上激活", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(OverbookingActivity.this, com.norlanix.client.module.user.EditInforActivity
                                            .class);
                                    startActivity(intent);
                                }
                            }).Negative("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                } else if (!h.a().c()) {//未登录，未提示登录
                    new NormalDialog(OverbookingActivity.this).builder().Title("系统提示").Message("登录后，才能进行虚拟下单。")
                            .Positive("登录", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(com.norlanix.client.system.d.w(getApplication()));
                                }
                            }).Negative("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                                    .MATCH_PARENT, true);
                            popupWindow.showAtLocation(exchangeChoose, Gravity.TOP | Gravity.LEFT, 0, 0);
                            popupWindow.setFocusable(true); //设置弹窗内可点击
                            popupWindow.setTouchable(true); //设置弹窗外可点击
                            popupWindow.setOutsideTouchable(true); //设置弹窗外可点击
                            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });

                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                }
                            });

                            dismiss.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                }
                            });
                        }
                    }).show();
                } else {
                    // The last constructor argument makes the window focusable, so it takes touch
                    // and key focus while open.
                    popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    popupWindow.showAtLocation(exchangeChoose, Gravity.TOP | Gravity.LEFT, 0, 0);

                    popupWindow.setFocusable(true); //设置弹窗内可点击
                    popupWindow.setTouchable(true); //设置弹窗外可点击
                    popupWindow.setOutsideTouchable(true); //设置弹窗外可点击
                    popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });

                    dismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                }
            }
        });


        mPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getOpenMarketPricePosition();
            }
        });

        lPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOpenLimitPricePosition();
            }
        });

        // Every edit of the quantity recomputes fee and deposit through refrashUI. refrashUI never
        // writes tradeNumber itself, so this does not loop.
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

        // Chosen from isNeedUserinfo as it stands when listeners are set. initParams replaces this
        // listener after onRestart.
        if (isNeedUserinfo) {//已经登录且激活用户
            overBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (tradePriceType) {
                        getOpenMarketPricePosition();
                    } else {
                        getOpenLimitPricePosition();
                    }
                }
            });
        } else {//未登录或者未激活
            overBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If h.a().c() is true and c.a().b() false, the activation screen is offered.
                    // If h.a().c() is false, login or registration is offered. If both are true,
                    // no dialog is shown and nothing is sent.
                    if (h.a().c() && !c.a().b()) {
                        //已经登录，未填写资料提示激活账户
                        new com.norlanix.client.ui.widget.NormalDialog(OverbookingActivity.this).builder().Title("系统提示")
                                .Message("激活账户，立即成为正式会员吧。").Positive("马上激活", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OverbookingActivity.this, EditInforActivity.class);
                                startActivity(intent);
                            }
                        }).Negative("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();

                    } else if (!h.a().c()) {
                        new NormalDialog(OverbookingActivity.this).builder().Title("系统提示")
                                .Message("立即登录，成为正式会员吧。").Positive("登录", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = d.w(getApplication());
                                startActivity(intent);
                            }
                        }).Negative("注册", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = d
                                        .v(getApplication());
                                startActivity(intent);
                            }
                        }).show();
                    }
                }
            });
        }

        type_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//弹出弹框
                // 弹框的点击事件
                com.norlanix.client.ui.widget.a_2.OnPopItemClickListener popItemListener =
                        new com.norlanix.client.ui.widget.a_2.OnPopItemClickListener() {
                    @Override
                    public void onItemListener(int postion) {
                        // Picking a side switches ordering to the limit-price request. The red
                        // lines then take the side's colour, and refrashUI re-reads the buy or
                        // sell price.
                        tradePriceType = false;
                        //做多 做空
                        type_sp.setText(mMenuList.get(postion).getName());
                        if (mMenuList.get(postion).getName().equals("做多")) {
                            bsflag = 1;
                            redLine.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
                            redLine2.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
                        } else if (mMenuList.get(postion).getName().equals("做空")) {
                            bsflag = 2;
                            redLine.setBackgroundColor(getResources().getColor(R.color.c_46b97c));
                            redLine2.setBackgroundColor(getResources().getColor(R.color.c_46b97c));
                        }

                        refrashUI();
                    }
                };

                // The menu opens only when the label text agrees with bsflag.
                if (bsflag == 2) {
                    if (type_sp.getText().toString().equals("做空")) {
                        mPopupMenuView = com.norlanix.client.ui.widget.a_2.createBuilder(OverbookingActivity.this, type_sp).setData(mMenuList)
                                .drawableChanged(true).setListener(popItemListener);
                        mPopupMenuView.show();
                    }
                } else {
                    if (type_sp.getText().toString().equals("做多")) {
                        mPopupMenuView = com.norlanix.client.ui.widget.a_2.createBuilder(OverbookingActivity.this, type_sp).setData(mMenuList)
                                .drawableChanged(true).setListener(popItemListener);
                        mPopupMenuView.show();
                    }
                }

            }
        });

        lPriceAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is reset to "0.00" without stepping. Otherwise the price moves up
                // one minimum tick: 99.95 with minMove 0.01 becomes 99.96. Nothing changes while
                // no commodity is selected.
                if (TextUtils.isEmpty(tradePriceLimit.getText())) {
                    tradePriceLimit.setText("0.00");
                } else {
                    String priceLimit = tradePriceLimit.getText().toString();
                    double priceLimitNew = Double.parseDouble(priceLimit);
                    if (goodsISChoosed == null || goodsISChoosed.getList() == null) {
                        return;
                    }
                    double MIN_MOVE = goodsISChoosed.getList().getMinMove();
                    tradePriceLimit.setText(ac.a(priceLimitNew += 1 * MIN_MOVE));
                    tradePriceLimit.setSelection(tradePriceLimit.getText().toString().length());
                }
            }
        });

        // Mirror of lPriceAdd, one tick down: 99.95 with minMove 0.01 becomes 99.94.
        lpriceDec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(tradePriceLimit.getText())) {
                    tradePriceLimit.setText("0.00");
                } else {
                    String priceLimit = tradePriceLimit.getText().toString();
                    double priceLimitNew = Double.parseDouble(priceLimit);
                    if (goodsISChoosed == null || goodsISChoosed.getList() == null) {
                        return;
                    }
                    double MIN_MOVE = goodsISChoosed.getList().getMinMove();
                    tradePriceLimit.setText(ac.a(priceLimitNew -= 1 * MIN_MOVE));
                    tradePriceLimit.setSelection(tradePriceLimit.getText().toString().length());
                }
            }
        });

    }


    /**
     * 获取商品列表并且 获取商品默认商品信息和定价点
     */
    private void getCommodityInfo(final boolean isNeed) {
        // Loads the full commodity list. With isNeed true, the first item becomes the default. If
        // commodityId is still -1, its id is stored and the list is requested again with false;
        // that second pass finds the id and refreshes the screen. With isNeed false and no match,
        // the previous selection is kept, and refrashUI does nothing while it is null. An error
        // code below zero or an empty list leaves the screen unchanged.
        HttpTaskManager.startStringRequest(DataRequestUtils.getCommodityInfoRequestParam(TAG, com.norlanix.client.account.a_2.a),
                JsonParserFactory.parseBaseModel(CommodityAndQuotationListModel.class), new Response.Listener<CommodityAndQuotationListModel>() {
                    @Override
                    public void onResponse(CommodityAndQuotationListModel model) {
                        if (model != null) {
                            if (model.getErrorCode() >= 0) {
                                List<CommodityAndQuotationListModel.ItemEntity> list = model.getResult().getItem();
                                if (list != null && list.size() > 0) {
                                    isHaveCommityList = true;
                                    // 商品弹窗只初始化一次
                                    if (isNeedInitPopWindow) {
                                        isNeedInitPopWindow = false;
                                        initPopWindow(list);
                                    }
                                    if (isNeed) {//默认的 初始化
                                        goodsISChoosedPro = list.get(0);
                                        goodsISChoosed = goodsISChoosedPro;
                                        int COMMODITY_ID = goodsISChoosed.getList().getCommodityId();//商品编码
                                        if (commodityId == -1) {
                                            commodityId = COMMODITY_ID;
                                            getCommodityInfo(false);
                                        }
                                    } else {//自定义的选择
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).getList().getCommodityId() == commodityId) {
                                                goodsISChoosedPro = list.get(i);
                                                goodsISChoosed = goodsISChoosedPro;
                                                break;
                                            }
                                        }
                                        refrashUI();
                                    }


                                }
                            }
                        }
                    }
                });
    }


    /**
     * 获取用户详细信息
     */
    private void getUserData() {

        // When h.a().c() is false, both id and key go out as null. When it is true, a null or
        // empty key is sent as "". userAsset stays 0 until the response lands, so numberMax
        // computed before then is 0.
        String userId = null;
        String userKey = null;

        if (h.a().c()) {
            userId = h.a().d();
            userKey = TextUtils.isEmpty(h.a().e()) ? "" : h.a().e();
        }

        HttpTaskManager.startStringRequest(DataRequestUtils.getFirmInfo(TAG, com.norlanix.client.account.a_2.a, userId, userKey),
                JsonParserFactory.parseBaseModel(FirmInfoModel.class), new Response.Listener<FirmInfoModel>() {
                    @Override
                    public void onResponse(FirmInfoModel firmInfoModel) {

                        if (firmInfoModel != null) {
                            if (firmInfoModel.getErrorCode() >= 0) {
                                userAsset = firmInfoModel.getResult().getItem().getPAG_TOTAL();
                            }
                        }
                    }
                });
    }

    /**
     * 市价定价
     */
    final void getOpenMarketPricePosition() {


        if (TextUtils.isEmpty(tradeNumber.getText())) {
            af.c(getApplicationContext(), "请输入正确的交易数量");
        } else {
            s.d("TAG", commodityIdCode + "," + bsflag + "," + buyPrice + "," + tradeNumber.getText().toString());
            HttpTaskManager.startStringRequest(DataRequestUtils.getOpenMarketPricePosition(TAG, com.norlanix.client.account.a_2.a, commodityIdCode, bsflag + "",
                    buyPrice, tradeNumber.getText().toString(), orderpoint + ""), JsonParserFactory.parseBaseModel(OpenMarketPricePositionModel
                    .class), new Response.Listener<OpenMarketPricePositionModel>() {
                @Override
                public void onResponse(OpenMarketPricePositionModel openMarketPricePositionModel) {
                    if (openMarketPricePositionModel != null) {
                        if (openMarketPricePositionModel.getErrorCode() >= 0) {
                            af.c(getApplicationContext(), "订单提交成功");
                            finish();
                        }
                    }
                }
            });
        }


    }


    /**
     * 限价定价
     */
    final void getOpenLimitPricePosition() {

        if (TextUtils.isEmpty(tradeNumber.getText())) {
            af.c(getApplicationContext(), "请输入正确的交易数量");
        } else if (TextUtils.isEmpty(tradePriceLimit.getText())) {
            af.c(getApplicationContext(), "请输入正确的指定价格");
        } else {
            s.d("TAG", commodityIdCode + "," + bsflag + "," + buyPrice + "," + tradeNumber.getText().toString());
            HttpTaskManager.startStringRequest(DataRequestUtils.getOpenLimitPricePosition(TAG, com.norlanix.client.account.a_2.a, commodityIdCode, bsflag + "",
                    tradePriceLimit.getText().toString(), tradeNumber.getText().toString(), "0", "0", "0"), JsonParserFactory.parseBaseModel
                    (OpenLimitPricePositionModel.class), new Response.Listener<OpenLimitPricePositionModel>() {
                @Override
                public void onResponse(OpenLimitPricePositionModel openLimitPricePositionModel) {
                    if (openLimitPricePositionModel != null) {
                        if (openLimitPricePositionModel.getErrorCode() >= 0) {
                            af.c(getApplicationContext(), "订单提交成功");
                            finish();
                        }
                    }
                }
            });
        }

    }


    @Override
    protected void onResume() {
        // The timer callback is registered here and removed in onPause, so quote polling runs only
        // while the screen is in front.
        super.onResume();

        // isActiveUser may leave for another screen when QilinApplication.a().b() is false.
        if (isNeedUserinfo) {
            isActiveUser();
        }

        com.norlanix.client.service.g.a().a(mOnScheduleTaskCallBack);
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("OverbookingActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.norlanix.client.service.g.a().b(mOnScheduleTaskCallBack);

        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("OverbookingActivity");
    }

    /**
     * Each tick refetches the quote only while isNeedTimeRefash is true.
     */
    private com.norlanix.client.service.g.a_2 mOnScheduleTaskCallBack = new com.norlanix.client.service.g.a_2() {
        @Override
        public void onInvokeTimerTask() {

            if (isNeedTimeRefash) {
                getCommodityInId();//默认商品获取商品报价
            }

        }

        @Override
        public void onTimerTaskInvokeFailure() {

        }
    };

    @Override
    public String getActivityTag() {
        return TAG;
    }


    /**
     * Requests the quote for the selected commodity, falling back to commodityId when nothing is
     * selected. A matching item replaces goodsISChoosed with fresh prices, while goodsISChoosedPro
     * still holds the entry picked from the list.
     */
    final void getCommodityInId() {
        s.d(TAG, "onInvokeTimerTask ===================== ");

        int COMID = commodityId;//商品编码
        if (goodsISChoosed != null && goodsISChoosed.getList() != null) {
            COMID = goodsISChoosed.getList().getCommodityId();//商品编码
        }
        HttpTaskManager.startStringRequest(DataRequestUtils.getCommodityInfoRequestParam(TAG, com.norlanix.client.account.a_2.a, COMID),
                JsonParserFactory.parseBaseModel(CommodityAndQuotationListModel.class), new Response.Listener<CommodityAndQuotationListModel>() {
                    @Override
                    public void onResponse(CommodityAndQuotationListModel model) {
                        if (model != null) {
                            if (model.getErrorCode() >= 0) {
                                List<CommodityAndQuotationListModel.ItemEntity> list = model.getResult().getItem();
                                if (list != null && list.size() > 0) {
                                    for (int j = 0; j < list.size(); j++) {
                                        if (goodsISChoosed.getList().getCommodityId() == (list.get(j).getList().getCommodityId())) {
                                            goodsISChoosed = list.get(j);
                                            refrashUI();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Derives the maximum lot count, the suggested limit price and the quick quantity buttons from
     * the current quote. It runs at the end of every refrashUI, so the listeners set here are
     * replaced on each refresh. The +/- quantity buttons do nothing until the first quote has been
     * shown.
     */
    private void limitInput() {

        CommodityAndQuotationListModel.ItemEntity.ExtEntity mExt = goodsISChoosed.getExt();
        CommodityAndQuotationListModel.ItemEntity.ListEntity mList = goodsISChoosed.getList();
        CommodityAndQuotationListModel.ItemEntity.TapeEntity mTape = goodsISChoosed.getTape();

        if (isNeedUserinfo) {
            // Lots affordable = floor(asset / (fee + deposit per lot)), capped at P_M_H_C. Asset
            // 10000 with Mssxf 5 and Msbzj 95 gives 100 lots; with P_M_H_C at 50 the result is 50.
            // A zero per-lot cost makes the double division infinite, which the int cast turns
            // into Integer.MAX_VALUE before the cap; 0/0 gives NaN, which casts to 0.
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


        // For bsflag 1 the suggestion sits below the sell price: sellPrice - bidDelta * minMove,
        // so 100.00 - 5 * 0.01 = 99.95.
        if (bsflag == 1) {//买入
            lastPrice = mTape.getSellPrice() - (bidDelta * minMove);
            String limitPrice = ac.a(lastPrice);
            priceRange.setText("价格范围  低于 " + limitPrice);
            // The first pass shows "--" as the maximum, since userAsset may not have arrived yet.
            if (isFirstRefrash) {
                tradePriceLimit.setText(limitPrice + "");
                isFirstRefrash = false;
                tradeMax.setText("最高可买:" + "--" + "手");
            } else {
                tradeMax.setText("最高可买:" + numberMax + "手");
            }
            tradePriceLimit.setSelection(tradePriceLimit.getText().length());
        } else if (bsflag == 2) {//卖出
            // For bsflag 2 the suggestion sits above the buy price: buyPrice + askDelta * minMove,
            // so 100.00 + 5 * 0.01 = 100.05.
            lastPrice = mTape.getBuyPrice() + (askDelta * minMove);
            String limitPrice = ac.a(lastPrice);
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

        if (!isNeedUserinfo) {//未登录
            tradeNumber.setHint("");
            tradeMax.setVisibility(View.GONE);
        } else {
            tradeMax.setVisibility(View.VISIBLE);
        }

        if (isNeedUserinfo) {
            numberButton1.setText("1手");
            numberButton2.setText("1/4");
            numberButton3.setText("1/2");
            numberButton4.setText("全部");

            numberButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tradeNumber.setText("1");
                }
            });
            numberButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Integer division: numberMax 10 gives 2 for a quarter and 5 for a half. With
                    // numberMax below 4, the quarter button writes "0".
                    tradeNumber.setText((numberMax / 4) + "");
                }
            });
            numberButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tradeNumber.setText((numberMax / 2) + "");
                }
            });
            numberButton4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tradeNumber.setText(numberMax + "");
                }
            });
        } else {
            // Without user info, the buttons write fixed lot counts instead of fractions of
            // numberMax, which is 0 in this case.
            numberButton1.setText("1手");
            numberButton2.setText("10手");
            numberButton3.setText("50手");
            numberButton4.setText("200手");

            numberButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tradeNumber.setText("1");
                }
            });
            numberButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tradeNumber.setText("10");
                }
            });
            numberButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tradeNumber.setText("50");
                }
            });
            numberButton4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tradeNumber.setText("200");
                }
            });
        }

        goodsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or negative text counts as 0 before adding one, so "" and "-3" both become
                // "1".
                String goodsTempAdd = tradeNumber.getText().toString();
                if (goodsTempAdd.equals("")) {
                    goodsTempAdd = "0";
                }
                if (Integer.parseInt(goodsTempAdd) < 0) {
                    goodsTempAdd = "0";
                }
                int abcd = Integer.parseInt(goodsTempAdd);
                abcd += 1;
                tradeNumber.setText(abcd + "");
                tradeNumber.setSelection(tradeNumber.getText().length());
            }
        });

        goodsDec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps a floor of 1. Empty or non-positive text is treated as 1, and any result
                // of 0 or less is written as "1": "3" becomes "2", "1" stays "1".
                String goodsTempDec = tradeNumber.getText().toString();
                if (goodsTempDec.equals("")) {
                    goodsTempDec = "0";
                }
                if (Integer.parseInt(goodsTempDec) <= 0) {
                    goodsTempDec = "1";
                }
                int abcd = Integer.parseInt(goodsTempDec);
                abcd -= 1;
                if (abcd <= 0) {
                    tradeNumber.setText("1");
                    tradeNumber.setSelection(tradeNumber.getText().length());
                } else {
                    tradeNumber.setText(abcd + "");
                    tradeNumber.setSelection(tradeNumber.getText().length());
                }
            }
        });
    }

    /**
     * Binds the list once. Tapping an item sets it as both goodsISChoosed and goodsISChoosedPro,
     * refreshes the screen and closes the popup. The list is visible only inside popupWindow, so
     * popupWindow is assigned by the time an item can be tapped.
     */
    final void initPopWindow(final List<CommodityAndQuotationListModel.ItemEntity> mList) {
        GoodsTypeAdapter adapter = new GoodsTypeAdapter(mList, getApplication());
        goodsList.setAdapter(adapter);
        goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goodsISChoosedPro = mList.get(position);
                goodsISChoosed = goodsISChoosedPro;
                refrashUI();
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Redraws everything from goodsISChoosed and does nothing until a commodity is selected. It
     * also sets commodityIdCode and buyPrice, which the order requests read.
     */
    final void refrashUI() {

        if (goodsISChoosed != null) {
            CommodityAndQuotationListModel.ItemEntity.TapeEntity mTape = goodsISChoosed.getTape();
            chooseGoodsName.setText(goodsISChoosed.getList().getName());
            orderprice2.setText(ac.a(mTape.getfPrice()));
            orderprice3.setText(ac.a(mTape.getfPercent() * 100) + "%");
            commodityIdCode = goodsISChoosed.getList().getCode();
            // buyPrice follows the side: the tape buy price for bsflag 1, the sell price for
            // bsflag 2. limitInput uses the opposite quote for the suggested limit.
            if (bsflag == 1) {
                //做多 买入价
                buyPrice = mTape.getBuyPrice() + "";
                goodsPrice.setText(ac.a(Double.parseDouble(buyPrice)));
                orderprice.setText(ac.a(Double.parseDouble(buyPrice)));
            } else if (bsflag == 2) {
                //做空 卖出价
                buyPrice = mTape.getSellPrice() + "";
                goodsPrice.setText(ac.a(Double.parseDouble(buyPrice)));
                orderprice.setText(ac.a(Double.parseDouble(buyPrice)));
            }
            // A positive change gets c_ff5353 and an explicit "+" sign. A negative change gets
            // c_46b97c, with the sign already in the number. Zero gets c_ff5353 without a sign.
            float fprice = mTape.getfPrice();
            if (fprice > 0) {
                orderprice.setTextColor(getResources().getColor(R.color.c_ff5353));
                orderprice2.setTextColor(getResources().getColor(R.color.c_ff5353));
                orderprice3.setTextColor(getResources().getColor(R.color.c_ff5353));
                goodsPrice.setTextColor(getResources().getColor(R.color.c_ff5353));
                orderprice2.setText("+" + ac.a(mTape.getfPrice()));
                orderprice3.setText("+" + ac.a(mTape.getfPercent() * 100) + "%");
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

            // In limit mode the deposit per lot is limit price * Ma_V * Ct_S: 100 * 0.1 * 10 =
            // 100, so 2 lots show 200. Market mode uses the fixed per-lot Msbzj. The fee is Mssxf
            // per lot in both modes.
            if (!tradePriceType) {
                if (TextUtils.isEmpty(tradePriceLimit.getText()) || TextUtils.isEmpty(tradeNumber.getText())) {
                    sxf.setText("手续费 0元");
                    zybzj.setText("占用订金 0" + "元");
                } else {
                    Double limitNumber = Double.parseDouble(tradePriceLimit.getText().toString()) * Double.parseDouble(goodsISChoosed.getList()
                            .getMa_V()) * Double.parseDouble(goodsISChoosed.getList().getCt_S());
                    sxf.setText("手续费 " + ac.a(mExt.getMssxf() * Integer.parseInt(tradeNumber.getText().toString())) + "元");
                    zybzj.setText("占用订金 " + ac.a(limitNumber * Integer.parseInt(tradeNumber.getText().toString())) + "元");
                    // zj_zybzj is updated only on this path. The confirm dialog from initParams
                    // shows it, so in market mode it keeps its last limit value or "0".
                    zj_zybzj = ac.a(limitNumber * Integer.parseInt(tradeNumber.getText().toString()));
                }
            } else {
                if (TextUtils.isEmpty(tradeNumber.getText())) {
                    sxf.setText("手续费 0元");
                    zybzj.setText("占用订金 0" + "元");
                } else {
                    sxf.setText("手续费 " + ac.a(mExt.getMssxf() * Integer.parseInt(tradeNumber.getText().toString())) + "元");
                    zybzj.setText("占用订金 " + ac.a(mExt.getMsbzj() * Integer.parseInt(tradeNumber.getText().toString())) + "元");
                }
            }

            // Ma_V as a whole percent, truncated: "0.1" gives 10%, "0.125" gives 12%.
            djbl.setText("订金比例 " + (int) ((Double.parseDouble(goodsISChoosed.getList().getMa_V()) * 100)) + "%");

            if (isNeedUserinfo) {
                kybzj.setVisibility(View.VISIBLE);
            } else {
                kybzj.setVisibility(View.INVISIBLE);
            }

            // Runs after the price fields are set; limitInput reads the same quote and
            // isFirstRefrash.
            limitInput();

        }
    }


    /**
     * Logs each bandwidth quality change and shows it as a toast.
     */
    private class ConnectionChangedListener implements ConnectionClassManager.ConnectionClassStateChangeListener {
        @Override
        public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
            s.a(TAG, "onBandwidthStateChange ===========  " + bandwidthState.toString());
            af.c(getApplication(), bandwidthState.toString());

        }
    }


    boolean isNeedUserinfo = false;
    String zj_zybzj = "0";

    /**
     * Opens the screen from d.w when QilinApplication.a().b() is false.
     */
    private void isActiveUser() {
        if (!QilinApplication.a().b()) {//已经登录 却没有激活交易账户
            startActivity(d.w(getApplication()));
        }
    }

    /**
     * msg监听
     */
    public void onEvent(PullRefreshEventModel model1) {
        // Closes this screen when a PullRefreshEventModel of type CHECK_FAIL is posted on the
        // EventBus registered in onCreate.
        if (model1.type.equals(PullListMaskController.ListViewState.CHECK_FAIL)) {
            finish();
        }
    }

    boolean chooseExchange = false;

    /**
     * Re-reads h.a().c() and c.a().b() after returning to the screen and rebinds overBook. Only
     * when both are true is isNeedUserinfo set, user data requested, and the order confirmed
     * through a dialog showing zj_zybzj. The other combinations offer activation or
     * login/registration. isNeedUserinfo is not reset here when the flags turn false.
     */
    private void initParams() {

        if (h.a().c() && c.a().b()) {//已经登录且激活用户
            getUserData();
            isNeedUserinfo = true;
            // getUserData is asynchronous, so this refresh still uses the old userAsset; numberMax
            // catches up on the next refresh.
            refrashUI();
            overBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new NormalDialog(OverbookingActivity.this).builder().Title("系统提示").Message("确定要购买" + goodsISChoosed.getList().getName() + ",订金" +
                            zj_zybzj + "元吗？").Positive("定价", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tradePriceType) {
                                getOpenMarketPricePosition();
                            } else {
                                getOpenLimitPricePosition();
                            }
                        }
                    }).Negative("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
            });
        } else if (h.a().c() && !c.a().b()) {
            //已经登录，未填写资料提示激活账户
            overBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new NormalDialog(OverbookingActivity.this).builder().Title("系统提示").Message("激活账户，立即成为正式会员吧。").Positive("马上激活", new View
                            .OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(OverbookingActivity.this, EditInforActivity.class);
                            startActivity(intent);
                        }
                    }).Negative("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
            });
        } else if (!h.a().c() && !c.a().b()) {
            overBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new NormalDialog(OverbookingActivity.this).builder().Title("系统提示").Message("立即登录，成为正式会员吧。").Positive("登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = d.w(getApplication());
                            startActivity(intent);
                        }
                    }).Negative("注册", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = d
                                    .v(getApplication());
                            startActivity(intent);
                        }
                    }).show();
                }
            });
        } else if (!h.a().c() && c.a().b()) {
            overBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new NormalDialog(OverbookingActivity.this).builder().Title("系统提示").Message("立即登录，成为正式会员吧。").Positive("登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = d.w(getApplication());
                            startActivity(intent);
                        }
                    }).Negative("注册", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = d
                                    .v(getApplication());
                            startActivity(intent);
                        }
                    }).show();
                }
            });
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs on every return to this screen, for example after the login or activation screens
        // opened above.
        initParams();//重新确认登录状态
    }


}
