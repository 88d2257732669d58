/*
 * Reacts to changes of two preference keys. A new "current_account" JSON value is parsed into an
 * account entity, and its environment code becomes the global ctrade code. A missing or empty
 * value changes nothing. A change to "api_test_address" passes its boolean to
 * Domains.initApiDomian.
 */
package com.norlanix.client.account;

import android.content.SharedPreferences;

import com.norlanix.client.http.url.Domains;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.util.JsonUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StringUtils;

public class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	private final static String TAG = PreferenceChangeListener.class.getSimpleName();
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		if(!StringUtils.isEmpty(key)){
			LogUtil.debug(TAG, "onSharedPreferenceChanged ========  "+key);
			if(key.equals("current_account")){
				String entityJson = prefs.getString("current_account", null);
				if(StringUtils.isNotEmpty(entityJson)){
					AccountInfosModel.ItemEntity accountEntity = (AccountInfosModel.ItemEntity) JsonUtils.fromJson(entityJson);
					String environmentCode = accountEntity.getEnvironmentCode();
					CtradeCodeManager.setCtradeCode(environmentCode);
				}
			} else if(key.equals("api_test_address")){
				// If the key was removed, the default true is passed on.
				boolean isTest = prefs.getBoolean("api_test_address", true);
				Domains.initApiDomian(isTest);
			}
		}
	}
}
