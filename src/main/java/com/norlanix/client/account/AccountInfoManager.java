/*
 * Keeps the current trading account entity and the list of supported accounts in memory, loads
 * both from TradeCache in init, and tells AccountListener objects when either changes.
 * fetchAccountList sends the HTTP request, and AccountListReceiver passes its result back through
 * updateEntity and updateModel. Each update compares the new value with the held one and writes
 * the cache. The field is replaced only if that write succeeds, and then a notifier Runnable is
 * posted to the handler.
 */
package com.norlanix.client.account;

import android.content.Context;
import android.os.Handler;

import com.norlanix.client.cache.prefs.TradeCache;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.model.AccountInfosModel.ItemEntity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理账户相关信息
 */
public class AccountInfoManager {

    private static AccountInfoManager instance;
    /**
     * Assigned and read only in init; every other cache method builds its TradeCache from the
     * application context instead.
     */
    private Context context;
    static final String TAG = AccountInfoManager.class.getSimpleName();

    private AccountInfoManager() {
    }

    public static synchronized AccountInfoManager getInstance() {
        if (instance == null) {
            instance = new AccountInfoManager();
        }
        return instance;
    }

    /**
     * Throws NullPointerException for a null context; calling it again reloads both fields from
     * the cache but notifies no listener.
     */
    public void init(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }

        this.context = context;
        TradeCache cache = new TradeCache(this.context);
        model = cache.getSupportAccounts();
        entity = cache.getCurrentAccount();

    }

    public boolean isLoggedIn() {
        return entity != null && entity.getAccount() != null;
    }

    /**
     * The list is created on first use and keeps duplicates, so a listener added twice is called
     * twice per change and needs two removals.
     */
    public synchronized void addListener(AccountListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public synchronized void removeListener(AccountListener listener) {
        if (listener == null || ListUtils.isEmpty(listeners)) {
            return;
        }
        listeners.remove(listener);
    }


    /**
     * Returns true without writing when the values are equal or both are null. A null argument
     * while an entity is held counts as different under the equals contract, so saving null is
     * attempted. Example: held A, new B not equal to A, so B is cached, stored and posted to
     * listeners.
     */
    public synchronized boolean updateEntity(ItemEntity userInfo) {
        ItemEntity user = getEntity();
        if (user != null) {
            if (!user.equals(userInfo)) {
                return saveEntity(userInfo);
            }
        } else {
            if (userInfo == null) {
                return true;
            }
            return saveEntity(userInfo);
        }
        return true;
    }

    /**
     * The list is read when the Runnable runs, not when it is posted, so listeners added or
     * removed in between decide who is called.
     */
    private void notifyEntityChanged(ItemEntity itemEntity) {
        if (!ListUtils.isEmpty(listeners)) {
            handler.post(new AccountItemNotifier(this, itemEntity));
        }
    }

    /**
     * A failed cache write returns false and leaves the held entity and listeners untouched.
     */
    private boolean saveEntity(ItemEntity userInfo) {
        boolean saved = false;
        TradeCache cache = new TradeCache(QilinApplication.getInstance()
                .getApplicationContext());
        if (cache.setCurrentAccount(userInfo)) {
            setEntity(userInfo);
            notifyEntityChanged(userInfo);
            saved = true;
        }
        return saved;
    }

    private void notifyModelChanged(AccountInfosModel model) {
        if (!ListUtils.isEmpty(listeners)) {
            handler.post(new AccountModelNotifier(this, model));
        }
    }

    private boolean saveModel(AccountInfosModel model) {
        boolean saved = false;
        TradeCache cache = new TradeCache(QilinApplication.getInstance()
                .getApplicationContext());
        if (cache.setSupportAccounts(model)) {
            setModel(model);
            notifyModelChanged(model);
            saved = true;
        }
        return saved;
    }


    /**
     * Same decision rules as updateEntity, applied to the account list through saveModel.
     */
    public synchronized boolean updateModel(AccountInfosModel model) {
        AccountInfosModel user = getModel();
        if (user != null) {
            if (!user.equals(model)) {
                return saveModel(model);
            }
        } else {
            if (model == null) {
                return true;
            }
            return saveModel(model);
        }
        return true;
    }

    private void setEntity(ItemEntity entity) {
        this.entity = entity;
    }

    public ItemEntity getEntity() {
        return entity;
    }

    private ItemEntity entity;

    /**
     * Public, unlike setEntity: it replaces the held model with no cache write and no
     * notification.
     */
    public void setModel(AccountInfosModel model) {
        this.model = model;
    }

    public AccountInfosModel getModel() {
        return model;
    }

    private AccountInfosModel model;

    // 以下为缓存添加的的逻辑
    public boolean saveAccountCodes(List<String> timeStamps) {
        // Only persists the list through setTimeList and returns that call's success; no field or
        // listener changes.
        boolean saved = false;
        TradeCache cache = new TradeCache(QilinApplication.getInstance()
                .getApplicationContext());
        if (cache.setTimeList(timeStamps)) {
            saved = true;
        }
        return saved;
    }

    public List<String> getAccountCodes() {
        TradeCache cache = new TradeCache(QilinApplication.getInstance()
                .getApplicationContext());
        return cache.getTimeList();
    }

    /**
     * Passes index unchanged to setTotalMinSize and returns its result.
     */
    public boolean deleteAccount(int index) {
        boolean saved = false;
        TradeCache cache = new TradeCache(QilinApplication.getInstance()
                .getApplicationContext());
        if (cache.setTotalMinSize(index)) {
            saved = true;
        }
        return saved;
    }

    public int getCachedAccountCount() {
        TradeCache cache = new TradeCache(QilinApplication.getInstance()
                .getApplicationContext());
        return cache.getTotalMinSize();
    }

    /**
     * 请求获取账号列表
     */
    public void fetchAccountList() {
        // Asynchronous: the parsed model or error arrives later in AccountListReceiver.
        HttpTaskManager.startStringRequest(DataRequestUtils.getAccountInfoList(TAG), JsonParserFactory.parseBaseModel(AccountInfosModel.class),
                        new AccountListReceiver(this));
    }

    /**
     * Package-private so the notifier Runnables in this package can iterate it; null until the
     * first addListener.
     */
    ArrayList<AccountListener> listeners;

    // 账户有关监听器
    public interface AccountListener {
        void onEntityChanged(ItemEntity accountItem);

        void onModelChanged(AccountInfosModel model);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this singleton, and
     * every listener callback runs on that thread.
     */
    private Handler handler = new Handler();


}
