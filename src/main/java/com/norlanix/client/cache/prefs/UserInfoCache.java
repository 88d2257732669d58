/*
 * Binds the base cache to the private "userInfo" preferences file and runs no migration;
 * TradeCache and UserActionCache both extend it.
 */
package com.norlanix.client.cache.prefs;

import android.content.Context;

/**
 * 缓存
 */
public class UserInfoCache extends PreferenceCache {

    protected static final String userPrefs = "userInfo";

    public UserInfoCache(Context context) {
        super(context, userPrefs);
    }

    @Override
    protected void migrate() {
        // No migration
    }
}
