/*
 * Lets callers receive an error message and a finish signal.
 */
package com.norlanix.client.account;

/**
 * 上层调用的错误回调接口
 */
public interface ErrorCallback {

	public void onError(String msg);
	
	public void onFinish();
	
}
