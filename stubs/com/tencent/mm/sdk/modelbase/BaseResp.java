/*
 * Stand-in for the WeChat SDK (not served by any registry): WeChat's answer to a request of the
 * app (e.g. a share), with its error code.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public int errCode;
    public String errStr;

    public interface ErrCode {
        int ERR_OK = 0;
    }
}
