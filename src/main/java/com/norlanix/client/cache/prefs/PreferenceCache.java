/*
 * Wraps one named, app-private SharedPreferences file chosen by the subclass. Typed getters fall
 * back to a default, and each setter opens an editor, writes one key and commits synchronously.
 * The constructor calls the subclass's migrate, so a version check against the
 * "preferences_version" key runs whenever any cache object is built.
 */
package com.norlanix.client.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferenceCache {
    protected Context context;
    private String prefsName;

    public PreferenceCache(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
        // Runs inside the base constructor, so an override executes before the subclass's own
        // constructor body and instance field initialisers. The shown overrides use only static
        // constants.
        migrate();
    }

    public Context getContext() {
        return context;
    }

    protected abstract void migrate();

    public static final int defaultVersion = 0;

    public static final String versionKey = "preferences_version";

    protected int getVersion() {
        return getPrefs().getInt(versionKey, defaultVersion);
    }

    protected boolean setVersion(int version) {
        // Versions of 0 or below are refused and give false, so setVersion never writes the
        // default 0 that marks an unversioned file.
        return version > 0 ? putInt(versionKey, version) : false;
    }


    public boolean clear() {
        SharedPreferences.Editor edit = getPrefs().edit();
        // Removes every key, the version included, so the next cache built on this file runs its
        // migrate as if the file were new.
        edit.clear();
        return edit.commit();
    }

    protected boolean remove(String key) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.remove(key);
        return edit.commit();
    }


    public boolean putString(String key, String value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putString(key, value);
        // commit writes synchronously and returns false if the write failed. Every setter passes
        // this result back.
        return edit.commit();
    }

    public boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putBoolean(key, value);
        return edit.commit();
    }

    protected boolean putInt(String key, int value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putInt(key, value);
        return edit.commit();
    }

    protected boolean putFloat(String key, float value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putFloat(key, value);
        return edit.commit();
    }

    protected boolean putLong(String key, long value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putLong(key, value);
        return edit.commit();
    }

    protected long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    protected String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    protected int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    protected float getFloat(String key, float defaultValue) {
        return getPrefs().getFloat(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }


    protected SharedPreferences getPrefs() {
        // Returns null when no context was given; otherwise returns the private file named in the
        // constructor.
        return context != null && context.getSharedPreferences(prefsName, Context.MODE_PRIVATE) != null
                ? context.getSharedPreferences(prefsName, Context.MODE_PRIVATE) : null;
    }
}
