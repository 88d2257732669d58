package com.norlanix.client.module.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Response;
import com.norlanix.client.R;
import com.norlanix.client.adapter.BrachBankAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.BaseHttpModel;
import com.norlanix.client.model.BranchBankModel;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.ToastUtil;
import com.norlanix.client.util.n;
import com.norlanix.client.util.s;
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
	List<BranchBankModel.ItemEntity>item=new ArrayList<BranchBankModel.ItemEntity>();
	/**
	 * 1-based page number. Page 1 replaces item; later pages append to it.
	 */
	int page=1;
	/**
	 * The loading mask appears only for the first request; later pages load without it.
	 */
	private boolean isFirstLoad=true;
	int visibleLastIndex = 0; // 最后的可视项索引
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branch_bank);
		// parseIntent must run first because the request uses bankId, bankName and cityCode.
		// initView must precede initData, which uses maskView and adapter.
		parseIntent();
		initView();
		initData(page);
		initListener();
	}
	/**
	 * 获取接口参数
	 */
	
	private void parseIntent() {
		Intent intent=getIntent();
		bankId=intent.getStringExtra("BANKID");
		bankName=intent.getStringExtra("BANKNAME");
		cityCode=intent.getStringExtra("CITYCODE");
	}

	final void initData(final int page) {
		s.d("TAG",bankId+","+bankName+","+cityCode);
		if (isFirstLoad == true) {

			maskView.setLoadingStatus();
			isFirstLoad = false;
		}
		HttpTaskManager.startStringRequest(DataRequestUtils.getBranchBank(TAG, com.norlanix.client.account.a_2.a,
				bankId,bankName,cityCode, page,"3000"),
				JsonParserFactory.parseBaseModel(
						BranchBankModel.class),
				new Response.Listener<BaseHttpModel>() {
					@Override
					public void onResponse(BaseHttpModel t) {
						// Dismissed before the result is inspected; an error or empty first page
						// puts it back with a message.
						maskView.setDismiss();
						BranchBankModel bbm=(BranchBankModel)t;
						if (page==1) {
							
							
							if (bbm.iserror()) {
								maskView.setErrorStatus(bbm.msg);
								return;
							}else if (bbm.isnormal()) {
								if (bbm.getItem().size()==0) {
									maskView.setErrorStatus("抱歉，没有找到相应的支行信息");
									return;
								}
								item.clear();
								item.addAll(bbm.getItem());
								adapter.changData(item);
							}
							
						}else {
							// page was already incremented by the scroll listener, so a failed or
							// empty later page is not re-requested. The next scroll to the bottom
							// asks for the following page.
							if (bbm.iserror()) {
								ToastUtil.showShortToast(bbm.msg);
								return;
							}else if (bbm.isnormal()) {
								if (bbm.getItem().size()==0) {
									ToastUtil.showShortToast("没有更多了");
									return;
								}
								item.addAll(bbm.getItem());
								adapter.changData(item);
							}
						}
					}
				});
	}
	
	@Override
	protected void initView() {
		branchBankList=(ListView)findViewById(R.id.trade_branchbank_list);
		mTitleBar=(TitleBar)findViewById(R.id.tradetitle_bar);
		n.a(BranchBankActivity.this,mTitleBar);
		maskView = (ErrorMaskView)findViewById(R.id.errormaskview);
		search=(EditText)findViewById(R.id.trade_search);
		searchCancle=(ImageView)findViewById(R.id.search_cancel);
		adapter=new BrachBankAdapter(getApplication(), item);
		branchBankList.setAdapter(adapter);
	}

	@Override
	protected void initListener() {
		branchBankList.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//银行支行列表点击
				BranchBankModel.ItemEntity itemEntity=(BranchBankModel.ItemEntity) adapter.getItem(position);
				// The choice is handed over through static fields on BankCardInfoActivity, then
				// this screen closes.
				BankCardInfoActivity.branchBankId=itemEntity.BID;
				BankCardInfoActivity.branchBankName=itemEntity.BNAME;
				finish();
			}
		});
		mTitleBar.setTitleInfo(R.mipmap.top_icon_back, "选择开户支行", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		//根据输入内容筛选支行
		search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				adapter.getFilter().filter(s.toString());
			}
		});
		//查询取消
		searchCancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Setting empty text fires afterTextChanged, so the filter runs again with an
				// empty string.
				search.setText("");
			}
		});
	
		branchBankList.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
				// 停止滚动且已滑到最后一项时加载下一页
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && itemsLastIndex >= 0
						&& visibleLastIndex == itemsLastIndex) {
					initData(++page);
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				// Example: first visible 10 with 8 visible gives 17.
				visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
			}
		});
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
