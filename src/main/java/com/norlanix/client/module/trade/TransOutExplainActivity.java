/*
 * Fetches the account's fund breakdown once the screen is created and shows why part of the
 * balance cannot be transferred out. onCreate finds the views first and only then sends the
 * request, because refrashUI writes into those views when the reply comes back. Each optional
 * amount sits in its own row that refrashUI shows only when the amount is above zero. The
 * non-withdrawable, withdrawable and net amounts are always shown.
 */
package com.norlanix.client.module.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.GetMyAccountInfoModel;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.norlanix.client.util.StringUtils;

/***
 * 为什么部分资金不可出
 */
public class TransOutExplainActivity extends BaseActivity {
    /**
     * Sent as the tag of the account request and returned by getActivityTag.
     */
    static final String TAG = TransOutExplainActivity.class.getSimpleName();
    private TitleBar mTitleBar;
    // 持仓盈亏
    private TextView dryk;
    // 当日出入金
    private TextView drcrj;
    // 其他不可取
    private TextView qtbkc;
    // 不可出总金额
    private TextView bkczj;
    // 可出
    private TextView kc;
    // 净值可出金额
    private TextView jzczj;
    // 总计
    private TextView zj;
    // 冻结手续费
    private TextView djsxf;
    // 冻结保证金
    private TextView djbzj;
    // 浮动盈亏
    private TextView fdyk;
    private TextView zydj;

