/*
 * Binds the base cache to the private "settingInfo" preferences file and runs no migration;
 * AppSettingCache builds on it.
 */
package com.norlanix.client.cache.prefs;

import android.content.Context;

/**
 * 缓存
 */
public class SettingCache extends PreferenceCache {

    protected static final String settingPrefs = "settingInfo";

    public SettingCache(Context context) {
        super(context, settingPrefs);
    }

    @Override
    protected void migrate() {
        // No migration
    }
}
