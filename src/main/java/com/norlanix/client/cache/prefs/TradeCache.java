/*
 * Caches trading data in the "userInfo" preferences file, which it shares with UserActionCache.
 * Objects and lists are turned into JSON with JsonUtils and stored as strings, while a null
 * argument removes the key instead. Getters return null, or 0 for the size, when the key is absent
 * or empty. Setters return the commit result and, apart from the commodity data, log the outcome.
 * Callers can also listen for changes to the file.
 */
package com.norlanix.client.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.model.AccountInfosModel.ItemEntity;
import com.norlanix.client.model.ChartTimeModel;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.util.JsonUtils;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.LogUtil;

import java.util.List;

/**
 * 缓存
 */
public class TradeCache extends UserInfoCache {

    public TradeCache(Context context) {
        super(context);
    }


    private static final int dataVersion = 1;

    @Override
    protected void migrate() {
        // The version key lives in the shared "userInfo" file, so UserActionCache reads the
        // version written here and the reverse; both use 1.
        if (getVersion() != dataVersion) {
            setVersion(dataVersion);
        }
    }

    public static final String supportAccounts = "support_accounts";

    public boolean setSupportAccounts(AccountInfosModel supportAccounts) {
        // When serialization gives empty text, nothing is written and false is returned, leaving
        // any earlier value in place.
        boolean ret = false;
        if (supportAccounts != null) {
            String json = JsonUtils.serialize(supportAccounts);
            if (StringUtils.isNotEmpty(json)) {
                ret = putString(TradeCache.supportAccounts, json);
                LogUtil.log((Object) ("support accounts, updateValue : " + ret));
            }
        } else {
            ret = remove(TradeCache.supportAccounts);
            LogUtil.log((Object) ("support accounts, removeKey : " + ret));

        }
        return ret;
    }


    public static final String timeList = "time_list";

    public boolean setTimeList(List<String> list) {
        boolean ret = false;
        if (list != null) {
            // The list is wrapped in a ChartTimeModel so it is stored as one JSON object. An empty
            // list is still written; only null removes the key.
            ChartTimeModel model = new ChartTimeModel();
            model.setTotalTimeList(list);
            String json = JsonUtils.serialize(model);
            if (StringUtils.isNotEmpty(json)) {
                ret = putString(timeList, json);
                LogUtil.log((Object) ("timelist, updateValue : " + ret));
            }
        } else {
            ret = remove(timeList);
            LogUtil.log((Object) ("timelist, removeKey : " + ret));
        }
        return ret;
    }

    public List<String> getTimeList() {
        String json = getString(timeList, null);
        List<String> list = null;
        // Returns null when nothing is stored; otherwise unwraps the list from the ChartTimeModel
        // that setTimeList saved.
        if (StringUtils.isNotEmpty(json)){
            list = ((ChartTimeModel) JsonUtils.deserialize(json)).getTotalTimeList();
        }
        return list;
    }


    public static final String totalMinSize = "total_MinSize";

    public boolean setTotalMinSize(int minSize) {
        boolean ret = false;
        // Zero means no size: it removes the key, and getTotalMinSize returns 0 for a missing key,
        // so both read back as 0. Any other value, for example 240, is stored as the JSON of that
        // Integer and read back as 240. Negative values are stored too.
        if (minSize != 0) {
            String json = JsonUtils.serialize(Integer.valueOf(minSize));
            if (StringUtils.isNotEmpty(json)) {
                ret = putString(totalMinSize, json);
                LogUtil.log((Object) ("totalMinSize, updateValue : " + ret));
            }
        } else {
            ret = remove(totalMinSize);
            LogUtil.log((Object) ("totalMinSize, removeKey : " + ret));
        }
        return ret;
    }
    public int getTotalMinSize() {
        String json = getString(totalMinSize, null);
        int totalMinSize = 0;
        if (StringUtils.isNotEmpty(json)){
            // The cast expects the stored text to deserialize to an Integer, as written by
            // setTotalMinSize.
            totalMinSize = ((Integer) JsonUtils.deserialize(json)).intValue();
        }
        return totalMinSize;

    }

    public AccountInfosModel getSupportAccounts() {
        // Returns null when the key is absent or empty.
        String json = getString(supportAccounts, null);
        AccountInfosModel accountInfosModel = null;
        if (StringUtils.isNotEmpty(json)) {
            accountInfosModel = (AccountInfosModel) JsonUtils.deserialize(json);
        }

        return accountInfosModel;
    }


    public static final String currentAccount = "current_account";

    /**
     * Stores a single ItemEntity from AccountInfosModel as JSON; passing null clears the saved
     * current account.
     */
    public boolean setCurrentAccount(ItemEntity currentAccount) {
        boolean ret = false;
        if (currentAccount != null) {
            String json = JsonUtils.serialize(currentAccount);
            if (StringUtils.isNotEmpty(json)) {
                ret = putString(TradeCache.currentAccount, json);
                LogUtil.log((Object) ("current account, updateValue : " + ret));
            }
        } else {
            ret = remove(TradeCache.currentAccount);
            LogUtil.log((Object) ("current account, removeKey : " + ret));

        }
        return ret;
    }

    public ItemEntity getCurrentAccount() {
        String json = getString(currentAccount, null);
        ItemEntity itemEntity = null;
        if (StringUtils.isNotEmpty(json)) {
            itemEntity = (ItemEntity) JsonUtils.deserialize(json);
        }
        return itemEntity;
    }


    public static final String commodityData = "commodity_data";

    public boolean setCommodityData(CommodityAndQuotationListModel listModel) {
        // Follows the same pattern as the other setters but logs nothing; null removes the key.
        boolean ret = false;
        if (listModel != null) {
            String json = JsonUtils.serialize(listModel);
            if (StringUtils.isNotEmpty(json)) {
                ret = putString(TradeCache.commodityData, json);
            }
        } else {
            ret = remove(TradeCache.commodityData);

        }
        return ret;
    }

    public CommodityAndQuotationListModel getCommodityData() {
        String json = getString(commodityData, null);
        CommodityAndQuotationListModel model = null;
        if (StringUtils.isNotEmpty(json)) {
            model = (CommodityAndQuotationListModel) JsonUtils.deserialize(json);
        }
        return model;
    }


    /**
     * The listener receives changes to every key in "userInfo", including UserActionCache's user
     * and action-log keys, not only this class's keys.
     */
    public void addListener(SharedPreferences.OnSharedPreferenceChangeListener mListener) {
        getPrefs().registerOnSharedPreferenceChangeListener(mListener);
    }

    public void removeListener(SharedPreferences.OnSharedPreferenceChangeListener mListener) {
        getPrefs().unregisterOnSharedPreferenceChangeListener(mListener);
    }
}
