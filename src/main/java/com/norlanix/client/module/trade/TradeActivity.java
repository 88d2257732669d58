/*
 * Builds the trade tab as a pull-to-refresh list of two card rows. Each row holds a fragment that
 * loads its own data. The title bar adds a money in/out entry and a service entry with an unread
 * count. onCreate registers with EventBus and with the login and account managers before building
 * the views. onDestroy undoes all three and drops any pending refresh runnable. Login or account
 * changes, and every resume, rerun initParams. The cards report refresh outcomes through
 * PullRefreshEventModel events, and chat activity arrives as MQMssageEventModel events that query
 * the unread count again.
 */
package com.norlanix.client.module.trade;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meiqia.core.MQManager;
import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.model.MQMssageEventModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.ErrorMaskView;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.ui.widget.TitleBar;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * 交易页(主界面第二个标签): 资产卡片(AssetCardFragment)和账单卡片(TradeBillCardFragment)组成的列表,
 * 标题栏上有出入金和客服(带未读消息数)。
 */
public class TradeActivity extends BaseActivity {

    /**
     * Used in the debug logs of this package and returned by getActivityTag.
     */
    static final String TAG = TradeActivity.class.getSimpleName();

    /**
     * Card rows of the list, in order.
     */
    private static final int CARD_ASSET = 0;
    /**
     * The card values double as adapter view types, and getViewTypeCount returns the length of
     * CARD_LIST. The values must therefore stay 0 to length-1 in a row: a third card would need
     * the value 2.
     */
    private static final int CARD_BILL = 1;
    private static final int[] CARD_LIST = {CARD_ASSET, CARD_BILL};

    private TitleBar mTitleBar;
    private PullRefreshView mPullRefreshView;
    private ErrorMaskView mErrorMaskView;
    /**
     * Package-private so that the refresh, load-more and retry listeners of this package can
     * change the list state.
     */
    PullListMaskController mViewController;
    private TextView moneyInOut;
    private View serviceLayout;
    /**
     * Package-private so that MeiqiaUnreadCallback can write the count and show or hide it.
     */
    TextView messageCountText;

    /**
     * Created during activity construction, so it posts to the main thread. That is where
     * taskRunnable must run to touch the list controller.
     */
    Handler mHandler = new Handler();
    /**
     * Posted after a retry or a load-more; it only ends the refreshing state, since the cards load
     * their own data.
     */
    Runnable taskRunnable = new RefreshCompleteRunnable(this);

