/*
 * Gives access to the private "accountInfo" preferences file through the base cache helpers and
 * runs no version migration.
 */
package com.norlanix.client.cache.prefs;

import android.content.Context;

public class AccountInfoCache extends PreferenceCache {

	protected static final String accountInfoPrefs = "accountInfo";

	public AccountInfoCache(Context context) {
		super(context, accountInfoPrefs);
	}

    @Override
	protected void migrate() {
		// No migration
	}
}
