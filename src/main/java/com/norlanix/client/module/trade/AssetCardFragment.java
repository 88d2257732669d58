/*
 * Shows an asset card with a position list and keeps it in step with login state and server data.
 * onViewCreated binds the views and picks one of four AssetViewController states from whether the
 * user and the account are logged in. It also wires click listeners to helper classes that each
 * hold a reference back to this fragment. Only when both are logged in does initParams request
 * position data and set isNeedGetData, which onResume uses to register a fast-poll listener that
 * onPause removes again. Funds data arrives through FirmInfoResultReceiver, which writes straight
 * into the package-visible TextView fields, and EventBus pull-refresh events trigger either the
 * funds request or the positions request.
 */
package com.norlanix.client.module.trade;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.norlanix.client.adapter.TodayPositionListAdapter;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.FirmInfoModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.model.TodayPositionListModel;
import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.ui.fragment.BaseFragment;
import com.norlanix.client.ui.widget.AssetMaskView;
import com.norlanix.client.ui.widget.AssetViewController;
import com.norlanix.client.ui.widget.NoScrollListview;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.LogUtil;

import de.greenrobot.event.EventBus;

/**
 * Use the {@link AssetCardFragment#newInstance} factory method to create an instance of
 * this fragment.
 */
public class AssetCardFragment extends BaseFragment {
    /**
     * Used as the tag for both HTTP requests, as the log tag here and in FirmInfoResultReceiver,
     * and as the value getActivityTag returns.
     */
    static final String TAG = AssetCardFragment.class.getSimpleName();

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM2 = "param2";
    private LinearLayout mAssetLayout;
    private AssetViewController mAssetViewController;
    private AssetMaskView assetMaskView;

    /**
     * These view fields are package-visible so receivers and listeners in this package, such as
     * FirmInfoResultReceiver, can set their text and color directly; they stay null until initView
     * has run.
     */
    TextView fdyk;
    TextView jzc;
    TextView kyzz;
    TextView nullPosition;
    TextView fxl;
    RelativeLayout fxl_layout;
    TodayPositionListAdapter adapter;
    ImageView line;

    //记录当前持仓数据
    TodayPositionListModel preModel;


    private TextView add;
    private TextView dec;
    private TextView positionDetail;
    private TextView assetDetil;
    NoScrollListview tradeList;
    private ImageView fxl_enter;

    private TextView calculator_btn;

    private TextView fxlHelp;

    /**
     * Written by initParams, true only when both the user and the account are logged in; onResume
     * reads it to decide whether to register the poll listener.
     */
    private boolean isNeedGetData = false;

    /**
     * Starts true and is set back to true by onEvent whenever an EMPTY_LOADING event arrives.
     */
    boolean isFirst = true;

    /**
     * Registrations happen here, before any view exists, and onDestroy removes all three, so they
     * last for the fragment's lifetime rather than the view's.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        registUserInfoChangeListener();
        registAccountListInfoChangeListener();
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AssetCardFragment.
     */
    public static AssetCardFragment newInstance(String param1, String param2) {
        AssetCardFragment fragment = new AssetCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public AssetCardFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_asset, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initParams calls applyState on mAssetViewController and initListener sets
        // listeners on views, and initView creates both of them.
        initView(view);
        initParams();
        initListener();

    }

    /**
     * Requests funds information for the current trade code. When the user is not logged in, both
     * userId and token2 stay null; a logged-in user whose token is empty sends an empty string
     * instead. FirmInfoResultReceiver handles the reply.
     */
    final void getUserData() {
        String userId = null, token2 = null;
        if (UserInfoManager.getInstance().isLoggedIn()) {
            userId = UserInfoManager.getInstance().getUserId();
            token2 = TextUtils.isEmpty(UserInfoManager.getInstance().getToken()) ? "" : UserInfoManager.getInstance().getToken();
        }
        HttpTaskManager.startStringRequest(DataRequestUtils.getFirmInfo(TAG, CtradeCodeManager.ctradeCode, userId, token2),
                JsonParserFactory.parseBaseModel(FirmInfoModel.class), new FirmInfoResultReceiver(this));
    }

    /**
     * Requests the position list for the current trade code, parsed as TodayPositionListModel and
     * handed to PositionResultReceiver; unlike getUserData it sends no user id or token.
     */
    final void getPositionData() {
        HttpTaskManager.startStringRequest(DataRequestUtils.getTodayPositionList(TAG, CtradeCodeManager.ctradeCode),
                JsonParserFactory.parseBaseModel(TodayPositionListModel.class), new PositionResultReceiver(this));
    }


    private void initView(View view) {
        mAssetLayout = (LinearLayout) view.findViewById(R.id.trade_asset);
        assetMaskView = (AssetMaskView) view.findViewById(R.id.assetMaskView);
        // The controller is built from the asset layout and its mask view, and both initParams and
        // initListener go through it, so it must exist before either runs.
        mAssetViewController = new AssetViewController(mAssetLayout, assetMaskView);

        tradeList = (NoScrollListview) view.findViewById(R.id.trade_listView);

        positionDetail = (TextView) view.findViewById(R.id.trade_position_detail);
        add = (TextView) view.findViewById(R.id.trade_add);
        dec = (TextView) view.findViewById(R.id.trade_dec);
        jzc = (TextView) view.findViewById(R.id.trade_jzc);
        fdyk = (TextView) view.findViewById(R.id.trade_fdyk);
        kyzz = (TextView) view.findViewById(R.id.trade_kyzz);
        nullPosition = (TextView) view.findViewById(R.id.trade_null_position);
        line = (ImageView) view.findViewById(R.id.trade_line);

        fxl_layout = (RelativeLayout) view.findViewById(R.id.trade_fxl_layout);
        fxl = (TextView) view.findViewById(R.id.trade_fxl);
        fxl_enter = (ImageView) view.findViewById(R.id.trade_fxl_crj);

        assetDetil = (TextView) view.findViewById(R.id.trade_asset_detail);

        fxlHelp = (TextView) view.findViewById(R.id.trade_fxl_help);

        calculator_btn = (TextView) view.findViewById(R.id.calculator_btn);
    }

