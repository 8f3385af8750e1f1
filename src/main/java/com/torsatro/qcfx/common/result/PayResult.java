package com.torsatro.qcfx.common.result;

/**
 * A payment's outcome, with a message when it failed.
 */
public class PayResult {

    public enum Type {
        SUCCESS, FAILED
    }

    private final Type type;
    private final String errMsg;

    public PayResult(Type type, String errMsg) {
        this.type = type;
        this.errMsg = errMsg;
    }

    public Type getType() {
        return type;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
