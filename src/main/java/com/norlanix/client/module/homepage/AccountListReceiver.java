/*
 * Shows or hides the account_from view from an account list request. A zero errcode with at least
 * one item gives the list to the fragment's initTradeListInfos and makes the view visible. A null
 * or empty list, or any non-zero errcode, sets it INVISIBLE, which keeps its layout space.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ViewUtils;

import java.util.List;

class AccountListReceiver implements IResultReceiver {
    final AccountCardFragment fragment;

    AccountListReceiver(AccountCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveResult(int errcode, Object result) {
        if (errcode == 0) {
            AccountInfosModel accountList = (AccountInfosModel) result;
            if (accountList == null || accountList.getItem() == null
                    || ListUtils.isEmpty(accountList.getItem())) {
                ViewUtils.setViewVisibility(this.fragment.account_from, View.INVISIBLE);

                return;
            } else {
                LogUtil.i(AccountCardFragment.TAG, "account list::: " + accountList.getItem().size());
                List<AccountInfosModel.ItemEntity> items = accountList.getItem();
                // The list is handed over before the view turns visible, so account_from is never
                // shown before initTradeListInfos has run.
                this.fragment.initTradeListInfos(items);
                ViewUtils.setViewVisibility(this.fragment.account_from, View.VISIBLE);

            }
        } else {
            ViewUtils.setViewVisibility(this.fragment.account_from, View.INVISIBLE);
        }
    }
}
