/*
 * Holds one process-wide ctrade code in a public static field, starting as "ctrade1". Both setters
 * log the value and overwrite it, and setCtradeCode does so by delegating to updateCtradeCode.
 */
package com.norlanix.client.account;

import com.norlanix.client.util.LogUtil;

/**
 * 用于管理CtradeCode
 */
public class CtradeCodeManager {
	private final static String TAG = CtradeCodeManager.class.getSimpleName();
	
	public static String ctradeCode = "ctrade1";

    public static void setCtradeCode(String ctradeCode) {
		CtradeCodeManager.updateCtradeCode(ctradeCode);
	}
	
	public static void updateCtradeCode(String code) {
		LogUtil.debug(TAG, "setCtradeCode ========  " + code);
		ctradeCode = code;
	}
}