    private void initListener() {

        // Each listener is given this fragment so it can reach the fragment's fields and methods.
        add.setOnClickListener(new GoLongClickListener(this));
        dec.setOnClickListener(new AssetCardShortClickListener(this));
        positionDetail.setOnClickListener(new PositionDetailClickListener(this));
        mAssetViewController.setActionListener(new AssetCardActionListener(this));
        fxl_enter.setOnClickListener(new FxlEnterClickListener(this));
        assetDetil.setOnClickListener(new AssetDetailClickListener(this));
        fxlHelp.setOnClickListener(new FxlHelpClickListener(this));
        calculator_btn.setOnClickListener(new CalculatorClickListener(this));

    }


    /**
     * Maps the two login flags to one of four view states, one branch per combination. For
     * example, user logged in and account not logged in gives LOGIN_UNACCOUNT and isNeedGetData
     * false. Only the both-logged-in branch fetches positions. It runs from onViewCreated and
     * again from every onResume, so on first display a fully logged-in user triggers the position
     * request from both calls.
     */
    final void initParams() {
        LogUtil.debug(TAG, "initParams ========QilinUserManager.getInstance().isLogin()======  " + UserInfoManager.getInstance().isLoggedIn());
        LogUtil.debug(TAG, "initParams ========QilinUserManager.getInstance().isHasAccount()=========  " + AccountInfoManager.getInstance().isLoggedIn());
        if (UserInfoManager.getInstance().isLoggedIn() && AccountInfoManager.getInstance().isLoggedIn()) {
            mAssetViewController.applyState(AssetViewController.AssetViewState.LOGIN_ACCOUNT);
            getPositionData();
            isNeedGetData = true;
        } else if (UserInfoManager.getInstance().isLoggedIn() && !AccountInfoManager.getInstance().isLoggedIn()) {
            mAssetViewController.applyState(AssetViewController.AssetViewState.LOGIN_UNACCOUNT);
            isNeedGetData = false;
        } else if (!UserInfoManager.getInstance().isLoggedIn() && !AccountInfoManager.getInstance().isLoggedIn()) {
            mAssetViewController.applyState(AssetViewController.AssetViewState.UNLOGIN_UNACCOUNT);
            isNeedGetData = false;
        } else if (!UserInfoManager.getInstance().isLoggedIn() && AccountInfoManager.getInstance().isLoggedIn()) {
            mAssetViewController.applyState(AssetViewController.AssetViewState.UNLOGIN_ACCOUNT);
            isNeedGetData = false;
        }
    }

    /**
     * One instance per fragment, so onPause and onDestroy unregister the same object that onResume
     * registered.
     */
    private FastPollScheduler.FastPollListener mOnScheduleTaskCallBack = new AssetCardTimerTask(this);

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on every resume so a login or logout that happened while paused is
        // reflected before deciding whether to poll.
        initParams();
        // Polling is started only in the both-logged-in state.
        if (isNeedGetData) {
            FastPollScheduler.getInstance().registerListener(mOnScheduleTaskCallBack);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while the fragment is in the background; onResume registers it again if
        // the login state still calls for it.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the poll listener again, then the login, account and EventBus registrations made
        // in onCreate.
        FastPollScheduler.getInstance().unregisterListener(mOnScheduleTaskCallBack);

        unregistUserInfoChangeListener();
        unregistAccountListInfoChangeListener();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }


    /**
     * Kept in a field so the same instance is passed to addListener and later to removeListener.
     */
    private UserLoginManager.UserLoginListener mUpdateUserListener = new AssetCardLoginListener(this);

    private void registUserInfoChangeListener() {
        UserLoginManager.getInstance().addListener(mUpdateUserListener);
    }

    private void unregistUserInfoChangeListener() {
        UserLoginManager.getInstance().removeListener(mUpdateUserListener);
    }


    /**
     * Kept in a field so the same instance is passed to addListener and later to removeListener.
     */
    private AccountInfoManager.AccountListener mAccountInfoChangedListener = new AccountSwitchCallback(this);

    private void registAccountListInfoChangeListener() {
        AccountInfoManager.getInstance().addListener(mAccountInfoChangedListener);
    }

    private void unregistAccountListInfoChangeListener() {
        AccountInfoManager.getInstance().removeListener(mAccountInfoChangedListener);
    }

    /**
     * EventBus delivers every posted PullRefreshEventModel here. A full refresh reloads funds
     * data, REFRASH_POSITION reloads positions, EMPTY_LOADING resets isFirst, and other types are
     * ignored. The LIST_REFRESH_COMPLETE and LIST_RETRY events that FirmInfoResultReceiver posts
     * therefore fall into the ignored case.
     */
    public void onEvent(PullRefreshEventModel event) {
        if (event.type.equals(PullListMaskController.ListViewState.LIST_REFRESHING_AND_REFRESH)) {
            getUserData();
        } else if (event.type == PullListMaskController.ListViewState.REFRASH_POSITION) {
            getPositionData();
        } else if (event.type.equals(PullListMaskController.ListViewState.EMPTY_LOADING)) {
            isFirst = true;
        }
    }


}