    /**
     * Each layout wraps one optional row; refrashUI hides a row whose amount is zero or negative,
     * so only what actually blocks funds is listed.
     */
    private RelativeLayout dryk_layout;
    private RelativeLayout drcrj_layout;
    private RelativeLayout qtbkc_layout;
    private RelativeLayout djbzj_layout;
    private RelativeLayout djsxf_layout;
    private RelativeLayout zj_layout;
    private RelativeLayout zydj_layout;
    private RelativeLayout fdyk_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_out_explain);
        // Must run before getUserData so that every TextView and layout is assigned before a reply
        // can reach refrashUI.
        initView();
        getUserData();
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        // The back icon's listener receives this activity so it can close the screen.
        mTitleBar.setTitleInfo(R.mipmap.top_icon_back, "为什么部分资金不可出", new ExplainCloseClickListener(this));

        StatusBarUtil.fitTitleBar(this,mTitleBar);
        dryk = (TextView) findViewById(R.id.trans_dryk);
        drcrj = (TextView) findViewById(R.id.trans_drcrj);
        qtbkc = (TextView) findViewById(R.id.trans_qtbkc);
        bkczj = (TextView) findViewById(R.id.trans_bkczj);
        kc = (TextView) findViewById(R.id.trans_kc);
        jzczj = (TextView) findViewById(R.id.trans_jzczj);
        zj = (TextView) findViewById(R.id.trade_zj);
        djsxf = (TextView) findViewById(R.id.trade_djsxf);
        djbzj = (TextView) findViewById(R.id.trade_djbzj);
        zydj = (TextView) findViewById(R.id.trade_zydj);
        fdyk = (TextView) findViewById(R.id.trans_fdyk);
        zj_layout=(RelativeLayout)  findViewById(R.id.trade_zj_layout);
        dryk_layout=(RelativeLayout)  findViewById(R.id.trans_dryk_layout);
        drcrj_layout=(RelativeLayout)  findViewById(R.id.trans_drcrj_layout);
        qtbkc_layout=(RelativeLayout) findViewById(R.id.trans_qtbkc_layout);
        djsxf_layout=(RelativeLayout) findViewById(R.id.trade_djsxf_layout);
        djbzj_layout=(RelativeLayout) findViewById(R.id.trade_djbzj_layout);
        zydj_layout=(RelativeLayout) findViewById(R.id.trade_zydj_layout);
        fdyk_layout=(RelativeLayout) findViewById(R.id.trans_fdyk_layout);

    }

    /**
     * Nothing to wire here: the only control is the title bar's back button, set up in initView.
     */
    @Override
    protected void initListener() {

    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * Every string from the item is parsed before any view changes, so a null or non-numeric value
     * throws out of the method and leaves the screen as it was. The local doubles reuse the field
     * names, which is why the views are reached through this.
     */
    final void refrashUI(GetMyAccountInfoModel model) {
        GetMyAccountInfoModel.ItemBean itemBean = model.getItem();
        double PositionP = Double.parseDouble(itemBean.getProfit());
        double zjMAX = Double.parseDouble(itemBean.getThreshold());
        double BKCJE = Double.parseDouble(itemBean.getNoDrawAmount());
        double KCJE = Double.parseDouble(itemBean.getDrawAmount());
        double JZJE = Double.parseDouble(itemBean.getTotalUse());
        double drcrj = Double.parseDouble(itemBean.getIFunds());

        double qtbkc = Double.parseDouble(itemBean.getOtherNoDraw());
        double djbzj = Double.parseDouble(itemBean.getGuarantee());
        double djsxf = Double.parseDouble(itemBean.getFeeFunds());
        double zydj = Double.parseDouble(itemBean.getTodayMargin());
        double fdyk = Double.parseDouble(itemBean.getTodayPL());


        // Rule shared by the eight optional rows: a positive value is shown as
        // formatDecimal(value) followed by "元", otherwise the row goes. For example, a profit of
        // "12.5" shows its row, while "0" or "-3" hides it.
        if(PositionP>0){
            this.dryk.setText( StringUtils.formatDecimal(PositionP)+"元");
            dryk_layout.setVisibility(View.VISIBLE);
        }else{
            dryk_layout.setVisibility(View.GONE);
        }
        if(zjMAX>0){
            this.zj.setText(StringUtils.formatDecimal(zjMAX)+"元");
            zj_layout.setVisibility(View.VISIBLE);
        }else{
            zj_layout.setVisibility(View.GONE);
        }
        // This compares the local parsed drcrj, not the field of the same name, which is only
        // written through this.drcrj.
        if(drcrj>0){
            this.drcrj.setText(StringUtils.formatDecimal(drcrj)+"元");
            drcrj_layout.setVisibility(View.VISIBLE);
        }else{
            drcrj_layout.setVisibility(View.GONE);
        }
        if(qtbkc>0){
            this.qtbkc.setText(StringUtils.formatDecimal(qtbkc)+"元");
            qtbkc_layout.setVisibility(View.VISIBLE);
        }else{
            qtbkc_layout.setVisibility(View.GONE);
        }
        if(djsxf>0){
            this.djsxf.setText(StringUtils.formatDecimal(djsxf)+"元");
            djsxf_layout.setVisibility(View.VISIBLE);
        }else{
            djsxf_layout.setVisibility(View.GONE);
        }
        if(djbzj>0){
            this.djbzj.setText(StringUtils.formatDecimal(djbzj)+"元");
            djbzj_layout.setVisibility(View.VISIBLE);
        }else{
            djbzj_layout.setVisibility(View.GONE);
        }
        if(zydj>0){
            this.zydj.setText(StringUtils.formatDecimal(zydj)+"元");
            zydj_layout.setVisibility(View.VISIBLE);
        }else{
            zydj_layout.setVisibility(View.GONE);
        }
        if(fdyk>0){
            this.fdyk.setText(StringUtils.formatDecimal(fdyk)+"元");
            fdyk_layout.setVisibility(View.VISIBLE);
        }else{
            fdyk_layout.setVisibility(View.GONE);

        }
        // The three totals are written whatever their sign, so a zero or negative amount still
        // appears, unlike the optional rows above.
        this.bkczj.setText(StringUtils.formatDecimal(BKCJE)+"元");
        this.kc.setText(StringUtils.formatDecimal(KCJE)+"元");
        this.jzczj.setText(StringUtils.formatDecimal(JZJE)+"元");

    }

    /**
     * TransOutExplainResultReceiver passes a successful reply with an item to refrashUI.
     */
    private void  getUserData(){
        // Asks for the account info of the current CtradeCodeManager.ctradeCode; the reply is
        // parsed into GetMyAccountInfoModel before it reaches the receiver.
        HttpTaskManager.startStringRequest(DataRequestUtils.getMyAccountInfo(TAG, CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(GetMyAccountInfoModel.class), new TransOutExplainResultReceiver(this));
    }
}
