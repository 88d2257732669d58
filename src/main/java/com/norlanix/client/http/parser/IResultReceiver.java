/*
 * Callback that receives a result object tagged with an integer event code.
 */
package com.norlanix.client.http.parser;

public abstract interface IResultReceiver {
	public void onReceiveResult(int eventCode, Object resultObj);
}
