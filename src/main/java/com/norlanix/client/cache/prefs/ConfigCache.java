/*
 * Keeps device-level ids in the private "configInfo" preferences file, each returned as an empty
 * string until saved. ConfigListenerCache extends this class on the same file and adds versioning
 * and change listeners; this class itself writes no version.
 */
package com.norlanix.client.cache.prefs;

import android.content.Context;

/**
 * 缓存
 */
public class ConfigCache extends PreferenceCache {

    protected static final String configPrefs = "configInfo";
    protected static final String emptyValue = "";

    public ConfigCache(Context context) {
        super(context, configPrefs);
    }

    @Override
    protected void migrate() {
        // No migration
    }

    protected static final String deviceIdKey = "device_id";

    public boolean setDeviceId(String deviceId) {
        return putString(deviceIdKey, deviceId);
    }

    public String getDeviceId() {
        return getString(deviceIdKey, emptyValue);
    }

    private static final String widgetIdKey = "widget_id";

    /**
     * Commits the id at once and returns whether the write succeeded.
     */
    public boolean setWidgetId(String pushTimeRange) {
        return putString(widgetIdKey, pushTimeRange);
    }

    public String getWidgetId() {
        return getString(widgetIdKey, emptyValue);
    }
}
