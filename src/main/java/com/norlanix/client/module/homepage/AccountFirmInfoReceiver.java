/*
 * Fills the account card's asset figures from a firm-info result and decides what its action
 * button does. A zero errcode with data sets the figures, the button and the fxl row. Errcodes 2
 * and 6 start LoginActivity with different reason strings and then call
 * closeApplicationWithOutLogin. Any other code shows dash placeholders. The click listeners
 * created here keep this receiver to reach the fragment.
 */
package com.norlanix.client.module.homepage;

import android.app.Activity;
import android.view.View;

import com.norlanix.client.R;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.FirmInfoModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StringUtils;

class AccountFirmInfoReceiver implements IResultReceiver {
    final AccountCardFragment accountFragment;

    AccountFirmInfoReceiver(AccountCardFragment fragment) {
        this.accountFragment = fragment;
    }

    @Override
    public void onReceiveResult(int errcode, Object result) {
        if (errcode == 0) {
            FirmInfoModel firmInfoModel = (FirmInfoModel) result;
            // A null model or item is handled like an error: both figures get the dash
            // placeholder, and the button and rows keep their previous state.
            if (firmInfoModel == null || firmInfoModel.getItem() == null) {
                accountFragment.value_account_realasset.setText("--.--");
                accountFragment.value_account_trend.setText("--.--");
                return;
            }
            FirmInfoModel.ItemEntity.ExtEntity entity = firmInfoModel.getItem().getExt();

            accountFragment.value_account_realasset.setText(StringUtils.formatAmount(entity.getDqqy()));
            // A getDqqy() of exactly zero hides fdykLayout and routes the button through
            // AccountFundsClickListener. Any other value, negative included, shows the layout and
            // routes it through AccountTradeClickListener. Each result installs a new listener.
            if (entity.getDqqy() == 0) {
                accountFragment.fdykLayout.setVisibility(View.INVISIBLE);
                accountFragment.account_more.setText("转入资金");
                accountFragment.account_more.setOnClickListener(new AccountFundsClickListener(this));
            } else {
                accountFragment.fdykLayout.setVisibility(View.VISIBLE);
                accountFragment.account_more.setText("详情");
                accountFragment.account_more.setOnClickListener(new AccountTradeClickListener(this));
            }
            accountFragment.value_account_trend.setText(""+StringUtils.formatAmount(entity.getSsyk()));
            // getResources() needs an attached fragment, so colouring is skipped when it is not
            // attached and the unsigned text above stays. Positive values get c_ff5353 and an
            // added plus sign. Negative values get c_46b97c. Zero also gets c_ff5353, with no
            // sign.
            if (accountFragment.isAdded()) {
                if (entity.getSsyk() > 0) {
                    accountFragment.value_account_trend.setTextColor(accountFragment.getResources()
                            .getColor(R.color.c_ff5353));
                    accountFragment.value_account_trend.setText("+"+StringUtils.formatAmount(entity.getSsyk()));
                } else if (entity.getSsyk() < 0) {
                    accountFragment.value_account_trend.setTextColor(accountFragment.getResources()
                            .getColor(R.color.c_46b97c));
                } else {
                    accountFragment.value_account_trend.setTextColor(accountFragment.getResources()
                            .getColor(R.color.c_ff5353));
                }
            }
            //预警度
            if (entity.getFx()>0.4){
                // Only values above 0.4 show the row, scaled by 100 as a percent: 0.55 is shown as
                // formatAmount(55.0) followed by "%". A value of 0.4 or below is GONE.
                accountFragment.fxl_layout.setVisibility(View.VISIBLE);
                accountFragment.fxl.setText(StringUtils.formatAmount(entity.getFx()*100)+"%");
            }else{
                accountFragment.fxl_layout.setVisibility(View.GONE);
            }
        } else if (errcode == 2) {
            // With no activity, or one that is finishing, there is nothing to start LoginActivity
            // from, so only a log line is written.
            Activity activity = accountFragment.getActivity();
            if (activity == null || activity.isFinishing()) {
                LogUtil.e(AccountCardFragment.TAG, "mActivity == null || mActivity.isFinishing()");
                return;
            }
            LoginActivity.startActivity(activity, "REST_DEVICE_LOGIN");
            BaseActivity.closeApplicationWithOutLogin();
        } else if (errcode == 6) {
            Activity activity = accountFragment.getActivity();
            if (activity == null || activity.isFinishing()) {
                LogUtil.e(AccountCardFragment.TAG, "mActivity == null || mActivity.isFinishing()");
                return;
            }
            LoginActivity.startActivity(activity, "NOTWORK_TIMEOUT");
            BaseActivity.closeApplicationWithOutLogin();
        } else {
            accountFragment.value_account_realasset.setText("--.--");
            accountFragment.value_account_trend.setText("--.--");
        }
    }

}
