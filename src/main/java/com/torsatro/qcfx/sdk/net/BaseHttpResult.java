package com.torsatro.qcfx.sdk.net;

/**
 * The servers' answer: {code, msg, data}; code 200 is success.
 */
public class BaseHttpResult<T> {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
