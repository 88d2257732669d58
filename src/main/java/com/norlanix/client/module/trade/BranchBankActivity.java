/*
 * Lets the user pick the bank branch where an account is opened, using the bank id, bank name and
 * city code from the launching intent. Branch rows are fetched one page at a time and kept in
 * item, the list the adapter is built with. The search box, the clear button, item clicks and
 * scrolling are handled by listener classes given this activity. initView must run before the
 * first initData, because initData uses the mask view.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.adapter.BrachBankAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.BranchBankModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*选择开户支行界面*/
public class BranchBankActivity extends BaseActivity{
	
	static final String TAG = BranchBankActivity.class.getSimpleName();
	
	//标题栏
	private TitleBar mTitleBar;
	/** 银行ID */
	private String bankId;
	/** 银行名称*/
	private String bankName;
	/** 城市编码*/
	private String cityCode;
	/** 支行查询*/
	EditText search;
	/** 查询取消按钮 */
	ImageView searchCancle;
	/** 支行银行列表 */
	ListView branchBankList;
	// 网络数据为空时显示蒙板
		ErrorMaskView maskView;
	//适配器
	BrachBankAdapter adapter;
	/**
	 * Collects the rows of every loaded page in request order; the adapter created in initView is
	 * given this list.
	 */
	List<BranchBankModel.ItemEntity>item=new ArrayList<BranchBankModel.ItemEntity>();
	/**
	 * 1-based page number. Each page's rows are appended to item.
	 */
	int page=1;
	private boolean isFirstLoad=true;
	int visibleLastIndex = 0; // 最后的可视项索引
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branch_bank);
		parseIntent();
		initView();
		// The first request is page 1 and is the only one that shows the loading mask.
		initData(page);
		initListener();
	}
	/**
	 * 获取接口参数
	 */
	
	private void parseIntent() {
		Intent intent=getIntent();
		bankId=intent.getStringExtra(ActivityIntents.BANK_ID_KEY);
		bankName=intent.getStringExtra(ActivityIntents.BANK_NAME_KEY);
		cityCode=intent.getStringExtra(ActivityIntents.CITY_CODE_KEY);
	}

	/**
	 * BranchBankResultReceiver appends the page's rows; an empty first page shows the empty mask.
	 */
	final void initData(final int page) {
		LogUtil.d("TAG",bankId+","+bankName+","+cityCode);
		// Only the very first request shows the loading mask, so later pages load without covering
		// the rows already listed.
		if (isFirstLoad == true) {

			maskView.setLoadingStatus();
			isFirstLoad = false;
		}
		// Sends the page number and the fixed argument "3000" along with the intent values; the
		// receiver is told which page it asked for.
		HttpTaskManager.startStringRequest(DataRequestUtils.getBranchBank(TAG, CtradeCodeManager.ctradeCode,
				bankId,bankName,cityCode, page,"3000"),
				JsonParserFactory.parseBaseModel(
						BranchBankModel.class),
				new BranchBankResultReceiver(this, page));
	}
	
	@Override
	protected void initView() {
		branchBankList=(ListView)findViewById(R.id.trade_branchbank_list);
		mTitleBar=(TitleBar)findViewById(R.id.tradetitle_bar);
		StatusBarUtil.fitTitleBar(BranchBankActivity.this,mTitleBar);
		maskView = (ErrorMaskView)findViewById(R.id.errormaskview);
		search=(EditText)findViewById(R.id.trade_search);
		searchCancle=(ImageView)findViewById(R.id.search_cancel);
		// The adapter is built with the application context and the item list.
		adapter=new BrachBankAdapter(getApplication(), item);
		branchBankList.setAdapter(adapter);
	}

	@Override
	protected void initListener() {
		//银行支行列表点击: the chosen branch goes back to the caller
		branchBankList.setOnItemClickListener(new BranchBankItemClickListener(this));
		mTitleBar.setTitleInfo(R.mipmap.top_icon_back, "选择开户支行", new BranchBankBackListener(this));
		
		//根据输入内容定位支行
		search.addTextChangedListener(new BranchBankSearchWatcher(this));
		//查询取消
		searchCancle.setOnClickListener(new SearchClearListener(this));
	
		branchBankList.setOnScrollListener(new BranchBankScrollListener(this));
	}

	@Override
	public String getActivityTag() {
		return TAG;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("BranchBankActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("BranchBankActivity");
	}
}
