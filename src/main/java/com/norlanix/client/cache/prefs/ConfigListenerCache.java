/*
 * Works on the same "configInfo" file as ConfigCache. Its migrate stamps version 1 there when
 * first constructed, and it lets callers register or drop change listeners on that file, which
 * also report writes made through plain ConfigCache objects.
 */
package com.norlanix.client.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigListenerCache extends ConfigCache {

    public ConfigListenerCache(Context context) {
        super(context);
    }

    private static final int dataVersion = 1;

    @Override
    protected void migrate() {
        if (getVersion() != dataVersion) {
            setVersion(dataVersion);
        }
    }

    public void addListener(SharedPreferences.OnSharedPreferenceChangeListener mListener) {
        getPrefs().registerOnSharedPreferenceChangeListener(mListener);
    }

    public void removeListener(SharedPreferences.OnSharedPreferenceChangeListener mListener) {
        getPrefs().unregisterOnSharedPreferenceChangeListener(mListener);
    }


}
