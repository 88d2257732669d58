/*
 * Home-page account card that shows the current trading account and fetches live account data only
 * when the user is both logged in and has an account. onCreate registers login and account
 * listeners, and onDestroy removes them. onViewCreated binds the views, wires the click handlers
 * and picks one of four view states from the two login flags. It then requests firm info and fills
 * the account menu, from cached data or over HTTP. The isNeedGetData flag set by initViewStatus
 * decides whether onResume joins the fast-poll scheduler, and onPause leaves it unconditionally.
 * Network results and listener callbacks return through helper classes that hold this fragment.
 */
package com.norlanix.client.module.homepage;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.model.FirmInfoModel;
import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.ui.fragment.BaseFragment;
import com.norlanix.client.ui.widget.AccountMaskView;
import com.norlanix.client.ui.widget.AccountViewController;
import com.norlanix.client.ui.widget.MenuItem;
import com.norlanix.client.ui.widget.PopupMenuView;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 账户卡片
 */
public class AccountCardFragment extends BaseFragment {


    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Message code that AccountHandler answers by calling initUserAssetData again.
     */
    private static final int MESSAGE_PARAM_INFO = 200001;
    private String mParam1;
    private String mParam2;

    //account from
    TextView account_from;
    PopupMenuView mPopupMenuView;
    ArrayList<MenuItem> mMenuList = new ArrayList<MenuItem>();
    /**
     * The handler reaches the fragment only through a weak reference, and onDestroy clears its
     * queue.
     */
    AccountHandler mHandler = new AccountHandler(AccountCardFragment.this);

    //查看更多
    TextView account_more;
    //现金资产
    TextView value_account_realasset;
    //蒙版
    private AccountMaskView mAccountMaskView;
    private AccountViewController mAccountViewController;
    TextView value_account_trend;

    //风险率
    TextView fxl;
    //风险率布局
    RelativeLayout fxl_layout;
    private ImageView fxl_enter;
    LinearLayout fdykLayout;
    private RelativeLayout account_card;
    private TextView account;
    private RelativeLayout mAccountLayout;
    /**
     * Written only by initViewStatus and true only in the logged-in-with-account state; onResume
     * reads it to decide whether to register for polling.
     */
    private boolean isNeedGetData = false;
    /**
     * Poll callback bound to this fragment; it is registered in onResume when isNeedGetData is set
     * and unregistered in onPause.
     */
    private FastPollScheduler.FastPollListener mOnScheduleTaskCallBack = new AccountCardNetworkListener(AccountCardFragment.this);

    static final String TAG = AccountCardFragment.class.getSimpleName();

    /**
     * Created once per fragment instance, so the same object is added in onCreate and removed in
     * onDestroy.
     */
    private UserLoginManager.UserLoginListener mUpdateUserListener = new AccountLoginStateListener(AccountCardFragment.this);
    private AccountInfoManager.AccountListener mAccountInfoChangedListener = new AccountCardSwitchCallback(AccountCardFragment.this);
    private TextView fxl_help;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate and removal in onDestroy, so the listeners span the
        // whole fragment lifetime rather than one view lifetime.
        registUserInfoChangeListener();
        registAccountListInfoChangeListener();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static AccountCardFragment newInstance(String param1, String param2) {
        AccountCardFragment fragment = new AccountCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Parameters go into the arguments Bundle, which Android keeps when it recreates the
        // fragment.
        fragment.setArguments(args);
        return fragment;
    }

