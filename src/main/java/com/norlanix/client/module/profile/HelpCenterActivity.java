package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norlanix.client.R;
import com.norlanix.client.http.FailException;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.IHttpResultCallback;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TestSwitcher;
import com.norlanix.client.ui.widget.TitleBar;

import java.util.List;

/**
 * 开发者工具
 */
public class HelpCenterActivity extends BaseActivity {

    static final String TAG = HelpCenterActivity.class.getSimpleName();
    
    private void initParams() {


    }

	private TitleBar myTitleBar;
	
	private View.OnClickListener myTitleBarHelpCenterLeftListener;


	private RadioGroup mRadioGroup;
    private TestSwitcher apiSwitcher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_center);
        initParams();
		initView();
        initListener();

        // The account list is requested only when h.a().c() returns true. Otherwise the radio
        // group stays as laid out.
        if (com.norlanix.client.account.h.a().c()) {
            loadAccountData();
        }
	}

    /**
     * 请求账户列表
     *
     */
    final void loadAccountData() {
        startAccountHttpRequest(com.norlanix.client.account.h.a().d(), com.norlanix.client.account.h.a().e());
    }

	@Override
	protected void initView() {
		myTitleBar = (TitleBar) findViewById(R.id.title_help_center);
        com.norlanix.client.util.n.a(this, myTitleBar);
        mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        apiSwitcher = (TestSwitcher) findViewById(R.id.cv_api_test_switcher);
        apiSwitcher.initSwitcher("api_test_address");
	}

	@Override
	protected void initListener() {
		myTitleBarHelpCenterLeftListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HelpCenterActivity.this.finish();
			}
		};
		
		myTitleBar.setTitleInfo(R.mipmap.top_icon_back, 
				R.string.help_center_title_text, 
				myTitleBarHelpCenterLeftListener);

        apiSwitcher.setSwitchListener(new TestSwitcher.SwitchListener() {
            @Override
            public void onSwitchToFormal(String url) {

            }

            @Override
            public void onSwitchToTesting(String url) {

            }
        });
	}

	@Override
	public String getActivityTag() {
		return TAG;
	}


    /**
     * 填充账户列表显示 单选按钮
     *
     * @param itemList 账户列表
     */
    final void initTestToggleLayout(List<AccountInfosModel.ItemEntity> itemList) {
        // The group is rebuilt from scratch on every call, so repeated loads do not duplicate
        // buttons.
        mRadioGroup.removeAllViews();
        int checkedId = -1;
        int length = itemList.size();
        for (int i = 0; i < length; i++) {
            AccountInfosModel.ItemEntity mItemEntity = itemList.get(i);
            RadioButton mRadioButton = new RadioButton(this);
            mRadioButton.setText(mItemEntity.getName());
            mRadioButton.setTag(mItemEntity);
            // Ids are the list positions 0 to n-1. They are unique only within this group, and the
            // listener maps them back with findViewById on the group.
            mRadioButton.setId(i);

            // equals on ItemEntity decides which button is preselected. When nothing matches,
            // checkedId stays -1 and check(-1) leaves no button selected.
            if (com.norlanix.client.account.c.a().c() != null) {
                if (com.norlanix.client.account.c.a().c().equals(mItemEntity)) {
                    com.norlanix.client.util.s.a(TAG, "mRadioButton.getId()  ====  " + mRadioButton.getId());
                    checkedId = mRadioButton.getId();
                }
            }
            mRadioGroup.addView(mRadioButton);
        }
        // check() is called before the listener is set, so preselecting the current account does
        // not trigger a switch.
        mRadioGroup.check(checkedId);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                // With no current account set, picking a button does nothing.
                if (com.norlanix.client.account.c.a().c() != null) {
                    //状态未改变
                    if (com.norlanix.client.account.c.a().c().equals(radioButton.getTag())) {
                        return;
                    } else {
                        AccountInfosModel.ItemEntity mItemEntity = (AccountInfosModel.ItemEntity) radioButton.getTag();

                        //跳转到首页
                        QilinApplication.a().clearAllActivities();
                        startActivity(com.norlanix.client.system.d.g(HelpCenterActivity.this, QilinApplication.a().getIntenTable()));

                        //切换成功，缓存更新
                        com.norlanix.client.account.c.a().a(mItemEntity);
                    }
                }
            }
        });
    }

    /**
     * 发送http请求获取账户列表
     *
     * @param keyString 未使用
     * @param versionString 未使用
     */
    private void startAccountHttpRequest(final String keyString, final String versionString) {

        String requestTag = TAG;
        HttpTaskManager.startStringRequest(
                DataRequestUtils.getAccountInfoList(requestTag),
                JsonParserFactory.parseBaseModel(AccountInfosModel.class),
                new IHttpResultCallback<AccountInfosModel>() {

                    @Override
                    public void onLoadFailed(
                            FailException e) {
                        // A network failure or a null model falls back to the list already held by
                        // c.
                        loadLocalDataList();
                    }

                    @Override
                    public void onLoadSuccess(
                            AccountInfosModel dataModel) {
                        if (dataModel == null) {
                            loadLocalDataList();
                        } else {
                            // Flag 0 refreshes the list only when the call on c returns true. Any
                            // other flag keeps the current list and passes the server message
                            // through.
                            if (dataModel.getFlag() == 0) {

                                    //更新本地缓存，并刷新页面
                                    boolean flag = com.norlanix.client.account.c.a().a(dataModel);
                                    if (flag) {
                                        loadLocalDataList();
                                    }

                            } else {
                                com.norlanix.client.util.af.c(QilinApplication.a(), dataModel.getMessage());
                            }
                        }

                    }
                });
    }

    /**
     * 本地缓存数据加载到列表
     */
    final void loadLocalDataList() {
        AccountInfosModel mAccountInfosModel = com.norlanix.client.account.c.a().d();
        // The group is rebuilt only when a model exists and q.a on its items returns false.
        // Otherwise it is emptied.
        if (mAccountInfosModel != null && !com.norlanix.client.util.q.a(mAccountInfosModel.getItem())) {
            initTestToggleLayout(mAccountInfosModel.getItem());
        } else {
            mRadioGroup.removeAllViews();
        }
    }

	/**
	 * Unlike the other screens here, no analytics session or page is recorded for this one.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
