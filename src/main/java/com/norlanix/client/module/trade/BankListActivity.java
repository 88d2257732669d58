/*
 * Loads the bank list once when the screen opens and hands the reply to BankListResultReceiver;
 * the title-bar back uses BankListCloseClickListener.
 */
package com.norlanix.client.module.trade;

import android.os.Bundle;
import android.widget.ListView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.BankListDatasModel;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 选择银行: lists the banks of getBankIdList.do; a tap returns BANKNAME and BANKID with result
 * INT_ONE.
 */
public class BankListActivity extends BaseActivity {

    static final String TAG = BankListActivity.class.getSimpleName();

    private TitleBar mTitleBar;
    /**
     * Package-visible and assigned in initView, which runs before the request starts in onCreate.
     */
    ListView bankList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        initView();
        initListener();
        // The screen's only request, started once per creation after the views exist.
        HttpTaskManager.startStringRequest(DataRequestUtils.getBankCannelList(TAG, CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(BankListDatasModel.class), new BankListResultReceiver(this));
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.fitTitleBar(this, mTitleBar);
        bankList = (ListView) findViewById(R.id.bank_list);
    }

    @Override
    protected void initListener() {
        // The title is the literal 选择银行 rather than a string resource.
        mTitleBar.setTitleInfo(R.mipmap.top_icon_back, "选择银行", new BankListCloseClickListener(this));
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The literal equals TAG's value, since getSimpleName of this class is "BankListActivity";
        // renaming the class would change TAG but not these page names.
        MobclickAgent.onPageStart("BankListActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("BankListActivity");
    }
}
