/*
 * Bill card inside the trade list. It shows the agent-bill and completed-bill entries only to a
 * logged-in user who has an account. Listeners registered in onCreate rerun initParams on login or
 * account changes, and onViewCreated and onResume run it as well. onDestroy removes those
 * listeners. Because they are registered before a view exists, initParams has to cope with a
 * missing layout.
 */
package com.norlanix.client.module.trade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.ui.fragment.BaseFragment;
import com.norlanix.client.util.LogUtil;

/**
 * 交易页账单卡片: 委托单和成交单两个入口, 只对已开户的登录用户显示。
 */
public class TradeBillCardFragment extends BaseFragment {

    static final String TAG = TradeBillCardFragment.class.getSimpleName();

    private View mBillLayout;
    private TextView agentBill;
    private TextView successBill;

    /**
     * Held in fields so that onDestroy removes exactly the instances added in onCreate.
     */
    private UserLoginManager.UserLoginListener mUpdateUserListener = new BillUserUpdateCallback(this);
    private AccountInfoManager.AccountListener mAccountInfoChangedListener = new BillAccountCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, not in onViewCreated, so they stay active across view recreation
        // until onDestroy.
        UserLoginManager.getInstance().addListener(mUpdateUserListener);
        AccountInfoManager.getInstance().addListener(mAccountInfoChangedListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_trade_bill, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBillLayout = view.findViewById(R.id.trade_bill_layout);
        agentBill = (TextView) view.findViewById(R.id.trade_agent_bill);
        successBill = (TextView) view.findViewById(R.id.trade_success_bill);
        agentBill.setOnClickListener(new AgentBillClickListener(this));
        successBill.setOnClickListener(new SuccessBillClickListener(this));
        // The first visibility is set as soon as the views are bound.
        initParams();
    }

    /**
     * 登录且开户时显示账单入口, 否则隐藏
     */
    final void initParams() {
        // A listener call before onViewCreated finds no layout yet and returns. The visibility is
        // then set by onViewCreated.
        if (mBillLayout == null) {
            return;
        }
        boolean hasAccount = UserInfoManager.getInstance().isLoggedIn()
                && AccountInfoManager.getInstance().isLoggedIn();
        LogUtil.debug(TAG, "initParams ============ " + hasAccount);
        // GONE collapses the card completely inside the list row.
        mBillLayout.setVisibility(hasAccount ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches changes made while the fragment was not in front.
        initParams();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserLoginManager.getInstance().removeListener(mUpdateUserListener);
        AccountInfoManager.getInstance().removeListener(mAccountInfoChangedListener);
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }
}
