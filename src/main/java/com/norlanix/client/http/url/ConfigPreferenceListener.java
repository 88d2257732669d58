/*
 * Watches shared preferences and re-initialises the API domain whenever the test-address switch
 * changes, reading the switch with a default of true.
 */
package com.norlanix.client.http.url;

import android.content.SharedPreferences;

import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StringUtils;

public class ConfigPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String TAG = ConfigPreferenceListener.class.getSimpleName();

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // An empty or missing key is skipped, so it is not logged or compared, and equals is never
        // called on null.
        if(!StringUtils.isEmpty(s)) {
            LogUtil.log(TAG, "onSharedPreferenceChanged ========  " + s);
            if(s.equals(ConfigKeys.API_TEST_ADDRESS)) {
                boolean isTest = sharedPreferences.getBoolean(ConfigKeys.API_TEST_ADDRESS, true);
                Domains.initApiDomian(isTest);
            }
        }

    }
}
