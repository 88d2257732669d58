/*
 * Stand-in for the WeChat SDK (not served by any registry): a request WeChat sends to the app.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseReq {

    public String transaction;
}
