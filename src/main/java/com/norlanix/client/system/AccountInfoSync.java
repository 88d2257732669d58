/*
 * Fetches the trading account list over HTTP through a lazily created singleton. refresh() passes
 * through two private steps to issue a high-priority request, and its JSON is parsed into
 * AccountInfosModel and handed to an AccountInfoReceiver.
 */
package com.norlanix.client.system;

import com.android.volley.Request;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.AccountInfosModel;

/**
 * 交易账户信息同步
 */
public class AccountInfoSync {

    private final static String TAG = AccountInfoSync.class.getSimpleName();

    /* Singleton holder class */
    private static class SingletonHolder {
        private static AccountInfoSync INSTANCE = new AccountInfoSync();
    }

    private AccountInfoSync() {

    }

    public static AccountInfoSync getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 刷新交易账户信息
     */
    public void refresh() {
        loadAccountInfo();
    }

    private void loadAccountInfo() {
        requestAccountInfo();
    }

    private void requestAccountInfo() {
        // The current entity is read now, so the receiver matches against the account as it was
        // when the request started.
        final AccountInfosModel.ItemEntity account = AccountInfoManager.getInstance().getEntity();
        HttpTaskManager.startStringRequest(Request.Priority.HIGH, DataRequestUtils.getAccountInfoList(TAG), JsonParserFactory.parseBaseModel(AccountInfosModel.class), new AccountInfoReceiver(this, account));
    }

}
