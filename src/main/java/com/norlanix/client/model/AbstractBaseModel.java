package com.norlanix.client.model;

import java.io.Serializable;

/**
 * Envelope of every API response: {"code":0,"msg":"...","item":...}. code 0 is success; each bean
 * adds its own item payload.
 */
public abstract class AbstractBaseModel implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 返回的信息是否正常
     */
    public boolean isnormal() {
        return code == 0;
    }

    public boolean iserror() {
        return code != 0;
    }
}
