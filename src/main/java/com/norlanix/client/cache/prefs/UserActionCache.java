/*
 * Keeps a UserInfoModel as JSON and a last action time as a long, both in the "userInfo" file it
 * shares with TradeCache.
 */
package com.norlanix.client.cache.prefs;

import android.content.Context;

import com.norlanix.client.model.UserInfoModel;
import com.norlanix.client.util.JsonUtils;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.LogUtil;

/**
 * 使用的缓存用户信息
 */
public class UserActionCache extends UserInfoCache {

    public UserActionCache(Context context) {
        super(context);
    }

    private static final int dataVersion = 1;

    @Override
    protected void migrate() {
        // Shares the version key with TradeCache in "userInfo", so whichever class is built first
        // writes 1 and the other only reads it.
        if (getVersion() != dataVersion) {
            setVersion(dataVersion);
        }
    }

    protected static final String userKey = "qilin_user";

    public boolean setUserInfo(UserInfoModel userInfo) {
        boolean ret = false;
        // Null removes the stored user. If serialization gives empty text, nothing is written and
        // false is returned.
        if (userInfo != null) {
            String json = JsonUtils.serialize(userInfo);
            if (StringUtils.isNotEmpty(json)) {
                ret = putString(userKey, json);
                LogUtil.log((Object) ("USER, updateValue : " + ret));
            }
        } else {
            ret = remove(userKey);
            LogUtil.log((Object) ("USER, removeKey : " + ret));

        }
        return ret;
    }

    public UserInfoModel getUserInfo() {
        // Returns null when the entry is absent or empty.
        String json = getString(userKey, null);
        UserInfoModel ret = null;

        if (StringUtils.isNotEmpty(json)) {
            ret = (UserInfoModel) JsonUtils.deserialize(json);
        }
        return ret;
    }

    protected static final String actionLogKey = "qilin_action_log";

    public boolean setActionLog(long  actionTimeMillis) {
        return putLong(actionLogKey, actionTimeMillis);
    }

    public long getActionLog() {
        // Returns 0 when no action time has been saved.
        return getLong(actionLogKey, 0L);
    }

}