    /**
     * Both listeners are kept in fields so that onDestroy can remove the same instances it added.
     */
    private UserLoginManager.UserLoginListener mUserLoginListener = new UserInfoUpdateListener(this);
    private AccountInfoManager.AccountListener mAccountListener = new TradeAccountSwitchCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade);
        EventBus.getDefault().register(this);
        // These registrations are paired one for one with the removals in onDestroy.
        UserLoginManager.getInstance().addListener(mUserLoginListener);
        AccountInfoManager.getInstance().addListener(mAccountListener);
        initView();
        initListener();
        // Sets the first visibility of the money entry. Later calls come from resume and from the
        // two listeners.
        initParams();
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        StatusBarUtil.fitTitleBar(this, mTitleBar);
        mTitleBar.setMyTitleInfo(R.string.tab_title_trade);
        moneyInOut = (TextView) findViewById(R.id.trade_money_inout);
        serviceLayout = findViewById(R.id.trade_service);
        messageCountText = (TextView) findViewById(R.id.trade_message_count);

        mPullRefreshView = (PullRefreshView) findViewById(R.id.listView);
        mErrorMaskView = (ErrorMaskView) findViewById(R.id.maskView);
        mViewController = new PullListMaskController(mPullRefreshView, mErrorMaskView);
        // The list starts with the mask dismissed. The cards supply their own content, so no
        // loading mask is shown at first.
        mViewController.setViewState(PullListMaskController.ListViewState.DISMISS_MASK);
        mPullRefreshView.setAdapter(new TradeCardAdapter());
    }

    @Override
    protected void initListener() {
        moneyInOut.setOnClickListener(new MoneyInOutClickListener(this));
        serviceLayout.setOnClickListener(new ServiceClickListener(this));
        mViewController.setRefreshListener(new ListRefreshListener(this));
        mViewController.setLoadMoreListener(new TradeLoadMoreListener(this));
        mViewController.setRetryClickListener(new RetryRefreshClickListener(this));
        mViewController.setMaskClickListener(new TradeMaskEmptyClickListener(this));
        mPullRefreshView.setOnScrollListener(new ListScrollListener(this));
    }

    /**
     * 根据登录和开户状态刷新页面: 出入金只对已开户的登录用户显示。
     */
    final void initParams() {
        // Both managers must report logged in. For example, a logged-in user with no trade account
        // gives false, so the entry is GONE.
        boolean hasAccount = UserInfoManager.getInstance().isLoggedIn()
                && AccountInfoManager.getInstance().isLoggedIn();
        LogUtil.debug(TAG, "initParams ============ " + hasAccount);
        moneyInOut.setVisibility(hasAccount ? View.VISIBLE : View.GONE);
    }

    /**
     * 查询客服未读消息数, MeiqiaUnreadCallback 显示在红点上
     */
    private void getUnreadMessages() {
        // The count arrives asynchronously in MeiqiaUnreadCallback, which updates
        // messageCountText.
        MQManager.a(this).getUnreadMessages(new MeiqiaUnreadCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the chat screen: new messages may show the red dot again.
        QilinApplication.getInstance().setNotificationEnabled(true);
        // Both are repeated on every resume. This picks up chat messages and login or account
        // changes that happened while another screen was in front.
        getUnreadMessages();
        initParams();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("TradeActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("TradeActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a refresh-complete runnable that may still be pending, so it does not run
        // against the list after destroy.
        mHandler.removeCallbacks(taskRunnable);
        UserLoginManager.getInstance().removeListener(mUserLoginListener);
        AccountInfoManager.getInstance().removeListener(mAccountListener);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * The cards report the end of a pull refresh (LIST_REFRESH_COMPLETE) or a failed load
     * (LIST_RETRY) here.
     */
    public void onEvent(PullRefreshEventModel event) {
        // Both event types end in the same state. A failed load only stops the refresh indicator;
        // no retry mask is shown here.
        if (event.getType() == PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE) {
            mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
        } else if (event.getType() == PullListMaskController.ListViewState.LIST_RETRY) {
            mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
        }
    }

    /**
     * 客服消息: 新消息更新红点, 清除时隐藏红点
     */
    public void onEvent(MQMssageEventModel event) {
        if (event.type == MQMssageEventModel.types.RECEIVMESSAGE) {
            // Asks the server for the count again instead of counting locally, so the badge
            // matches the unread total.
            getUnreadMessages();
        } else if (event.type == MQMssageEventModel.types.CLEARREDPOINT) {
            // INVISIBLE, not GONE, so the title bar layout does not shift when the dot disappears.
            messageCountText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The card rows: each row hosts its card fragment, added when the row is first inflated.
     */
    private class TradeCardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Two rows: the asset card, then the bill card.
            return CARD_LIST.length;
        }

        @Override
        public Object getItem(int position) {
            return CARD_LIST[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type of a row equals its card constant. ListView recycles only views of the
            // same type, so a convertView always belongs to the same kind of card.
            return CARD_LIST[position];
        }

        @Override
        public int getViewTypeCount() {
            return CARD_LIST.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row already holds its fragment. Returning it as it is avoids a second
            // fragment transaction into the same container.
            if (convertView != null) {
                return convertView;
            }
            // Layout, container id and fragment are chosen from the same card value. For example,
            // position 1 gives CARD_BILL, listitem_card_tradebill, card_tradebill and a
            // TradeBillCardFragment.
            int layout = CARD_LIST[position] == CARD_ASSET ? R.layout.listitem_card_asset : R.layout.listitem_card_tradebill;
            int container = CARD_LIST[position] == CARD_ASSET ? R.id.card_asset : R.id.card_tradebill;
            Fragment fragment = CARD_LIST[position] == CARD_ASSET
                    ? AssetCardFragment.newInstance(null, null) : new TradeBillCardFragment();
            convertView = LayoutInflater.from(TradeActivity.this).inflate(layout, parent, false);
            // No transaction is started once the activity is finishing.
            if (!isFinishing()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                try {
                    // The commit is executed later, not inside getView, so the container id is
                    // looked up after the new row has been attached to the list.
                    transaction.replace(container, fragment);
                    // Allowing state loss avoids the exception a plain commit throws after
                    // onSaveInstanceState. In that case the card may not come back on restore.
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    // On failure the row is still returned, just without its card.
                    LogUtil.d(TAG, "获取交易页cardview异常", e);
                }
            }
            return convertView;
        }
    }
}