    public AccountCardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot means the container only supplies layout params, and the
        // fragment manager attaches the view itself.
        View rootView = inflater.inflate(R.layout.fragment_account, container, false);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initView fills the fields that initListener, initViewStatus and
        // loadAccountData all dereference.
        initView(view);
        initListener();
        initViewStatus();
        initUserAssetData();
        loadAccountData();
    }

    private void initView(View view) {
        mAccountLayout = (RelativeLayout) view.findViewById(R.id.account_content);
        value_account_realasset = (TextView) view.findViewById(R.id.trade_kyzz);
        value_account_trend = (TextView) view.findViewById(R.id.value_account_trend);
        account_more = (TextView) view.findViewById(R.id.account_more);
        account_from = (TextView) view.findViewById(R.id.account_from);
        mAccountMaskView = (AccountMaskView) view.findViewById(R.id.maskView);
        // The controller switches between the content layout and the mask view according to the
        // state passed to applyState.
        mAccountViewController = new AccountViewController(mAccountLayout, mAccountMaskView);
        fxl_layout = (RelativeLayout) view.findViewById(R.id.trade_fxl_layout);
        fxl_layout = (RelativeLayout) view.findViewById(R.id.trade_fxl_layout);
        fxl = (TextView) view.findViewById(R.id.trade_fxl);
        fxl_enter = (ImageView) view.findViewById(R.id.trade_fxl_crj);
        fdykLayout = (LinearLayout) view.findViewById(R.id.fdyk_layout);
        account_card = (RelativeLayout) view.findViewById(R.id.account_card);
        account = (TextView) view.findViewById(R.id.trade_hode_asset3);
        fxl_help = (TextView) view.findViewById(R.id.trade_fxl_help);
    }

    private void initListener() {
        // Each helper listener receives this fragment so it can call back into the fragment's
        // package-visible methods.
        mAccountViewController.setActionListener(new AccountCardCallback(this));
        account_from.setOnClickListener(new AccountMenuClickListener(this));
        fxl_enter.setOnClickListener(new AccountCardLoginClickListener(this));
    }

    /**
     * 初始化页面状态
     */
    final void initViewStatus() {
        LogUtil.i(TAG, "initViewStatus ============  QilinUserManager.getInstance().isLogin()   == " + UserInfoManager.getInstance().isLoggedIn());
        LogUtil.i(TAG, "initViewStatus ============  AccountsManager.getInstance().isHasAccount()  == " + AccountInfoManager.getInstance().isLoggedIn());

        // Each branch handles one combination of the two login flags. For example, a logged-in
        // user with no account matches the second branch: the state becomes LOGIN_UNACCOUNT, the
        // content and card are hidden, and polling stays off.
        if (UserInfoManager.getInstance().isLoggedIn() && AccountInfoManager.getInstance().isLoggedIn()) {// 登录并开户
            mAccountViewController.applyState(AccountViewController.AccountViewState.LOGIN_ACCOUNT);
            ViewUtils.setViewVisibility(mAccountLayout, View.VISIBLE);
            isNeedGetData = true;
            account_card.setVisibility(View.VISIBLE);
        } else if (UserInfoManager.getInstance().isLoggedIn() && !AccountInfoManager.getInstance().isLoggedIn()) {// 登录未开户
            mAccountViewController.applyState(AccountViewController.AccountViewState.LOGIN_UNACCOUNT);
            ViewUtils.setViewVisibility(mAccountLayout, View.GONE);
            isNeedGetData = false;
            account_card.setVisibility(View.GONE);
        } else if (!UserInfoManager.getInstance().isLoggedIn() && !AccountInfoManager.getInstance().isLoggedIn()) {// 未登录未开户
            mAccountViewController.applyState(AccountViewController.AccountViewState.UNLOGIN_UNACCOUNT);
            ViewUtils.setViewVisibility(mAccountLayout, View.GONE);
            isNeedGetData = false;
            account_card.setVisibility(View.GONE);
        } else if (!UserInfoManager.getInstance().isLoggedIn() && AccountInfoManager.getInstance().isLoggedIn()) {// 未登录开户
            mAccountViewController.applyState(AccountViewController.AccountViewState.UNLOGIN_ACCOUNT);
            ViewUtils.setViewVisibility(mAccountLayout, View.GONE);
            isNeedGetData = false;
            account_card.setVisibility(View.GONE);
        }
        // The help listener is attached in every state because it sits outside the branches.
        fxl_help.setOnClickListener(new FxlInfoClickListener(AccountCardFragment.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the value set by the most recent initViewStatus call, so a state change only
        // affects polling after that method runs again.
        if (isNeedGetData) {
            FastPollScheduler.getInstance().registerListener(mOnScheduleTaskCallBack);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters without checking isNeedGetData, which also covers a state change since
        // onResume registered the callback.
        FastPollScheduler.getInstance().unregisterListener(mOnScheduleTaskCallBack);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * 获取公司用户码、交易账户信息
     */
    final void initUserAssetData() {
        String muid = null;
        String mutoken = null;
        // Both the user id and the token are needed. When the user is not logged in they stay
        // null, and the method returns before any request is sent.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            muid = UserInfoManager.getInstance().getUserId();
            mutoken = UserInfoManager.getInstance().getToken();
        }
        if (TextUtils.isEmpty(muid) || TextUtils.isEmpty(mutoken)) {
            LogUtil.d(TAG, "muid is null or mutoken is null !!!!");
            return;
        }

        // Firm info is requested with the shared ctradeCode plus the user's credentials, and
        // AccountFirmInfoReceiver handles the parsed FirmInfoModel.
        HttpTaskManager.startStringRequest(DataRequestUtils.getFirmInfo(TAG, CtradeCodeManager.ctradeCode, muid, mutoken), JsonParserFactory.parseBaseModel(FirmInfoModel.class), new AccountFirmInfoReceiver(AccountCardFragment.this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending message and runnable, so no MESSAGE_PARAM_INFO is
            // handled after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        unregistUserInfoChangeListener();
        unregistAccountListInfoChangeListener();
    }

    private void registUserInfoChangeListener() {
        UserLoginManager.getInstance().addListener(mUpdateUserListener);
    }

    private void unregistUserInfoChangeListener() {
        UserLoginManager.getInstance().removeListener(mUpdateUserListener);
    }

    private void registAccountListInfoChangeListener() {
        AccountInfoManager.getInstance().addListener(mAccountInfoChangedListener);
    }

    private void unregistAccountListInfoChangeListener() {
        AccountInfoManager.getInstance().removeListener(mAccountInfoChangedListener);
    }

    private void loadAccountData() {
        // A cached non-empty account list is used directly; otherwise the list is requested from
        // the server.
        if (isExistLocalDataList()) {
            initTradeListInfos(AccountInfoManager.getInstance().getModel().getItem());
        } else {
            startAccountHttpRequest();
        }
    }

    private void startAccountHttpRequest() {
        // The parsed AccountInfosModel is delivered to AccountListReceiver, which holds this
        // fragment.
        HttpTaskManager.startStringRequest(DataRequestUtils.getAccountInfoList(TAG), JsonParserFactory.parseBaseModel(AccountInfosModel.class), new AccountListReceiver(AccountCardFragment.this));
    }

    private boolean isExistLocalDataList() {
        AccountInfosModel model = AccountInfoManager.getInstance().getModel();
        // True only for a non-null model whose item list is non-empty, which guarantees that
        // initTradeListInfos can read item 0.
        return model != null && !ListUtils.isEmpty(model.getItem());
    }

    /**
     * 初始化交易账户展示列表
     *
     * @param tradeInfos
     */
    final void initTradeListInfos(List<AccountInfosModel.ItemEntity> tradeInfos) {
        // tradeInfos must contain at least one entry, because get(0) is reached when no entry
        // matches the selected account.
        boolean isInit = false;// 是否初始化
        // Clearing first makes repeated calls replace the menu rather than append to it.
        mMenuList.clear();
        for (final AccountInfosModel.ItemEntity itemEntity : tradeInfos) {
            MenuItem item = new MenuItem(itemEntity.getForShort());
            mMenuList.add(item);
        }

        for (final AccountInfosModel.ItemEntity itemEntity : tradeInfos) {
            // Compares by equals against the manager's selected entity. For example, with items A,
            // B and C and B selected, the label becomes B and the loop stops.
            if (AccountInfoManager.getInstance().getEntity() != null && AccountInfoManager.getInstance().getEntity().equals(itemEntity)) {
                account_from.setText(itemEntity.getForShort());
                isInit = true;
                break;
            }
        }
        // 如果依旧没有找到之前选中的账户，则默认选中列表中选中项中的第一项
        if (!isInit) {
            // When nothing matches, or no entity is selected, the first item's short name is
            // shown.
            account_from.setText(tradeInfos.get(0).getForShort());
        }
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    static class AccountHandler extends Handler {

        /**
         * A weak reference lets the fragment be collected while messages are still queued.
         */
        private WeakReference<AccountCardFragment> fragmentRef;

        public AccountHandler(AccountCardFragment fragment) {
            fragmentRef = new WeakReference<AccountCardFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final AccountCardFragment fragment = fragmentRef.get();
            // Messages that arrive after the fragment has been collected are dropped.
            if (fragment != null) {
                switch (msg.what) {
                    case MESSAGE_PARAM_INFO: {
                        fragment.initUserAssetData();
                        break;
                    }
                }
            }
        }
    }
}
