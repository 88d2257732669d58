/*
 * Developer screen with an API address switcher and a radio group listing accounts. onCreate
 * builds the views and wires the title bar and switcher listeners. For a logged-in user it also
 * requests the account list, whose parsed result goes to HelpCenterAccountListReceiver together
 * with this activity. initTestToggleLayout rebuilds the radio group from a list of items, and
 * loadLocalDataList does so from AccountInfoManager's cached model. Each button carries its item
 * as its tag and its list index as its id. The item equal to AccountInfoManager's current entity
 * is pre-checked.
 */
package com.norlanix.client.module.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.TestSwitcher;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StatusBarUtil;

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
    /**
     * Switcher bound to the "api_test_address" key in initView.
     */
    private TestSwitcher apiSwitcher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_center);
        // initView must run before initListener, which uses the title bar and the switcher.
        initParams();
		initView();
        initListener();

        // The account list is requested only when a user is logged in. Otherwise the radio group
        // stays as laid out.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            loadAccountData();
        }
	}

    /**
     * 请求账户列表
     *
     */
    final void loadAccountData() {
        startAccountHttpRequest(UserInfoManager.getInstance().getUserId(), UserInfoManager.getInstance().getToken());
    }

	@Override
	protected void initView() {
		myTitleBar = (TitleBar) findViewById(R.id.title_help_center);
        StatusBarUtil.fitTitleBar(this, myTitleBar);
        mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        apiSwitcher = (TestSwitcher) findViewById(R.id.cv_api_test_switcher);
        // Initialised with its key before initListener attaches its listener.
        apiSwitcher.initSwitcher("api_test_address");
	}

	@Override
	protected void initListener() {
		myTitleBarHelpCenterLeftListener = new HelpCenterCloseListener(this);
		
		myTitleBar.setTitleInfo(R.mipmap.top_icon_back, 
				R.string.help_center_title_text, 
				myTitleBarHelpCenterLeftListener);

        // Switch changes go to HelpCenterLogoutListener, which is given this activity.
        apiSwitcher.setSwitchListener(new HelpCenterLogoutListener(this));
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
        // Cleared first, so repeated calls do not add duplicate buttons.
        mRadioGroup.removeAllViews();
        // Stays -1 when nothing matches, and RadioGroup.check(-1) clears the selection.
        int checkedId = -1;
        int length = itemList.size();
        for (int i = 0; i < length; i++) {
            AccountInfosModel.ItemEntity mItemEntity = itemList.get(i);
            RadioButton mRadioButton = new RadioButton(this);
            mRadioButton.setText(mItemEntity.getName());
            mRadioButton.setTag(mItemEntity);
            // Ids are list positions from 0 to size-1. For example, the third item gets id 2, so a
            // checked id maps straight back to its index.
            mRadioButton.setId(i);

            // With no current entity nothing is pre-checked. The match relies on
            // ItemEntity.equals.
            if (AccountInfoManager.getInstance().getEntity() != null) {
                if (AccountInfoManager.getInstance().getEntity().equals(mItemEntity)) {
                    LogUtil.i(TAG, "mRadioButton.getId()  ====  " + mRadioButton.getId());
                    // If several items equal the entity, the last one wins.
                    checkedId = mRadioButton.getId();
                }
            }
            mRadioGroup.addView(mRadioButton);
        }
        // On the first call no change listener is attached yet, so this initial check does not
        // reach HelpCenterAccountCheckListener.
        mRadioGroup.check(checkedId);
        mRadioGroup.setOnCheckedChangeListener(new HelpCenterAccountCheckListener(this));
    }

    /**
     * 发送http请求获取账户列表
     *
     * @param keyString 未使用
     * @param versionString 未使用
     */
    private void startAccountHttpRequest(final String keyString, final String versionString) {

        String requestTag = TAG;
        // The parsed AccountInfosModel goes to HelpCenterAccountListReceiver, which holds this
        // activity.
        HttpTaskManager.startStringRequest(
                DataRequestUtils.getAccountInfoList(requestTag),
                JsonParserFactory.parseBaseModel(AccountInfosModel.class),
                new HelpCenterAccountListReceiver(this));
    }

    /**
     * 本地缓存数据加载到列表
     */
    final void loadLocalDataList() {
        // Reads the cached model with no network request.
        AccountInfosModel mAccountInfosModel = AccountInfoManager.getInstance().getModel();
        // The group is rebuilt only when a model exists and its item list is not empty. Otherwise
        // it is emptied.
        if (mAccountInfosModel != null && !ListUtils.isEmpty(mAccountInfosModel.getItem())) {
            initTestToggleLayout(mAccountInfosModel.getItem());
        } else {
            mRadioGroup.removeAllViews();
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
